// Stand-in for the ads SDK's interstitial manager (see com/google/android/gms/ads/BaseAdView.java):
// with no ad server every load fails, so no ad is ever loaded or shown.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public final class InterstitialAdManager {
    private AdListener listener;

    public InterstitialAdManager(Context context) {
    }

    public final void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public final void a(d52 listener) {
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

    public final void a(com.google.android.gms.ads.u.a_2 listener) {
    }

    public final void a(com.google.android.gms.ads.u.d listener) {
    }

    public final void setAdUnitId(String adUnitId) {
    }

    public final void a(boolean manualImpressionsEnabled) {
    }

    public final void b(boolean videoMuted) {
    }

    /** Never, here. */
    public final boolean isLoaded() {
        return false;
    }

    /** There is no loaded ad to show. */
    public final void show() {
    }

    public final Bundle a() {
        return new Bundle();
    }
}
