/*
 * Binds the activity_privacy layout, exposing a back ImageView, a Toolbar and a WebView under a
 * ConstraintLayout root. inflate builds the views and bind finds the three children in order. A
 * missing child throws NullPointerException naming its resource instead of returning a partial
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrivacyActivityBinding implements ViewBinding {
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WebView webView;

    public PrivacyActivityBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull Toolbar toolbar2, @NonNull WebView webView2) {
        this.root = constraintLayout;
        this.btnBack = imageView;
        this.toolbar = toolbar2;
        this.webView = webView2;
    }

    @NonNull
    public static PrivacyActivityBinding bind(@NonNull View rootView) {
        // i tracks the ID being searched. If btn_back and toolbar are found but webView is not,
        // the message names webView.
        int i = R.id.btn_back;
        ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.btn_back);
        if (imageView != null) {
            i = R.id.toolbar;
            Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar2 != null) {
                i = R.id.webView;
                WebView webView2 = ViewBindings.findChildViewById(rootView, R.id.webView);
                if (webView2 != null) {
                    return new PrivacyActivityBinding((ConstraintLayout) rootView, imageView, toolbar2, webView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static PrivacyActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivacyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating unattached keeps the returned view the root that bind casts. The parent is
        // still used for layout params, and when z is true the view is added to viewGroup, which
        // must then be non-null.
        View inflate = inflater.inflate(R.layout.activity_privacy, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
