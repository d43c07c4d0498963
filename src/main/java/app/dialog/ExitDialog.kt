package app.dialog

import android.app.Activity
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.binding.LayoutExitConfirmDialogBinding

/** Asks before leaving the editor; with [setShowSave] a "save a draft" box is offered. */
class ExitDialog private constructor(private val activity: Activity) {

    interface Listener {
        fun onExit()
        fun onSave()
    }

    /**
     * Inflated once per ExitDialog. The setters change this view directly.
     */
    private val binding = LayoutExitConfirmDialogBinding.inflate(activity.layoutInflater)
    private var cancelable = true
    private var showSave = false
    private var listener: Listener? = null

    fun setMessage(@StringRes message: Int) = apply { binding.tvConfirm.setText(message) }

    fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

    fun setShowSave(showSave: Boolean) = apply { this.showSave = showSave }

    fun setListener(listener: Listener) = apply { this.listener = listener }

    fun show(): AlertDialog {
        // Read only here, so setShowSave counts only when called before show().
        binding.cbSaveDraft.visibility = if (showSave) View.VISIBLE else View.GONE
        val dialog = AlertDialog.Builder(activity).setView(binding.root).setCancelable(cancelable).create()
        // "No" only closes the dialog; no listener method is called.
        binding.btnNo.setOnClickListener { dialog.dismiss() }
        binding.btnYes.setOnClickListener {
            dialog.dismiss()
            // onSave runs only when the box was shown and is ticked. Every other "yes" calls
            // onExit.
            if (showSave && binding.cbSaveDraft.isChecked) listener?.onSave() else listener?.onExit()
        }
        dialog.show()
        return dialog
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity) = ExitDialog(activity)
    }
}
