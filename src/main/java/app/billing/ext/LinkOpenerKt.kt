/*
 * Opens fixed web pages for the privacy policy and the terms in whatever app handles a view
 * intent. When no app can, a short toast reports it and the exception's stack trace is printed.
 */
package app.billing.ext

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.billing.R

fun Context.openPrivacyPolicy() {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://app.example/privacy")
            )
        )
    } catch (e: ActivityNotFoundException) {
        // Catching the exception keeps a missing browser from crashing the caller.
        Toast.makeText(
            this,
            getString(R.string.no_browser_found),
            Toast.LENGTH_SHORT
        ).show()
        e.printStackTrace()
    }
}

/**
 * Same flow as openPrivacyPolicy, differing only in the address opened.
 */
fun Context.openTermsOfService() {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://app.example/terms")
            )
        )
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(
            this,
            getString(R.string.no_browser_found),
            Toast.LENGTH_SHORT
        ).show()
        e.printStackTrace()
    }
}
