// Stand-in for a listener type of the ads SDK (see com/google/android/gms/ads/BaseAdView.java).
package com.google.android.gms.internal.ads;

public interface d52 {
}
