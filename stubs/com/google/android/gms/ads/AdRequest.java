// Stand-in for the ads SDK's request (see BaseAdView.java): it carries nothing, since no server reads it.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    /** What the interstitial's loader takes. */
    public final AdRequest a() {
        return this;
    }

    public static final class Builder {
        public final AdRequest build() {
            return new AdRequest();
        }
    }
}
