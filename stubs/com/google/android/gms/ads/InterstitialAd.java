// Stand-in for the ad service's interstitial (not the real SDK): it never loads, so isLoaded() stays false
// and callers take their no-ad path.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Nothing is shown here, while the SDK's interstitial displays a full-screen ad.
     */
    public void show() {
    }

    public void setAdListener(AdListener adListener) {
    }
}
