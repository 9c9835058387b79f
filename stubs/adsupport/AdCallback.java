// Stand-in for AdMob's AdRequest.Builder (renamed).
package adsupport;

public final class AdCallback {
    public final int kind;

    public AdCallback(int kind) {
        this.kind = kind;
    }
}
