/*
 * Extension helpers that load a drawable resource through Glide and, once it is ready, set it as
 * the left or top compound drawable of a text view at its intrinsic size. The load runs
 * asynchronously, so the icon appears only after Glide delivers it, and clearing the request
 * leaves the current drawable in place.
 */
package app.feedback

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

fun AppCompatTextView.loadLeftDrawable(context: Context, @DrawableRes resId: Int) {
  Glide.with(context)
    .load(resId)
    .into(
      object : CustomTarget<Drawable>() {
        // Glide calls this with the decoded drawable; the other three sides are passed null, so
        // any drawable already on those sides is removed.
        override fun onResourceReady(
          resource: Drawable,
          t: Transition<in Drawable>?,
        ) {
          this@loadLeftDrawable.setCompoundDrawablesWithIntrinsicBounds(
            resource,
            null,
            null,
            null,
          )
        }

        // Runs when Glide clears the request; the drawable already set on the text view stays as
        // it is.
        override fun onLoadCleared(placeholder: Drawable?) {
          /* ignore */
        }
      },
    )
}

fun AppCompatTextView.loadTopDrawable(context: Context, @DrawableRes resId: Int) {
  Glide.with(context)
    .load(resId)
    .into(
      object : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, t: Transition<in Drawable>?) {
          // The unqualified call resolves to the extension's text view receiver; left, right and
          // bottom drawables are cleared.
          setCompoundDrawablesWithIntrinsicBounds(null, resource, null, null)
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
      },
    )
}
