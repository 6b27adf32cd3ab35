// Stand-in for the ad service's banner (not the real SDK): an empty view that never fills an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This ignores the request, while the SDK's AdView fetches and shows a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
