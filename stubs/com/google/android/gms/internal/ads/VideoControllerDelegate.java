// Stand-in for the ads SDK's video controller delegate (see com/google/android/gms/ads/BaseAdView.java).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface VideoControllerDelegate {
    void setVideoLifecycleCallbacks(VideoLifecycleCallbacksWrapper callbacks) throws RemoteException;
}
