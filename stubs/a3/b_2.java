// Stand-in for AdMob's RewardItem (obfuscated); no reward is ever given.
package a3;

public final class b_2 {
}
