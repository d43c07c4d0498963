/*
 * Gathers the distinct root views behind the registered ad sessions, ordered by z value, and
 * passes each one to a visitor. a() reads sessions from the internal c_2 registry and keeps views
 * that pass h_2.g. It skips repeated roots and inserts each remaining root in ascending h_2.d
 * order. The five-argument a walks that list and hands each root, with the delegate a_2, to the
 * visitor. a(View) returns zero bounds plus the output device status.
 */
package com.iab.omid.library.applovin.processor;

import android.view.View;

import com.iab.omid.library.applovin.utils.e_2;
import com.iab.omid.library.applovin.utils.h_2;

import f.o0_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;

import org.json.JSONObject;

public class c_2 implements a_2 {
    private final a_2 a;

    @o0_2
    public ArrayList<View> a() {
        ArrayList<View> rootViews = new ArrayList<>();

        com.iab.omid.library.applovin.internal.c_2 registry = com.iab.omid.library.applovin.internal.c_2.c();
        if (registry != null) {
            Collection<com.iab.omid.library.applovin.adsession.a_2> sessions = registry.a();

            // Sized from the session count, since at most one root is stored per session.
            IdentityHashMap<View, View> identityHashMap = new IdentityHashMap<>(sessions.size() * 2 + 3);

            for (com.iab.omid.library.applovin.adsession.a_2 session : sessions) {
                View v = session.e();
                if (v == null || !h_2.g(v))
                    continue;

                View rootView = v.getRootView();
                if (rootView == null)
                    continue;

                // IdentityHashMap compares roots with ==, so a root shared by several sessions is
                // added only once.
                if (identityHashMap.containsKey(rootView))
                    continue;

                identityHashMap.put(rootView, rootView);

                float zIndex = h_2.d(rootView);

                // keep the list ordered by z, placing this view after those with an equal z
                int index = rootViews.size();

                // This keeps equal z values in arrival order. With z values [1, 2, 2], a new root
                // at z 2 stops at index 3, after both 2s; a new root at z 1.5 stops at index 1.
                while (index > 0 && h_2.d(rootViews.get(index - 1)) > zIndex) {
                    index--;
                }

                rootViews.add(index, rootView);
            }
        }

        return rootViews;
    }

    @Override
    public JSONObject a(View rootView) {
        JSONObject viewInfo = com.iab.omid.library.applovin.utils.c_2.a(0, 0, 0, 0);
        com.iab.omid.library.applovin.utils.c_2.a(viewInfo, e_2.a());
        return viewInfo;
    }

    public c_2(a_2 delegate) {
        this.a = delegate;
    }

    @Override
    public void a(View view, JSONObject dataObject, a_2.a_3 viewVisitor, boolean flag, boolean forwardedFlag) {
        // The root list is rebuilt on every call, so it follows the registry's current sessions.
        for (View rootView : a()) {
            viewVisitor.a(rootView, a, dataObject, forwardedFlag);
        }
    }
}
