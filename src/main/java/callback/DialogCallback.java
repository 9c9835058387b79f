package callback;

/** Told when the reward countdown dialog ends, so the rewarded ad is shown. */
public interface DialogCallback {
    void showRewardedAd();
}
