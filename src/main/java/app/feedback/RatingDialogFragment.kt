/*
 * Runs a two-step rating flow inside a bottom sheet: it first shows a prompt child fragment, then
 * swaps in a form fragment built for the chosen rating. The app id comes in through newInstance,
 * is read back in onCreate, and is handed to every form fragment the select methods create. All
 * child changes go through showFragment, which replaces whatever currently fills the container.
 * When the sheet is dismissed, the optional listener set through setDismissListener is notified.
 */
package app.feedback

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class RatingDialogFragment : BottomSheetDialogFragment() {

    companion object {
        const val ARG_APP_ID = "app_id"
        
        fun newInstance(applicationId: String): RatingDialogFragment {
            val args = Bundle()
            args.putString(ARG_APP_ID, applicationId)
            val fragment = RatingDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var feedbackForm: RatingPromptFragment? = null
    private var optionFragment: RatingFormFragment? = null
    private var dismissListener: DismissListener? = null
    private var appId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves appId as an empty string, and that empty value is still passed
        // on to each form.
        appId = arguments?.getString(ARG_APP_ID) ?: ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        val view = View.inflate(context, R.layout.rating_dialog, null)
        dialog.setContentView(view)
        // Sheet takes 60% of the screen height
        val lp = view.layoutParams
        // toInt truncates the result, so a 2001 px tall screen gives (2001 * 0.6).toInt() = 1200
        // px.
        lp.height = (resources.displayMetrics.heightPixels * .6).toInt()
        view.layoutParams = lp

        // Only on first creation; after recreation the child fragment manager restores the
        // fragment that was in the container, and adding a fresh prompt here would replace it.
        if (savedInstanceState == null) {
            feedbackForm = RatingPromptFragment.create()
            showFragment(feedbackForm)
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.rating_dialog, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs after the base dismissal handling, and a null listener is skipped.
        dismissListener?.onDismiss()
    }

    fun selectBad() {
        // Each selection builds a new form fragment, and optionFragment keeps only the latest one.
        optionFragment = RatingFormFragment.newInstance(Rating.BAD.value, appId)
        showFragment(optionFragment)
    }

    fun selectExcellent() {
        optionFragment = RatingFormFragment.newInstance(Rating.EXCELLENT.value, appId)
        showFragment(optionFragment)
    }

    fun selectGood() {
        optionFragment = RatingFormFragment.newInstance(Rating.GOOD.value, appId)
        showFragment(optionFragment)
    }

    fun showFragment(fragment: Fragment?) {
        // A null fragment is ignored, so no empty transaction is committed.
        fragment ?: return
        // replace removes the prompt or the previous form before adding the new one; commit only
        // schedules the change, so it is not applied by the time this method returns.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    fun setDismissListener(listener: DismissListener?) {
        this.dismissListener = listener
    }

    interface DismissListener {
        fun onDismiss()
    }
}
