package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import app.binding.LayoutProgressDialogBinding;

/** Builds the loading dialog: a spinner and one line of text, not cancelable. */
public class DialogBuilder {
    private final Context context;
    private final LayoutProgressDialogBinding binding;

    public DialogBuilder(Context context) {
        this.context = context;
        // One binding per builder, so setLoadingText before create() sets the text the dialog
        // shows.
        this.binding = LayoutProgressDialogBinding.inflate(LayoutInflater.from(context));
    }

    public DialogBuilder setLoadingText(@StringRes int text) {
        binding.progressText.setText(text);
        return this;
    }

    public AlertDialog create() {
        // Not cancelable: back press and outside taps leave it open, so the caller must dismiss
        // it.
        return new AlertDialog.Builder(context).setView(binding.getRoot()).setCancelable(false).create();
    }
}
