// Stand-in for AdMob's AdRequest (renamed): built from adsupport.AdCallback (the builder).
package mobileads;

import adsupport.AdCallback;

public final class BannerAdRequest {
    public final AdCallback builder;

    public BannerAdRequest(AdCallback builder) {
        this.builder = builder;
    }
}
