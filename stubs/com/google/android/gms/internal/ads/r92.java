// Stand-in for the ads SDK's video options builder (see com/google/android/gms/ads/BaseAdView.java).
package com.google.android.gms.internal.ads;

public final class r92 {
    public boolean b;
    public boolean c;
    public boolean d;
}
