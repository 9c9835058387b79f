// Stand-in for AdMob's OnUserEarnedRewardListener (obfuscated).
package I2;

import a3.b_2;

public interface r_2 {
    void onUserEarnedReward(b_2 reward);
}
