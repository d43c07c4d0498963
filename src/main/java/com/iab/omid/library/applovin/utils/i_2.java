/*
 * Forwards a WebView and a script to static methods of y_2: w for the plain form, b when a domain
 * set and a callback are also given.
 */
package com.iab.omid.library.applovin.utils;

import android.webkit.WebView;

import f.o0_2;

import java.util.Set;

import y5.y_2;

public class i_2 {
    public void a(@o0_2 WebView webView, @o0_2 String script) {
        y_2.w(webView, script);
    }

    public void a(@o0_2 WebView webView, @o0_2 String script, @o0_2 Set<String> reflectiveDomains, @o0_2 y_2.b_2 callback) {
        y_2.b(webView, script, reflectiveDomains, callback);
    }
}
