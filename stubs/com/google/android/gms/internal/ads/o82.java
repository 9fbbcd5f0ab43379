// Stand-in for the ads SDK's banner manager (see com/google/android/gms/ads/BaseAdView.java).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.VideoController;

public final class o82 {
    private final VideoController videoController = new VideoController();

    public final VideoController i() {
        return videoController;
    }
}
