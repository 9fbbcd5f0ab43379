// Stand-in for the ads SDK's base banner view (no registry here serves the SDK, and there is no
// ad server): every load ends in the listener's onAdFailedToLoad, and no ad is ever shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.internal.ads.o82;

public class g extends View {
    final o82 b = new o82();
    private AdListener listener;

    public g(Context context, int style) {
        super(context);
    }

    public final void setAdSize(AdSize size) {
    }

    public final void setAdUnitId(String adUnitId) {
    }

    public final void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * No ad server answers, so the load fails later on the main thread with the network error
     * code, as a real load without a network does.
     */
    public final void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    /** Destroy: nothing was loaded, so nothing is freed. */
    public final void a() {
    }

    /** Pause. */
    public final void b() {
    }

    /** Resume. */
    public final void c() {
    }
}
