// Stand-in for the ads SDK's logger (see com/google/android/gms/ads/BaseAdView.java).
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class AdsLog {
    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
