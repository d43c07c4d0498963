/*
 * Binds the activity_onboarding layout under a ConstraintLayout root. The binding exposes the
 * start button, the dots indicator, a native-ad view and the ViewPager2. inflate builds the views
 * and bind looks up the four children in order. It throws on the first absent one, so a returned
 * binding never holds a null child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanbenix.tormezo.MySmallNativeView;
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OnboardingActivityBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton btnStart;
    @NonNull
    public final DotsIndicator indicator;
    @NonNull
    public final MySmallNativeView nativeAds;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ViewPager2 viewPager;

    public OnboardingActivityBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatButton appCompatButton, @NonNull DotsIndicator dotsIndicator, @NonNull MySmallNativeView mySmallNativeView, @NonNull ViewPager2 viewPager2) {
        this.root = constraintLayout;
        this.btnStart = appCompatButton;
        this.indicator = dotsIndicator;
        this.nativeAds = mySmallNativeView;
        this.viewPager = viewPager2;
    }

    @NonNull
    public static OnboardingActivityBinding bind(@NonNull View rootView) {
        // Each lookup first stores its ID in i. If btnStart and indicator exist but nativeAds does
        // not, the exception message names nativeAds.
        int i = R.id.btnStart;
        AppCompatButton appCompatButton = ViewBindings.findChildViewById(rootView, R.id.btnStart);
        if (appCompatButton != null) {
            i = R.id.indicator;
            DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, R.id.indicator);
            if (dotsIndicator != null) {
                i = R.id.nativeAds;
                // The native-ad view is a required child like the others. A layout variant without
                // it cannot be bound at all.
                MySmallNativeView mySmallNativeView = ViewBindings.findChildViewById(rootView, R.id.nativeAds);
                if (mySmallNativeView != null) {
                    i = R.id.viewPager;
                    ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, R.id.viewPager);
                    if (viewPager2 != null) {
                        return new OnboardingActivityBinding((ConstraintLayout) rootView, appCompatButton, dotsIndicator, mySmallNativeView, viewPager2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so the result is the layout root, not the parent. When z is
        // true the view is added to viewGroup, which then must be non-null.
        View inflate = inflater.inflate(R.layout.activity_onboarding, viewGroup, false);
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
