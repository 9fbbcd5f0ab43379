package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.o82;

public final class AdView extends BaseAdView {

    public AdView(Context context) {
        // The context check runs after super because Java requires the super call first.
        super(context, 0);
        Preconditions.checkNotNull(context, "Context cannot be null");
    }

    /**
     * Returns the {@link VideoController} of the underlying ad, or null when there is none.
     */
    public final VideoController getVideoController() {
        // b may be null; in that case this method returns null instead of throwing.
        o82 manager = this.b;
        if (manager != null) {
            return manager.i();
        }
        return null;
    }
}
