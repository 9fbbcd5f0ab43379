// Stand-in for the ads SDK's base banner view (no registry here serves the SDK, and there is no
// ad server): every load ends in the listener's onAdFailedToLoad, and no ad is ever shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.AdViewManager;
import com.google.android.gms.internal.ads.InterstitialAdManager;

/**
 * Extends View here; the SDK's banner is a ViewGroup that holds the ad.
 */
public class BaseAdView extends View {
    final AdViewManager manager = new AdViewManager();
    /** Loads as the interstitial does, so a banner's load fails the same way. */
    private final InterstitialAdManager loader;

    public BaseAdView(Context context, int style) {
        super(context);
        loader = new InterstitialAdManager(context);
    }

    public final void setAdSize(AdSize size) {
    }

    public final void setAdUnitId(String adUnitId) {
    }

    public final void setAdListener(AdListener listener) {
        loader.setAdListener(listener);
    }

    public final void loadAd(AdRequest request) {
        loader.loadAd(request);
    }

    /** Nothing was loaded, so nothing is freed. */
    public final void destroy() {
    }

    public final void pause() {
    }

    public final void resume() {
    }
}
