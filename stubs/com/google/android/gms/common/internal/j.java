// Stand-in for the ads SDK's argument checks (see com/google/android/gms/ads/BaseAdView.java).
package com.google.android.gms.common.internal;

public final class j {
    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
