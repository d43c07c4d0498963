/*
 * Shows three rating choices and forwards a tap to whichever parent fragment hosts it, a
 * RatingDialogFragment or a FeedbackFragment; with any other parent a tap does nothing. An icon is
 * loaded into each choice through Glide.
 */
package app.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

class RatingPromptFragment : Fragment(), View.OnClickListener {
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(AppResources.Layouts.ratingPrompt, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val bad = view.findViewById<AppCompatTextView>(AppResources.Id.bad)
    val good = view.findViewById<AppCompatTextView>(AppResources.Id.good)
    val excellent = view.findViewById<AppCompatTextView>(AppResources.Id.excellent)

    // context is null when the fragment is detached; the icons are then skipped, but the listeners
    // are still set.
    val ctx = context

    if (ctx != null) {
      bad?.loadTopDrawable(
        ctx,
        AppResources.Icons.iconBad
      )
      good?.loadTopDrawable(
        ctx,
        AppResources.Icons.iconGood
      )
      excellent?.loadTopDrawable(
        ctx,
        AppResources.Icons.iconExcellent
      )
    }

    // The layout must contain all three ids, or these lines throw.
    bad!!.setOnClickListener(this)
    good!!.setOnClickListener(this)
    excellent!!.setOnClickListener(this)
  }

  /**
   * Matched by view id, so one listener serves all three choices.
   */
  override fun onClick(v: View) {
    val parent = parentFragment

    if (parent is RatingDialogFragment) {
      when (v.id) {
        AppResources.Id.bad -> parent.selectBad()
        AppResources.Id.good -> parent.selectGood()
        AppResources.Id.excellent -> parent.selectExcellent()
      }
    }

    if (parent is FeedbackFragment) {
      when (v.id) {
        AppResources.Id.bad -> parent.showBadResult()
        AppResources.Id.good -> parent.showGoodResult()
        AppResources.Id.excellent -> parent.showExcellentResult()
      }
    }
  }

  companion object {
    fun create(): RatingPromptFragment = RatingPromptFragment()
  }
}
