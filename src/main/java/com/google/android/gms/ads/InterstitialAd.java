package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.d52;
import com.google.android.gms.internal.ads.q82;

public final class InterstitialAd {
    private final q82 a;

    public InterstitialAd(Context context) {
        this.a = new q82(context);
        Preconditions.checkNotNull(context, "Context cannot be null");
    }


    /**
     * The listener is always passed to the first overload. If it also implements d52, it is passed
     * again as a d52, and a null listener goes to both overloads.
     */
    public final void setAdListener(AdListener listener) {
        this.a.a(listener);
        if (listener != null && (listener instanceof d52)) {
            this.a.a((d52) listener);
        } else if (listener == null) {
            this.a.a((d52) null);
        }

    }

    public final void loadAd(AdRequest adRequest) {
        // adRequest must not be null; only its a() value is forwarded.
        this.a.a(adRequest.a());
    }

    public final void a(com.google.android.gms.ads.u.a_2 eventListener) {
        this.a.a(eventListener);
    }


    public final void a(com.google.android.gms.ads.u.d configuration) {
        this.a.a(configuration);
    }


    public final void setAdUnitId(String adUnitId) {
        this.a.a(adUnitId);
    }


    public final void a(boolean manualImpressionsEnabled) {
        this.a.a(manualImpressionsEnabled);
    }


    public final void b(boolean videoMuted) {
        this.a.b(videoMuted);
    }


    public final boolean isLoaded() {
        return this.a.isLoaded();
    }


    public final Bundle a() {
        return this.a.a();
    }


    public final void show() {
        this.a.show();
    }
}
