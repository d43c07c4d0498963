/*
 * Shows the follow-up for one rating: three selectable rating tabs, two lines of text and one of
 * three action buttons that depend on the current choice. The starting choice and the app id come
 * from the arguments written by newInstance and are decoded in onCreate. onViewCreated then binds
 * the views, loads the icons, wires clicks and applies the starting choice. Tapping a tab redraws
 * the text, the visible button and the selection in place. Tapping an action button launches an
 * intent through StoreIntents and then tells the host, if the attached context implements
 * ActionListener.
 */
package app.feedback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R

class RatingFormFragment : Fragment(), View.OnClickListener {

    companion object {
        const val KEY_SELECTED = "selected_key"
        const val ARG_APP_ID = "app_id"
        
        fun newInstance(selected: Int, applicationId: String): RatingFormFragment {
            val args = Bundle()
            args.putInt(KEY_SELECTED, selected)
            args.putString(ARG_APP_ID, applicationId)
            val fragment = RatingFormFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var askButton: AppCompatTextView
    private lateinit var sendButton: AppCompatTextView
    private lateinit var giveButton: AppCompatTextView
    private lateinit var commentText1: AppCompatTextView
    private lateinit var commentText2: AppCompatTextView
    private lateinit var badView: AppCompatTextView
    private lateinit var goodView: AppCompatTextView
    private lateinit var excellentView: AppCompatTextView
    /**
     * The default applies when the fragment has no arguments, so such a fragment opens on the
     * excellent layout.
     */
    private var rating: Rating = Rating.EXCELLENT
    private var appId: String = ""

    private var actionListener: ActionListener? = null

    interface ActionListener {
        fun onAction()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the attached context is checked; when it does not implement the interface, action
        // buttons still launch their intents but nobody is notified.
        if (context is ActionListener) {
            actionListener = context
        }
    }

    override fun onClick(view: View) {
        // One listener serves all six views, and dispatch is by view id; any other id is ignored.
        when (view.id) {
            R.id.tvBad -> {
                // Tab clicks only redraw the views; the rating field keeps the value decoded from
                // the arguments.
                showBad()
            }
            R.id.tvGood -> {
                showGood()
            }
            R.id.tvExcellent -> {
                showExcellent()
            }

            R.id.btnAsk -> {
                // If the fragment has no context, the intent is skipped but the listener is still
                // called.
                context?.let { StoreIntents.shareFeedback(it) }
                actionListener?.onAction()
            }
            R.id.btnSend -> {
                context?.let { StoreIntents.shareFeedback(it) }
                actionListener?.onAction()
            }
            R.id.btnGive -> {
                // appId is empty here when the argument was missing.
                context?.let { StoreIntents.rateApp(it, appId) }
                actionListener?.onAction()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Bundle.getInt returns 0 for an absent key, so arguments without KEY_SELECTED decode
            // to BAD; a value of 2, or -1, falls through to EXCELLENT.
            val selected = it.getInt(KEY_SELECTED)
            appId = it.getString(ARG_APP_ID) ?: ""
            // 0 = bad, 1 = good, anything else = excellent
            rating = when (selected) {
                0 -> Rating.BAD
                1 -> Rating.GOOD
                else -> Rating.EXCELLENT
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.rating_form,
        container, false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bindViews has to run first, because applyStyles, the listener setup and the show methods
        // read lateinit fields, and reading them earlier throws
        // UninitializedPropertyAccessException.
        bindViews(view)
        applyStyles()

        badView.setOnClickListener(this)
        goodView.setOnClickListener(this)
        excellentView.setOnClickListener(this)

        askButton.setOnClickListener(this)
        sendButton.setOnClickListener(this)
        giveButton.setOnClickListener(this)

        // Applies the decoded rating once the views exist, so the first screen matches the choice
        // passed to newInstance.
        when (rating) {
            Rating.BAD -> showBad()
            Rating.GOOD -> showGood()
            Rating.EXCELLENT -> showExcellent()
        }
    }

    fun applyStyles() {
        // With no context, all icon loading is skipped and the views keep their layout defaults.
        context?.let { context ->
            badView.loadTopDrawable(context, AppResources.Icons.iconBad)
            goodView.loadTopDrawable(context, AppResources.Icons.iconGood)
            excellentView.loadTopDrawable(context, AppResources.Icons.iconExcellent)

            askButton.loadLeftDrawable(context, AppResources.Icons.iconAsk)
            sendButton.loadLeftDrawable(context, AppResources.Icons.iconSend)
            giveButton.loadLeftDrawable(context, AppResources.Icons.iconGive)
        }
    }

    /**
     * Each show method makes exactly one action button visible and marks exactly one tab selected,
     * which keeps the three states mutually exclusive; the text lines come from the matching
     * string pair.
     */
    fun showBad() {
        // If the fragment is detached, getString is not called and the text is set to null, which
        // a TextView shows as empty.
        commentText1.text = context?.getString(AppResources.Strings.askTitle)
        commentText2.text = context?.getString(AppResources.Strings.askSubtitle)

        askButton.visibility = View.VISIBLE
        sendButton.visibility = View.GONE
        giveButton.visibility = View.GONE

        badView.isSelected = true
        goodView.isSelected = false
        excellentView.isSelected = false
    }

    /**
     * Only the give button, which opens the store for appId, is shown for an excellent rating.
     */
    fun showExcellent() {
        commentText1.text = context?.getString(AppResources.Strings.giveTitle)
        commentText2.text = context?.getString(AppResources.Strings.giveSubtitle)

        askButton.visibility = View.GONE
        sendButton.visibility = View.GONE
        giveButton.visibility = View.VISIBLE

        badView.isSelected = false
        goodView.isSelected = false
        excellentView.isSelected = true
    }

    /**
     * The good rating shows the send button, which takes the same feedback path as the ask button.
     */
    fun showGood() {
        commentText1.text = context?.getString(AppResources.Strings.sendTitle)
        commentText2.text = context?.getString(AppResources.Strings.sendSubtitle)

        askButton.visibility = View.GONE
        sendButton.visibility = View.VISIBLE
        giveButton.visibility = View.GONE

        badView.isSelected = false
        goodView.isSelected = true
        excellentView.isSelected = false
    }

    /**
     * The ids must exist in rating_form with a type assignable to AppCompatTextView, otherwise
     * binding fails at runtime.
     */
    fun bindViews(view: View) {
        askButton = view.findViewById(R.id.btnAsk)
        sendButton = view.findViewById(R.id.btnSend)
        giveButton = view.findViewById(R.id.btnGive)

        commentText1 = view.findViewById(R.id.tv_comment1)
        commentText2 = view.findViewById(R.id.tv_comment2)

        badView = view.findViewById(R.id.tvBad)
        goodView = view.findViewById(R.id.tvGood)
        excellentView = view.findViewById(R.id.tvExcellent)
    }
}
