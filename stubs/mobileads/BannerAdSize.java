// Stand-in for AdMob's AdSize (renamed): width and height in dp; anchored is the adaptive marker size.
package mobileads;

public final class BannerAdSize {
    public static final BannerAdSize anchored = new BannerAdSize(0, 0);

    public final int width;
    public final int height;
    public boolean fluid;

    public BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
