// Stand-in for AdMob's FullScreenContentCallback: no ad is ever shown, so no event is ever sent.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
}
