package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

public final class AdView extends BaseAdView {

    /**
     * A null context reaches the BaseAdView constructor before the check below can reject it.
     */
    public AdView(Context context) {
        // The context check runs after super because Java requires the super call first.
        super(context, 0);
        Preconditions.checkNotNull(context, "Context cannot be null");
    }

    /**
     * Returns the {@link VideoController} of the underlying ad, or null when there is none.
     */
    public final VideoController getVideoController() {
        // manager may be null; in that case this method returns null instead of throwing.
        if (this.manager != null) {
            return this.manager.getVideoController();
        }
        return null;
    }
}
