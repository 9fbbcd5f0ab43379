// Stand-in for the ads SDK's entry point (see BaseAdView.java): with no ad server there is nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
