// Stand-in for AdMob's NativeAd (obfuscated): its assets. None is ever loaded.
package X2;

import android.graphics.drawable.Drawable;

public abstract class g_2 {
    public abstract String getHeadline();

    public abstract String getAdvertiser();

    public abstract Image getIcon();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
