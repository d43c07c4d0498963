package com.lanbenix.tormezo;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** A spinner dialog shown while an ad is about to appear. */
public class LoadingIndicator extends Dialog {
    public LoadingIndicator(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
