/*
 * Binds the lp_dialog_language_picker layout under its FrameLayout root. The binding exposes the
 * button row, the language RecyclerView, three TextViews and an exit container. inflate builds the
 * views and bind looks up the six children in a fixed order. It stops at the first one missing and
 * throws, so a returned binding always holds six non-null children. Both inflate overloads route
 * through the same bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LanguagePickerDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout llButtons;
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final RecyclerView rcLanguage;
    @NonNull
    public final TextView txtCancel;
    @NonNull
    public final TextView txtConfirm;
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final RelativeLayout viewExit;

    public LanguagePickerDialogBinding(@NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull RelativeLayout relativeLayout) {
        this.root = frameLayout;
        this.llButtons = linearLayout;
        this.rcLanguage = recyclerView;
        this.txtCancel = textView;
        this.txtConfirm = textView2;
        this.txtTitle = textView3;
        this.viewExit = relativeLayout;
    }

    @NonNull
    public static LanguagePickerDialogBinding bind(@NonNull View rootView) {
        // Each step stores the ID it is about to look up in i before checking for null. If ll_btn,
        // rc_language and txt_cancel are found but txt_confirm is not, i still holds
        // R.id.txt_confirm. The exception then reports that resource name.
        int i = R.id.ll_btn;
        LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.ll_btn);
        if (linearLayout != null) {
            i = R.id.rc_language;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.rc_language);
            if (recyclerView != null) {
                i = R.id.txt_cancel;
                TextView textView = ViewBindings.findChildViewById(rootView, R.id.txt_cancel);
                if (textView != null) {
                    i = R.id.txt_confirm;
                    TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.txt_confirm);
                    if (textView2 != null) {
                        i = R.id.txt_title;
                        TextView textView3 = ViewBindings.findChildViewById(rootView, R.id.txt_title);
                        if (textView3 != null) {
                            i = R.id.view_exit;
                            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, R.id.view_exit);
                            if (relativeLayout != null) {
                                // The root itself is only cast, never looked up. A layout whose
                                // root is not a FrameLayout throws ClassCastException here, after
                                // all six children were found.
                                return new LanguagePickerDialogBinding((FrameLayout) rootView, linearLayout, recyclerView, textView, textView2, textView3, relativeLayout);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static LanguagePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated view has no parent-derived layout params
        // and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguagePickerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here so the returned view is the dialog root bind expects.
        // When z is true the view is added to viewGroup manually, which then must not be null.
        View inflate = inflater.inflate(R.layout.lp_dialog_language_picker, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
