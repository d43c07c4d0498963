/*
 * Hosts a rating flow in one child container. It first shows a prompt fragment, and when the
 * prompt reports a choice it replaces that child with a form fragment built from the rating value
 * and the app id. The app id arrives through the arguments bundle that newInstance creates.
 */
package app.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FeedbackFragment : Fragment() {
  /**
   * Read from the arguments in onCreate; stays empty when no id was passed.
   */
  var appId = ""
  private var ratingPrompt: RatingPromptFragment? = null
  private var resultFragment: RatingFormFragment? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    appId = arguments?.getString(ARG_APP_ID) ?: ""
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(AppResources.Layouts.feedbackFragment, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A new view gets a fresh prompt fragment only when the container holds no restored child.
    if (childFragmentManager.findFragmentById(AppResources.Id.fragmentContainer) == null) {
      ratingPrompt =
        RatingPromptFragment.create().also { replaceChild(it) }
    }
  }

  /**
   * Replacing rather than adding keeps a single child in the container; the form fragment receives
   * the bad rating value.
   */
  fun showBadResult() {
    resultFragment =
      RatingFormFragment.newInstance(
        Rating.BAD.value,
        appId
      )
    replaceChild(resultFragment)
  }

  fun showGoodResult() {
    resultFragment =
      RatingFormFragment.newInstance(
        Rating.GOOD.value,
        appId
      )
    replaceChild(resultFragment)
  }

  fun showExcellentResult() {
    resultFragment =
      RatingFormFragment.newInstance(
        Rating.EXCELLENT.value,
        appId
      )
    replaceChild(resultFragment)
  }

  /**
   * A null fragment is ignored; commit() schedules the swap asynchronously instead of running it
   * at once.
   */
  private fun replaceChild(f: Fragment?) {
    if (f != null) {
      val fm = childFragmentManager
      val tx = fm.beginTransaction()
      tx.replace(AppResources.Id.fragmentContainer, f)
      tx.commit()
    }
  }

  companion object {
    const val ARG_APP_ID = "app_id"

    /**
     * Passes the id through arguments so that it is available again when the fragment is recreated
     * and onCreate reads it.
     */
    fun newInstance(applicationId: String): FeedbackFragment {
      val args = Bundle()
      args.putString(ARG_APP_ID, applicationId)
      return FeedbackFragment()
        .apply {
          arguments = args
        }
    }
  }
}
