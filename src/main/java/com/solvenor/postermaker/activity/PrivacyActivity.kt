/*
 * Shows the privacy policy from an HTML string resource in a WebView, under a titled toolbar whose
 * back button finishes the screen.
 */
package com.solvenor.postermaker.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding.PrivacyActivityBinding
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R

/** The privacy policy, shown from the app's own text; back closes it. */
class PrivacyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PrivacyActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setTitle(R.string.privacy_policy)
        binding.btnBack.setOnClickListener { finish() }
        // With a null base URL, relative links in the HTML have nothing to resolve against.
        binding.webView.loadDataWithBaseURL(null, getString(R.string.privacy_policy_html), "text/html", "utf-8", null)
    }
}
