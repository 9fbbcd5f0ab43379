package com.google.android.gms.ads;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.am;
import com.google.android.gms.internal.ads.d82;
import com.google.android.gms.internal.ads.p92;

public final class VideoController {
    /**
     * Lock for b and c; every read and write of those fields happens inside synchronized(a).
     */
    private final Object a = new Object();

    private VideoLifecycleCallbacks c;


    private d82 b;


    public final d82 a() {
        synchronized (this.a) {
            return this.b;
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
        synchronized (this.a) {
            // The callbacks are stored first, so a delegate set later through a(d82) still
            // receives them.
            this.c = callbacks;
            if (this.b != null) {
                try {
                    d82 controller = this.b;
                    p92 wrapper = new p92(callbacks);

                    controller.a(wrapper);
                } catch (RemoteException remoteException) {

                    // A RemoteException is logged, not rethrown, and the callbacks stay stored.
                    am.b("Unable to call setVideoLifecycleCallbacks on video controller.", remoteException);
                }

            }
        }
    }

    public final void a(d82 delegate) {
        synchronized (this.a) {
            this.b = delegate;
            if (this.c != null) {
                // Calling back in while holding a works because Java monitors are reentrant.
                this.setVideoLifecycleCallbacks(this.c);
            }

        }
    }
}
