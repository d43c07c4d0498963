package com.iab.omid.library.applovin.internal;

import android.content.Context;

import f.o0_2;

import java.util.Collection;
import java.util.Date;

public class a_2 implements d_2.a_2 {

    // The tracker is a singleton
    private static a_2 f = new a_2(new d_2());

    // keep track of the last time that we were foregrounded
    private Date b;
    protected com.iab.omid.library.applovin.utils.f_2 a = new com.iab.omid.library.applovin.utils.f_2();

    private d_2 d;
    private boolean c;
    private boolean e;

    /**
     * Get the current instance of the tracker
     *
     * @return tracker reference
     */
    public static a_2 a() {
        return f;
    }

    /**
     * Initializes the tracker to use on the specified context. Internally will attempt to
     * register the tracker reference with the foreground monitor.
     */
    public void a(@o0_2 Context context) {
        // Only the first call registers with the monitor; later calls are ignored, even with a
        // different context.
        if (!c) {
            d.a(context);
            d.a(this);
            d.e();

            // The listener is set before monitoring starts, and the state is read after, so the
            // initial foreground state is seeded without firing a refresh.
            e = d.c();

            c = true;
        }
    }

    // Refreshes the timestamp upon returning to the foreground
    @Override
    public void a(boolean foreground) {
        // Only a background-to-foreground transition refreshes the timestamp; repeated foreground
        // reports do nothing.
        if (!this.e && foreground) {
            d();
        }

        this.e = foreground;
    }

    private a_2(d_2 monitor) {
        this.d = monitor;
    }

    private void c() {
        // Nothing is pushed to sessions before initialization or before any foreground time
        // exists.
        if (c && b != null) {
            Collection<com.iab.omid.library.applovin.adsession.a_2> sessions = c_2.c().a();

            for (com.iab.omid.library.applovin.adsession.a_2 current : sessions) {
                current.d().a(b());
            }
        }
    }

    /**
     * Get the time when the application was last foregrounded
     * @return Date reference
     */
    public Date b() {
        // Callers get a copy, so they cannot change the stored timestamp.
        return b != null ? (Date) b.clone() : null;
    }

    /**
     * Update the timestamp of whenever the application was last foregrounded
     */
    public void d() {
        final Date timestamp = a.a();

        // The timestamp only moves forward; an equal or earlier time leaves sessions untouched.
        if (b == null || timestamp.after(b)) {
            b = timestamp;
            c();
        }
    }
}
