/*
 * Binds the views of R.layout.activity_main, whose root is a DrawerLayout, to typed final fields.
 * inflate builds the tree and passes its root to bind. bind looks up twenty-three child views by
 * id in a fixed order and creates the instance only when every required one was found. The
 * bottomNavigation and tabLayout lookups are not checked, so those two fields may be null and
 * callers must test them before use. Every other field is non-null once construction succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanbenix.tormezo.MyBannerView;
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout root;

  @NonNull
  public final MyBannerView banner;

  /**
   * Although it is a layout helper rather than a visible view, the barrier is required: if it is
   * missing, bind aborts just as it would for a missing button.
   */
  @NonNull
  public final Barrier barrierNavHeader;

  /**
   * This field is nullable because bind stores the lookup result without checking it, so a layout
   * without R.id.bottom_navigation still binds.
   */
  @Nullable
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FloatingActionButton btnAdd;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnGetPro;

  @NonNull
  public final ImageView btnMainMenu;

  @NonNull
  public final ConstraintLayout ctHeader;

  @NonNull
  public final TextView itemFeedback;

  @NonNull
  public final TextView itemGetPro;

  @NonNull
  public final TextView itemInfo;

  @NonNull
  public final TextView itemLanguage;

  @NonNull
  public final TextView itemPrivacyPolicy;

  @NonNull
  public final TextView itemRate;

  @NonNull
  public final TextView itemShareApp;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView navHeader;

  @NonNull
  public final NavigationView navigation;

  @NonNull
  public final SwitchCompat swPortrait;

  /**
   * This field is nullable for the same reason as bottomNavigation: the tabLayout lookup is never
   * checked.
   */
  @Nullable
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNavTitle;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * The constructor stores the references as given and checks none of them. The non-null
   * guarantees on the fields come only from bind.
   */
  public ActivityMainBinding(@NonNull DrawerLayout root, @NonNull MyBannerView banner,
      @NonNull Barrier barrierNavHeader, @Nullable BottomNavigationView bottomNavigation,
      @NonNull FloatingActionButton btnAdd, @NonNull ImageView btnBack,
      @NonNull TextView btnGetPro, @NonNull ImageView btnMainMenu,
      @NonNull ConstraintLayout ctHeader, @NonNull TextView itemFeedback,
      @NonNull TextView itemGetPro, @NonNull TextView itemInfo, @NonNull TextView itemLanguage,
      @NonNull TextView itemPrivacyPolicy, @NonNull TextView itemRate,
      @NonNull TextView itemShareApp, @NonNull ConstraintLayout mainLayout,
      @NonNull ImageView navHeader, @NonNull NavigationView navigation,
      @NonNull SwitchCompat swPortrait, @Nullable TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvNavTitle, @NonNull ViewPager2 viewpager) {
    this.root = root;
    this.banner = banner;
    this.barrierNavHeader = barrierNavHeader;
    this.bottomNavigation = bottomNavigation;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnGetPro = btnGetPro;
    this.btnMainMenu = btnMainMenu;
    this.ctHeader = ctHeader;
    this.itemFeedback = itemFeedback;
    this.itemGetPro = itemGetPro;
    this.itemInfo = itemInfo;
    this.itemLanguage = itemLanguage;
    this.itemPrivacyPolicy = itemPrivacyPolicy;
    this.itemRate = itemRate;
    this.itemShareApp = itemShareApp;
    this.mainLayout = mainLayout;
    this.navHeader = navHeader;
    this.navigation = navigation;
    this.swPortrait = swPortrait;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvNavTitle = tvNavTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the view returned is always the
    // activity_main root, which bind then casts to DrawerLayout.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, a non-null parent is required, because addView is called on
    // parent with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // When a required view is missing, id names it in the exception below.
    int id;
    // Each failed lookup breaks out of this labeled block and falls to the throw below. The block
    // can only end normally through its return.
    missingId: {
      // Lookups run in this order, so when several views are missing the message names only the
      // first. For example, if banner and toolbar are both absent, it reports banner.
      id = R.id.banner;
      MyBannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.barrier_nav_header;
      Barrier barrierNavHeader = ViewBindings.findChildViewById(rootView, id);
      if (barrierNavHeader == null) {
        break missingId;
      }

      // There is no null check after this lookup. id is overwritten with btn_add on the next step,
      // so a missing bottom_navigation can never be the id the exception reports.
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_add;
      FloatingActionButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_get_pro;
      TextView btnGetPro = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPro == null) {
        break missingId;
      }

      id = R.id.btn_main_menu;
      ImageView btnMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMainMenu == null) {
        break missingId;
      }

      id = R.id.ct_header;
      ConstraintLayout ctHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctHeader == null) {
        break missingId;
      }

      id = R.id.item_feedback;
      TextView itemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedback == null) {
        break missingId;
      }

      id = R.id.item_get_pro;
      TextView itemGetPro = ViewBindings.findChildViewById(rootView, id);
      if (itemGetPro == null) {
        break missingId;
      }

      id = R.id.item_info;
      TextView itemInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemInfo == null) {
        break missingId;
      }

      id = R.id.item_language;
      TextView itemLanguage = ViewBindings.findChildViewById(rootView, id);
      if (itemLanguage == null) {
        break missingId;
      }

      id = R.id.item_privacy_policy;
      TextView itemPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.item_rate;
      TextView itemRate = ViewBindings.findChildViewById(rootView, id);
      if (itemRate == null) {
        break missingId;
      }

      id = R.id.item_share_app;
      TextView itemShareApp = ViewBindings.findChildViewById(rootView, id);
      if (itemShareApp == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.nav_header;
      ImageView navHeader = ViewBindings.findChildViewById(rootView, id);
      if (navHeader == null) {
        break missingId;
      }

      id = R.id.navigation;
      NavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.sw_portrait;
      SwitchCompat swPortrait = ViewBindings.findChildViewById(rootView, id);
      if (swPortrait == null) {
        break missingId;
      }

      // Like bottom_navigation, this lookup is unchecked, and a null tabLayout is passed straight
      // into the constructor.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_nav_title;
      TextView tvNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNavTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The DrawerLayout cast comes after all lookups. If every view is found but the root has
      // another type, the result is a ClassCastException, not the missing-view exception.
      return new ActivityMainBinding((DrawerLayout) rootView, banner, barrierNavHeader,
          bottomNavigation, btnAdd, btnBack, btnGetPro, btnMainMenu, ctHeader, itemFeedback,
          itemGetPro, itemInfo, itemLanguage, itemPrivacyPolicy, itemRate, itemShareApp, mainLayout,
          navHeader, navigation, swPortrait, tabLayout, toolbar, tvNavTitle, viewpager);
    }
    // Only a required lookup can reach this point, so id here is never bottom_navigation or
    // tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view must catch NullPointerException, because that is
    // the type thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
