// Stand-in for the ad service's listener (not the real SDK): the stand-in ads never close, so it is never called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
