// Stand-in for the Facebook Audience Network SDK, which is not served here. It reaches no
// network: loading makes a blank ad ready at once, and showing it displays and dismisses it.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * Context and placement ID are ignored here, whereas the SDK uses them to request a real ad.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        listener.onInterstitialDisplayed(this);
        loaded = false;
        listener.onInterstitialDismissed(this);
    }
}
