// Stand-in for the ads SDK's wrapper of video callbacks (see com/google/android/gms/ads/BaseAdView.java).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.VideoController;

public final class VideoLifecycleCallbacksWrapper {
    private final VideoController.VideoLifecycleCallbacks callbacks;

    public VideoLifecycleCallbacksWrapper(VideoController.VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
