/*
 * Shows a confirmation dialog built from an inflated layout with title, message, OK and Cancel
 * views inside an AlertDialog. The nested Builder inflates the binding, sets it as the dialog's
 * view and wires both buttons to dismiss. Its chained setters change texts, hand views to caller
 * code, or replace the button listeners. build() creates the AlertDialog and stores it so the
 * listeners can dismiss it, then wraps it in a ConfirmDialog whose show() displays it. Before
 * build() the stored dialog is null, so a button tap does nothing beyond the caller's block.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.binding.DialogConfirmBinding

class ConfirmDialog private constructor(private val dialog: AlertDialog?) {
    class Builder(context: Context) {
        /**
         * Although lazy, the binding is first read by the alertBuilder initializer below, so
         * inflation happens while the Builder is constructed.
         */
        val binding by lazy {
            inflateBinding(context)
        }

        private fun inflateBinding(context: Context): DialogConfirmBinding =
            DialogConfirmBinding.inflate(LayoutInflater.from(context))

        private val alertBuilder: AlertDialog.Builder = AlertDialog.Builder(context).apply {
            setView(binding.root)
        }
        /**
         * Set only by build(); listeners read it at click time, so they dismiss whichever dialog
         * was built last.
         */
        private var dialog: AlertDialog? = null

        init {
            alertBuilder.setCancelable(true)
            // These default listeners only dismiss; a View keeps one click listener, so
            // setOnOkClicked and setOnCancelClicked replace them.
            binding.btnOk.setOnClickListener(::onOkClicked)
            binding.btnCancel.setOnClickListener(::onCancelClicked)
        }

        private fun onOkClicked(view: View) {
            dialog?.dismiss()
        }

        private fun onCancelClicked(view: View) {
            dialog?.dismiss()
        }


        fun setMessage(message: String): Builder {
            binding.tvMessage.setText(message)
            return this
        }

        /**
         * The caller's block runs before the dismiss, so it still sees the dialog open.
         */
        fun setOnCancelClicked(block: () -> Unit): Builder {
            binding.btnCancel.setOnClickListener {
                block.invoke()
                dialog?.dismiss()
            }
            return this
        }

        fun setOnOkClicked(block: () -> Unit): Builder {
            binding.btnOk.setOnClickListener {
                block.invoke()
                dialog?.dismiss()
            }
            return this
        }

        fun setCancelable(cancel: Boolean): Builder {
            alertBuilder.setCancelable(cancel)
            return this
        }

        fun setCancelText(text: String): Builder {
            binding.btnCancel.setText(text)
            return this
        }

        fun configureCancelButton(action: (TextView) -> Unit): Builder {
            action.invoke(binding.btnCancel)
            return this
        }

        fun setOkText(text: String): Builder {
            binding.btnOk.setText(text)
            return this
        }

        fun setTitle(text: String): Builder {
            binding.title.setText(text)
            return this
        }

        fun configureOkButton(action: (TextView) -> Unit): Builder {
            action.invoke(binding.btnOk)
            return this
        }

        /**
         * Calling build() twice creates a second AlertDialog, and the button listeners then
         * dismiss only the newer one.
         */
        fun build(): ConfirmDialog {
            dialog = alertBuilder.create()

            dialog?.apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                // A full-screen window with a transparent background leaves only the inflated
                // layout visible.
                window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                window?.setBackgroundDrawableResource(android.R.color.transparent)
            }

            return ConfirmDialog(dialog)
        }

        fun configureMessage(action: (TextView) -> Unit): Builder {
            action.invoke(binding.tvMessage)
            return this
        }
    }

    fun show() {
        dialog?.show()
    }


}
