/*
 * Holds one obstruction entry, all fixed in the constructor and read through getters: the view
 * inside a weakreference.a_2 wrapper, the view's class name, a FriendlyObstructionPurpose and a
 * detail string.
 */
package com.iab.omid.library.applovin.internal;

import android.view.View;

import com.iab.omid.library.applovin.adsession.FriendlyObstructionPurpose;

import f.q0_2;

public class e_2 {

    private final com.iab.omid.library.applovin.weakreference.a_2 a;
    private final String b;
    private final FriendlyObstructionPurpose c;
    private final String d;

    public e_2(View view, FriendlyObstructionPurpose purpose, @q0_2 String detail) {
        this.a = new com.iab.omid.library.applovin.weakreference.a_2(view);
        // Read once, when the entry is built; getCanonicalName returns null for anonymous or local
        // classes, so d() can return null.
        this.b = view.getClass().getCanonicalName();
        this.c = purpose;
        this.d = detail;
    }

    public String a() {
        return d;
    }

    public FriendlyObstructionPurpose b() {
        return c;
    }

    public com.iab.omid.library.applovin.weakreference.a_2 c() {
        return a;
    }

    public String d() {
        return b;
    }
}
