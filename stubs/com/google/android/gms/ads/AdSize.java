// Stand-in for the ads SDK's banner sizes (see BaseAdView.java).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize e = new AdSize();
}
