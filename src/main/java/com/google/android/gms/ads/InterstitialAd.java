/*
 * Wraps an InterstitialAdManager built from the caller's Context and forwards each call to it, so
 * all ad state lives in that manager and this class keeps no state of its own.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.d52;
import com.google.android.gms.internal.ads.InterstitialAdManager;

public final class InterstitialAd {
    private final InterstitialAdManager manager;

    public InterstitialAd(Context context) {
        this.manager = new InterstitialAdManager(context);
        Preconditions.checkNotNull(context, "Context cannot be null");
    }


    /**
     * The listener always goes to setAdListener. It also goes to a(d52) when it is a d52, and null
     * is passed there too, while any other non-null listener leaves that slot as it was.
     */
    public final void setAdListener(AdListener listener) {
        this.manager.setAdListener(listener);
        if (listener != null && (listener instanceof d52)) {
            this.manager.a((d52) listener);
        } else if (listener == null) {
            this.manager.a((d52) null);
        }

    }

    /**
     * adRequest must not be null, since its a() is called before anything is forwarded.
     */
    public final void loadAd(AdRequest adRequest) {
        this.manager.loadAd(adRequest.a());
    }

    public final void a(com.google.android.gms.ads.u.a_2 eventListener) {
        this.manager.a(eventListener);
    }


    public final void a(com.google.android.gms.ads.u.d configuration) {
        this.manager.a(configuration);
    }


    public final void setAdUnitId(String adUnitId) {
        this.manager.setAdUnitId(adUnitId);
    }


    public final void a(boolean manualImpressionsEnabled) {
        this.manager.a(manualImpressionsEnabled);
    }


    public final void b(boolean videoMuted) {
        this.manager.b(videoMuted);
    }


    public final boolean isLoaded() {
        return this.manager.isLoaded();
    }


    public final Bundle a() {
        return this.manager.a();
    }


    public final void show() {
        this.manager.show();
    }
}
