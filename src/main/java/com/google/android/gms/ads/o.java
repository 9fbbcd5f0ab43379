/*
 * Holds three booleans copied once from an r92's b, c and d fields. The getters cross over, so a()
 * returns d's value and c() returns b's.
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.r92;

public final class o {
    private final boolean a;
    private final boolean b;
    private final boolean c;

    public o(r92 builder) {
        this.a = builder.b;
        this.b = builder.c;
        this.c = builder.d;
    }

    public final boolean a() {
        return this.c;
    }

    public final boolean b() {
        return this.b;
    }

    public final boolean c() {
        return this.a;
    }
}
