// Stand-in for the ads SDK's banner manager (see com/google/android/gms/ads/BaseAdView.java).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.VideoController;

public final class AdViewManager {
    private final VideoController videoController = new VideoController();

    public final VideoController getVideoController() {
        return videoController;
    }
}
