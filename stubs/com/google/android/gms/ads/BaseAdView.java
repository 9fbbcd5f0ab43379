// Stand-in for the ads SDK's base banner view (no registry here serves the SDK, and there is no
// ad server): every load ends in the listener's onAdFailedToLoad, and no ad is ever shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.o82;
import com.google.android.gms.internal.ads.q82;

public class BaseAdView extends View {
    final o82 b = new o82();
    /** Loads as the interstitial does, so a banner's load fails the same way. */
    private final q82 loader;

    public BaseAdView(Context context, int style) {
        super(context);
        loader = new q82(context);
    }

    public final void setAdSize(AdSize size) {
    }

    public final void setAdUnitId(String adUnitId) {
    }

    public final void setAdListener(AdListener listener) {
        loader.a(listener);
    }

    public final void loadAd(AdRequest request) {
        loader.a(request);
    }

    /** Nothing was loaded, so nothing is freed. */
    public final void destroy() {
    }

    public final void pause() {
    }

    public final void resume() {
    }
}
