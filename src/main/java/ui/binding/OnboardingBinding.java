/*
 * Binds an onboarding layout: a title text, a ViewPager2 with its DotsIndicator, a
 * MySmallNativeView and a RelativeLayout, all under a root ConstraintLayout. inflate creates the
 * tree from the onboarding layout and forwards it to bind. bind finds the five children by id in
 * order and stops with NullPointerException naming the first one absent. All fields are final, so
 * the references stay fixed for the life of the binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanbenix.tormezo.MySmallNativeView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OnboardingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final DotsIndicator dotsIndicator;

    /**
     * Required like every other child here; a layout without this id cannot be bound at all.
     */
    @NonNull
    public final MySmallNativeView nativeAdView;

    @NonNull
    public final RelativeLayout adContainer;

    @NonNull
    public final ViewPager2 viewPager;

    public OnboardingBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView titleText, @NonNull DotsIndicator dotsIndicator, @NonNull MySmallNativeView nativeAdView, @NonNull RelativeLayout adContainer, @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.dotsIndicator = dotsIndicator;
        this.nativeAdView = nativeAdView;
        this.adContainer = adContainer;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params unless attachToParent is true, in which case the root is
     * added to it and parent must be non-null.
     */
    @NonNull
    public static OnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.Layout2.onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id = ResourceIds.Id.onboardingTitleText;
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ResourceIds.Id.dotsIndicator;
            DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dotsIndicator != null) {
                id = ResourceIds.Id.nativeAdView;
                // The generic lookup result is cast on assignment, so a view with this id but of
                // another type throws ClassCastException here rather than yielding null.
                MySmallNativeView nativeAdView = ViewBindings.findChildViewById(rootView, id);
                if (nativeAdView != null) {
                    id = ResourceIds.Id.adContainer;
                    RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
                    if (adContainer != null) {
                        id = ResourceIds.Id.viewPager;
                        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                        if (viewPager != null) {
                            // All five children were found; the root is cast to ConstraintLayout
                            // without a check.
                            return new OnboardingBinding((ConstraintLayout) rootView, titleText, dotsIndicator, nativeAdView, adContainer, viewPager);
                        }
                    }
                }
            }
        }
        // Example: if the title, indicator and native view are found but adContainer is missing,
        // id holds adContainer and viewPager is never looked up.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
