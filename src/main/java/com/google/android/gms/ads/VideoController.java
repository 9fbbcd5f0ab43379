package com.google.android.gms.ads;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.VideoControllerDelegate;
import com.google.android.gms.internal.ads.VideoLifecycleCallbacksWrapper;

public final class VideoController {
    /**
     * Lock for delegate and callbacks; every read and write of those fields happens inside
     * synchronized(lock).
     */
    private final Object lock = new Object();

    private VideoLifecycleCallbacks callbacks;


    private VideoControllerDelegate delegate;


    public final VideoControllerDelegate getDelegate() {
        synchronized (this.lock) {
            return this.delegate;
        }
    }

    public static class VideoLifecycleCallbacks {


        public void a() {
        }



        public void a(boolean muted) {
        }


        public void b() {
        }

        public void c() {
        }

        public void d() {
        }
    }

    public final void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        Preconditions.checkNotNull(callbacks, "VideoLifecycleCallbacks may not be null.");
        synchronized (this.lock) {
            // The callbacks are stored first, so a delegate set later through setDelegate still
            // receives them.
            this.callbacks = callbacks;
            if (this.delegate != null) {
                try {
                    this.delegate.setVideoLifecycleCallbacks(new VideoLifecycleCallbacksWrapper(callbacks));
                } catch (RemoteException remoteException) {

                    // A RemoteException is logged, not rethrown, and the callbacks stay stored.
                    AdsLog.e("Unable to call setVideoLifecycleCallbacks on video controller.", remoteException);
                }

            }
        }
    }

    public final void setDelegate(VideoControllerDelegate delegate) {
        synchronized (this.lock) {
            this.delegate = delegate;
            if (this.callbacks != null) {
                // Calling back in while holding lock works because Java monitors are reentrant.
                this.setVideoLifecycleCallbacks(this.callbacks);
            }

        }
    }
}
