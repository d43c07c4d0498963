/*
 * Holds typed references to the views of the activity_art_gallery layout, whose root is a
 * ConstraintLayout holding a MyBannerView, TabLayout, Toolbar and ViewPager2. inflate and
 * inflateInto build the view tree and hand it to bind. bind finds each required child by id and
 * throws before constructing anything if one is absent. Callers then use getRoot as the content
 * view and the public final fields to reach the children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanbenix.tormezo.MyBannerView;
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityArtGalleryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MyBannerView bannerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityArtGalleryBinding(@NonNull ConstraintLayout root,
      @NonNull MyBannerView bannerView, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.bannerView = bannerView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityArtGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no parent-derived layout params and is left detached.
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static ActivityArtGalleryBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply the root's layout params; the
    // view is added by hand only when attachToParent is true, which then requires a non-null
    // parent.
    View view = inflater.inflate(R.layout.activity_art_gallery, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityArtGalleryBinding bind(@NonNull View rootView) {
    // On a missing required view, break out and report its id.
    int id;
    missingId: {
      // The id is banerView while the field is bannerView; the layout must declare the id exactly
      // as written here.
      id = R.id.banerView;
      MyBannerView bannerView = (MyBannerView)ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout)ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2)ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityArtGalleryBinding((ConstraintLayout) rootView, bannerView, tabLayout,
          toolbar, viewPager);
    }
    // id still holds the last id tried, so the message names the first missing view; for example,
    // a layout lacking tabLayout yields its full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
