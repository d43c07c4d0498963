/*
 * Shows a text-input dialog built from an inflated layout with an edit field and Cancel and Submit
 * buttons inside an AlertDialog. The Builder works like the one in ConfirmDialog: lazy binding
 * used as the dialog view, default listeners that only dismiss, chained setters that replace them,
 * and build() that creates and stores the dialog for show(). The submit handler trims the input
 * and refuses empty text with a toast, keeping the dialog open. build() also takes a Context so it
 * can enlarge the input field on landscape tablets.
 */
package app.dialog

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.binding.InputTextDialogBinding
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R

class InputTextDialog private constructor(private val dialog: AlertDialog?) {
    class Builder(context: Context) {
        val binding by lazy {
            inflateBinding(context)
        }

        private fun inflateBinding(context: Context): InputTextDialogBinding {
            return InputTextDialogBinding.inflate(LayoutInflater.from(context))
        }

        private val alertBuilder: AlertDialog.Builder = AlertDialog.Builder(context).apply {
            setView(binding.root)
        }
        /**
         * Stays null until build(); the listeners read it at click time.
         */
        private var dialog: AlertDialog? = null

        init {
            binding.btnCancel.setOnClickListener(::onCancelClicked)
            binding.btnSubmit.setOnClickListener(::onSubmitClicked)

            alertBuilder.setCancelable(true)

        }

        private fun onCancelClicked(view: View) {
            dialog?.dismiss()
        }

        private fun onSubmitClicked(view: View) {
            dialog?.dismiss()
        }

        fun setOnCancelClicked(block: () -> Unit): Builder {
            binding.btnCancel.setOnClickListener {
                block.invoke()
                dialog?.dismiss()
            }
            return this
        }

        /**
         * Input "  hi " passes "hi" to block and dismisses; input "   " trims to "", so a toast
         * shows and the dialog stays open for another try.
         */
        fun setOnSubmitClicked(block: (text:String) -> Unit): Builder {
            binding.btnSubmit.setOnClickListener {
                binding.edtInput.text?.toString()?.trim()?.toString().let {
                    if (it.isNullOrEmpty()) {
                        Toast.makeText(binding.root.context, R.string.enter_your_text, Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        block.invoke(it)
                        dialog?.dismiss()
                    }
                }
            }
            return this
        }

        /**
         * The context is used only to read resources and configuration; it can differ from the one
         * given to the Builder.
         */
        fun build(context: Context): InputTextDialog {
            dialog = alertBuilder.create()

            dialog?.apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                // With ADJUST_RESIZE the window shrinks while the soft keyboard is shown, keeping
                // the field and buttons above it.
                window?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                )
                val isTablet = context.getResources().getBoolean(R.bool.is_tablet)
                val orientation = context.getResources().getConfiguration().orientation

                // Orientation is read once here, so the height set below does not follow later
                // rotations of this dialog.
                if (isTablet && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    val metrics = context.getResources().displayMetrics
                    // On a display 1600 px tall the field becomes 320 px tall.
                    val desiredHeightPx =
                        (metrics.heightPixels * 0.2f).toInt() // 20% of screen height

                    var params = binding.edtInput.layoutParams
                    // When the field has no layout params, fresh ones are made; their height and
                    // width are overwritten just below anyway.
                    if (params == null) {
                        params = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }

                    params.height = desiredHeightPx
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT

                    // Assigning the params back, rather than only mutating them, makes the view
                    // request a new layout.
                    binding.edtInput.layoutParams = params
                }
            }

            return InputTextDialog(dialog)
        }

        /**
         * Prefills the field; submit reads the field at click time, so this text is submitted
         * unless the user edits it.
         */
        fun setText(toString: String): Builder {
            binding.edtInput.setText(toString)
            return this
        }
    }

    fun show() {
        dialog?.show()
    }


}
