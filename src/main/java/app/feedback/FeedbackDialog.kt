/*
 * Builds a rating dialog around one inflated layout holding two content panels: a first panel with
 * three rating choices, and a second panel with a title, a subtitle, the three choices again and
 * one action button. Chainable setters restyle the views at once and keep icon and tint choices in
 * fields, which bind() reapplies each time show() attaches the layout to a new AlertDialog.
 * Picking a rating switches to the second panel in the ask, send or give state. The one visible
 * action button then opens an email or a store page, runs the completion callback and dismisses
 * the dialog.
 */
package app.feedback

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import databinding.FeedbackDialogBinding

class FeedbackDialog(
  val context: Context,
  val appId: String,
  val onFeedbackComplete: () -> Unit
) {
  /**
   * Created once in init; show() builds a new AlertDialog from it on every call.
   */
  var dialogBuilder: AlertDialog.Builder? = null
  /**
   * Holds the dialog from the latest show(); it is null until then, a case that dismiss() and
   * isDialogShowing both handle.
   */
  var dialog: AlertDialog? = null

  /**
   * Inflated on first access and reused across shows, so setters called before show() act on the
   * same views that the dialog later displays.
   */
  val binding: FeedbackDialogBinding by lazy {
    val inflater = LayoutInflater.from(context)
    FeedbackDialogBinding.inflate(inflater)
  }

  /**
   * Top icon resources for the bad, good and excellent choices; bind() reloads them onto both
   * panels.
   */
  private var firstRowLabels: Triple<Int, Int, Int>? = null
  /**
   * Left icon resources for the ask, send and give buttons; bind() reloads them.
   */
  private var secondRowLabels: Triple<Int, Int, Int>? = null

  /**
   * Tints and text colour are kept so that bind() can reapply them after a setter has changed
   * them; a null tint removes the drawable tint when it is applied.
   */
  private var firstButtonTint: ColorStateList? = null
  private var secondButtonTint: ColorStateList? = null
  private var textColor: ColorStateList? = null

  /**
   * Defaults come from app resources; any setter called afterwards overwrites these fields before
   * bind() reads them.
   */
  init {
    firstRowLabels =
      Triple<Int, Int, Int>(
        AppResources.Icons.iconBad,
        AppResources.Icons.iconGood,
        AppResources.Icons.iconExcellent
      )

    secondRowLabels =
      Triple<Int, Int, Int>(
        AppResources.Icons.iconAsk,
        AppResources.Icons.iconSend,
        AppResources.Icons.iconGive
      )

    firstButtonTint = ContextCompat.getColorStateList(context, AppResources.Tints.firstButtonTint)
    secondButtonTint = ContextCompat.getColorStateList(context, AppResources.Tints.secondButtonTint)
    textColor = ContextCompat.getColorStateList(context, AppResources.Tints.textColor)

    dialogBuilder = AlertDialog.Builder(context)
  }

  /**
   * Affects only the three action buttons of the second panel.
   */
  fun setAllCaps(allCaps: Boolean): FeedbackDialog {
    binding.contentSecond.btnAsk.setAllCaps(allCaps)
    binding.contentSecond.btnSend.setAllCaps(allCaps)
    binding.contentSecond.btnGive.setAllCaps(allCaps)
    return this
  }

  fun setButtonBackground(resId: Int): FeedbackDialog {
    binding.contentSecond.btnAsk.setBackgroundResource(resId)
    binding.contentSecond.btnSend.setBackgroundResource(resId)
    binding.contentSecond.btnGive.setBackgroundResource(resId)
    return this
  }

  /**
   * Stores the icons for later binds, then starts asynchronous Glide loads, so each icon shows
   * once its own load completes.
   */
  fun setSecondLeftIcons(
    askDrawable: Int,
    sendDrawable: Int,
    giveDrawable: Int,
  ): FeedbackDialog {
    secondRowLabels =
      Triple<Int, Int, Int>(
        askDrawable,
        sendDrawable,
        giveDrawable
      )
    binding.contentSecond.btnAsk.loadLeftDrawable(context, askDrawable)
    binding.contentSecond.btnSend.loadLeftDrawable(context, sendDrawable)
    binding.contentSecond.btnGive.loadLeftDrawable(context, giveDrawable)
    return this
  }

  fun setSecondTextColor(color: Int): FeedbackDialog {
    binding.contentSecond.btnAsk.setTextColor(color)
    binding.contentSecond.btnSend.setTextColor(color)
    binding.contentSecond.btnGive.setTextColor(color)
    return this
  }

  fun setSecondTypeface(
    typeface: Typeface?,
    style: Int = Typeface.NORMAL,
  ): FeedbackDialog {
    binding.contentSecond.btnAsk.setTypeface(typeface, style)
    binding.contentSecond.btnSend.setTypeface(typeface, style)
    binding.contentSecond.btnGive.setTypeface(typeface, style)
    return this
  }

  fun setSecondTitleColor(color: Int): FeedbackDialog {
    binding.contentSecond.title.setTextColor(color)
    return this
  }

  fun setSecondTitleTypeface(
    typeface: Typeface?,
    style: Int = Typeface.NORMAL,
  ): FeedbackDialog {
    binding.contentSecond.title.setTypeface(typeface, style)
    return this
  }

  fun setSecondSubtitleColor(color: Int): FeedbackDialog {
    binding.contentSecond.subtitle.setTextColor(color)
    return this
  }

  fun setSecondSubtitleTypeface(
    typeface: Typeface?,
    style: Int = Typeface.NORMAL,
  ): FeedbackDialog {
    binding.contentSecond.subtitle.setTypeface(typeface, style)
    return this
  }

  /**
   * Second panel for the excellent rating: only the give button is visible, and only the excellent
   * choice is selected, so any state-dependent tint or colour marks it.
   */
  fun showGiveState() {
    binding.contentFirst.container.visibility = View.GONE
    binding.contentSecond.container.visibility = View.VISIBLE
    binding.contentSecond.title.text = context.getString(AppResources.Strings.giveTitle)

    binding.contentSecond.subtitle.text =
      context.getString(AppResources.Strings.giveSubtitle)
    binding.contentSecond.btnAsk.visibility = View.GONE
    binding.contentSecond.btnSend.visibility = View.GONE
    binding.contentSecond.btnGive.visibility = View.VISIBLE
    binding.contentSecond.tvBad.isSelected = false
    binding.contentSecond.tvGood.isSelected = false
    binding.contentSecond.tvExcellent.isSelected = true
  }

  /**
   * Applies only to the first panel's choices; setSecondTint covers the second panel.
   */
  fun setFirstTint(tint: ColorStateList?): FeedbackDialog {
    firstButtonTint = tint
    TextViewCompat.setCompoundDrawableTintList(binding.contentFirst.tvBad, firstButtonTint)
    TextViewCompat.setCompoundDrawableTintList(binding.contentFirst.tvGood, firstButtonTint)
    TextViewCompat.setCompoundDrawableTintList(binding.contentFirst.tvExcellent, firstButtonTint)
    return this
  }

  fun setFirstTextColor(color: Int): FeedbackDialog {
    binding.contentFirst.tvBad.setTextColor(color)
    binding.contentFirst.tvGood.setTextColor(color)
    binding.contentFirst.tvExcellent.setTextColor(color)
    return this
  }

  fun setFirstTitleColor(color: Int): FeedbackDialog {
    binding.contentFirst.title.setTextColor(color)
    return this
  }

  fun setFirstTitleTypeface(
    typeface: Typeface?,
    style: Int = Typeface.NORMAL,
  ): FeedbackDialog {
    binding.contentFirst.title.setTypeface(typeface, style)
    return this
  }

  /**
   * Second panel for the good rating: only the send button is visible, and only the good choice is
   * selected.
   */
  fun showSendState() {
    binding.contentFirst.container.visibility = View.GONE
    binding.contentSecond.container.visibility = View.VISIBLE
    binding.contentSecond.title.text = context.getString(AppResources.Strings.sendTitle)
    binding.contentSecond.subtitle.text =
      context.getString(AppResources.Strings.sendSubtitle)
    binding.contentSecond.btnAsk.visibility = View.GONE
    binding.contentSecond.btnSend.visibility = View.VISIBLE
    binding.contentSecond.btnGive.visibility = View.GONE
    binding.contentSecond.tvBad.isSelected = false
    binding.contentSecond.tvGood.isSelected = true
    binding.contentSecond.tvExcellent.isSelected = false
  }

  /**
   * Loads the same three icons onto both panels, so the rating row looks the same after the panel
   * switch.
   */
  fun setFirstTopIcons(
    badDrawable: Int,
    goodDrawable: Int,
    excellentDrawable: Int,
  ): FeedbackDialog {
    firstRowLabels =
      Triple<Int, Int, Int>(
        badDrawable,
        goodDrawable,
        excellentDrawable
      )
    binding.contentFirst.tvBad.loadTopDrawable(context, badDrawable)
    binding.contentFirst.tvGood.loadTopDrawable(context, goodDrawable)
    binding.contentFirst.tvExcellent.loadTopDrawable(
      context,
      excellentDrawable
    )
    binding.contentSecond.tvBad.loadTopDrawable(context, badDrawable)
    binding.contentSecond.tvGood.loadTopDrawable(context, goodDrawable)
    binding.contentSecond.tvExcellent.loadTopDrawable(
      context,
      excellentDrawable
    )
    return this
  }

  /**
   * Unlike the other first-panel setters, this one also styles the second panel's rating choices.
   */
  fun setFirstTypeface(
    typeface: Typeface?,
    style: Int = Typeface.NORMAL,
  ): FeedbackDialog {
    binding.contentFirst.tvBad.setTypeface(typeface, style)
    binding.contentFirst.tvGood.setTypeface(typeface, style)
    binding.contentFirst.tvExcellent.setTypeface(typeface, style)
    binding.contentSecond.tvBad.setTypeface(typeface, style)
    binding.contentSecond.tvGood.setTypeface(typeface, style)
    binding.contentSecond.tvExcellent.setTypeface(typeface, style)
    return this
  }

  fun setSecondTint(tint: ColorStateList?): FeedbackDialog {
    secondButtonTint = tint
    TextViewCompat.setCompoundDrawableTintList(binding.contentSecond.tvBad, secondButtonTint)
    TextViewCompat.setCompoundDrawableTintList(binding.contentSecond.tvGood, secondButtonTint)
    TextViewCompat.setCompoundDrawableTintList(binding.contentSecond.tvExcellent, secondButtonTint)
    return this
  }

  /**
   * A null list is stored, but the current text colours are left unchanged, whereas the tint
   * setters pass null through.
   */
  fun setSecondTextColorList(tint: ColorStateList?): FeedbackDialog {
    textColor = tint
    if (textColor != null) {
      binding.contentSecond.tvBad.setTextColor(textColor!!)
      binding.contentSecond.tvGood.setTextColor(textColor!!)
      binding.contentSecond.tvExcellent.setTextColor(textColor!!)
    }
    return this
  }

  /**
   * Colours the dialog title and the second panel's title; the first panel's title has its own
   * setter.
   */
  fun setTitleColor(color: Int): FeedbackDialog {
    binding.title.setTextColor(color)
    binding.contentSecond.title.setTextColor(color)
    return this
  }

  fun setTitleTypeface(
    typeface: Typeface?,
    style: Int = Typeface.NORMAL,
  ): FeedbackDialog {
    binding.title.setTypeface(typeface, style)
    return this
  }

  /**
   * Each call detaches the reused root view, binds it to the builder, and then creates and shows a
   * new dialog.
   */
  fun show() {
    // The root view may still be attached to a previously shown dialog
    try {
      val parent = binding.root.parent
      if (parent != null) {
        (parent as ViewGroup).removeView(binding.root)
      }
      bind()
    } catch (e: NullPointerException) {
      bind()
    }

    // create() uses the view that bind() set; with a null builder the dialog stays null and the
    // calls below do nothing.
    dialog = dialogBuilder?.create()
    dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    // WRAP_CONTENT and a transparent window background let the layout's own size and background
    // define the dialog's look.
    dialog?.window?.setLayout(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    dialog?.show()
  }

  /**
   * Does nothing before the first show().
   */
  fun dismiss() {
    if (dialog != null) {
      dialog!!.dismiss()
    }
  }

  /**
   * Resets the dialog to the first panel and reapplies the stored icons, tints and listeners;
   * calling it again replaces the listeners instead of adding more.
   */
  fun bind() {
    if (dialogBuilder != null) {
      dialogBuilder!!.setView(binding.root)
    }

    // A view that still has a parent cannot be added to another window, so the root is detached
    // from the previous dialog first.
    val parent = binding.root.parent
    if (parent != null) {
      (parent as ViewGroup).removeView(binding.root)
    }
    binding.contentFirst.container.visibility = View.VISIBLE
    binding.contentSecond.container.visibility = View.GONE

    // Reloading goes through the public setters, which store the same values back into these
    // fields.
    var drawables = firstRowLabels
    if (drawables != null) {
      setFirstTopIcons(
        drawables.first,
        drawables.second,
        drawables.third,
      )
    }

    drawables = secondRowLabels
    if (drawables != null) {
      setSecondLeftIcons(
        drawables.first,
        drawables.second,
        drawables.third,
      )
    }

    setFirstTint(firstButtonTint)
    setSecondTint(secondButtonTint)
    setSecondTextColorList(textColor)

    // Bad, good and excellent map to the ask, send and give states from either panel, so the user
    // can change the rating after the switch.
    binding.contentFirst.tvBad.setOnClickListener { v -> showAskState() }
    binding.contentFirst.tvGood.setOnClickListener { v -> showSendState() }
    binding.contentFirst.tvExcellent.setOnClickListener { v -> showGiveState() }
    binding.contentSecond.tvBad.setOnClickListener { v -> showAskState() }
    binding.contentSecond.tvGood.setOnClickListener { v -> showSendState() }
    binding.contentSecond.tvExcellent.setOnClickListener { v -> showGiveState() }
    // Ask and send both open the feedback email; only give opens the store page for appId.
    binding.contentSecond.btnAsk.setOnClickListener { v ->
      StoreIntents.shareFeedback(context)
      onFeedbackComplete()
      dismiss()
    }
    binding.contentSecond.btnSend.setOnClickListener { v ->
      StoreIntents.shareFeedback(context)
      onFeedbackComplete()
      dismiss()
    }
    binding.contentSecond.btnGive.setOnClickListener { v ->
      StoreIntents.rateApp(context, appId)
      onFeedbackComplete()
      dismiss()
    }
  }

  /**
   * False before the first show() and after the dialog has been dismissed.
   */
  val isDialogShowing: Boolean
    get() = if (dialog != null) dialog!!.isShowing else false

  /**
   * Second panel for the bad rating: only the ask button is visible, and only the bad choice is
   * selected.
   */
  fun showAskState() {
    binding.contentFirst.container.visibility = View.GONE
    binding.contentSecond.container.visibility = View.VISIBLE
    binding.contentSecond.title.text = context.getString(AppResources.Strings.askTitle)
    binding.contentSecond.subtitle.text =
      context.getString(AppResources.Strings.askSubtitle)
    binding.contentSecond.btnAsk.visibility = View.VISIBLE
    binding.contentSecond.btnSend.visibility = View.GONE
    binding.contentSecond.btnGive.visibility = View.GONE
    binding.contentSecond.tvBad.isSelected = true
    binding.contentSecond.tvGood.isSelected = false
    binding.contentSecond.tvExcellent.isSelected = false
  }

  companion object {
    fun create(
      context: Context,
      appId: String,
      onFeedbackComplete: () -> Unit,
    ): FeedbackDialog = FeedbackDialog(context, appId, onFeedbackComplete)
  }
}
