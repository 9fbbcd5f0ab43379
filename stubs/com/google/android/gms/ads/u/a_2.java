// Stand-in for a listener type of the ads SDK (see ../BaseAdView.java); no event ever reaches it.
package com.google.android.gms.ads.u;

public interface a_2 {
}
