/*
 * Builds the two outgoing actions of the feedback flow: a mailto intent for written feedback and a
 * store intent for rating the app.
 */
package app.feedback

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

object StoreIntents {

  /**
   * Builds mailto:address?body=encodedBody and appends an encoded subject when the app label can
   * be read; the chooser lets the user pick a mail app.
   */
  fun shareFeedback(context: Context) {
    var uri =
      "mailto:" + context.getString(AppResources.Strings.feedbackEmail) +
          "?body=" + Uri.encode(context.getString(AppResources.Strings.feedbackEmailBody))

    var appName = ""
    try {
      appName = context.applicationInfo.loadLabel(context.packageManager).toString()
    } catch (e: Exception) {
      // Without a readable label the mail simply has no subject
    }

    if (!TextUtils.isEmpty(appName)) {
      uri += "&subject=" + Uri.encode(appName)
    }
    val intent = Intent(Intent.ACTION_SENDTO)
    intent.data = Uri.parse(uri)
    context.startActivity(
      Intent.createChooser(
        intent,
        context.getString(AppResources.Strings.shareChooserTitle),
      ),
    )
  }

  /**
   * An empty appId opens nothing.
   */
  fun rateApp(context: Context, appId: String) {
    if (appId.isEmpty()) {
      return
    }

    val uri = Uri.parse("market://details?id=" + appId)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    // No history keeps the store screen off the back stack, and the document flags open it in a
    // task of its own.
    intent.addFlags(
      Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
          Intent.FLAG_ACTIVITY_NEW_DOCUMENT
    )
    // Tries the market scheme first; if no app can handle it, the same id is opened as a web store
    // page.
    try {
      context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
      context.startActivity(
        Intent(
          Intent.ACTION_VIEW,
          Uri.parse("http://play.google.com/store/apps/details?id=" + appId),
        ),
      )
    }
  }
}
