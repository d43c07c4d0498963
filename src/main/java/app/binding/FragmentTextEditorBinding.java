/*
 * Binds the fragment_text_editor layout: six tab TextViews, a menu LinearLayout and six included
 * sub-layouts, each wrapped in its own binding class. bind walks the ids in a fixed order. For
 * each included layout, it finds the child view and immediately passes it to that class's bind, so
 * any checks on a sub-layout's contents are left to that class. The binding is returned only after
 * the last tab lookup succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public final class FragmentTextEditorBinding implements ViewBinding {
  /**
   * Typed as plain View, and bind stores the root without a cast, so the layout root may be any
   * view type.
   */
  @NonNull
  public final View rootView;

  /**
   * This field and the five other sub-layout fields hold bindings, not views; each binding's root
   * is the child found under the matching layout_text_* id.
   */
  @NonNull
  public final Text3dBinding layoutText3d;

  @NonNull
  public final TextBackgroundBinding layoutTextBackground;

  @NonNull
  public final LayoutTextColorBinding layoutTextColors;

  @NonNull
  public final LayoutTextControlBinding layoutTextControls;

  @NonNull
  public final LinearLayout layoutTextEditorMenu;

  @NonNull
  public final LayoutTextFontsBinding layoutTextFonts;

  @NonNull
  public final TextShadowBinding layoutTextShadow;

  /**
   * The tab* fields are matched to tv* ids in bind, not to ids of the same name.
   */
  @NonNull
  public final TextView tab3d;

  @NonNull
  public final TextView tabBackground;

  @NonNull
  public final TextView tabColor;

  @NonNull
  public final TextView tabControls;

  @NonNull
  public final TextView tabFonts;

  @NonNull
  public final TextView tabShadow;

  public FragmentTextEditorBinding(@NonNull View rootView,
      @NonNull Text3dBinding layoutText3d, @NonNull TextBackgroundBinding layoutTextBackground,
      @NonNull LayoutTextColorBinding layoutTextColors,
      @NonNull LayoutTextControlBinding layoutTextControls,
      @NonNull LinearLayout layoutTextEditorMenu, @NonNull LayoutTextFontsBinding layoutTextFonts,
      @NonNull TextShadowBinding layoutTextShadow, @NonNull TextView tab3d,
      @NonNull TextView tabBackground, @NonNull TextView tabColor, @NonNull TextView tabControls,
      @NonNull TextView tabFonts, @NonNull TextView tabShadow) {
    this.rootView = rootView;
    this.layoutText3d = layoutText3d;
    this.layoutTextBackground = layoutTextBackground;
    this.layoutTextColors = layoutTextColors;
    this.layoutTextControls = layoutTextControls;
    this.layoutTextEditorMenu = layoutTextEditorMenu;
    this.layoutTextFonts = layoutTextFonts;
    this.layoutTextShadow = layoutTextShadow;
    this.tab3d = tab3d;
    this.tabBackground = tabBackground;
    this.tabColor = tabColor;
    this.tabControls = tabControls;
    this.tabFonts = tabFonts;
    this.tabShadow = tabShadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root handed to bind; with
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_text_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextEditorBinding bind(@NonNull View rootView) {
    // Each required child that is missing breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.layout_text_3d;
      // Looked up as plain View because only the nested bind uses it; the sub-binding is built at
      // once, before the remaining ids are checked.
      View layoutText3d = ViewBindings.findChildViewById(rootView, id);
      if (layoutText3d == null) {
        break missingId;
      }
      // This nested bind runs before the later lookups, so if it throws, any ids missing further
      // down are never reported.
      Text3dBinding binding_layoutText3d = Text3dBinding.bind(layoutText3d);

      id = R.id.layout_text_background;
      View layoutTextBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextBackground == null) {
        break missingId;
      }
      TextBackgroundBinding binding_layoutTextBackground = TextBackgroundBinding.bind(layoutTextBackground);

      id = R.id.layout_text_colors;
      View layoutTextColors = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextColors == null) {
        break missingId;
      }
      LayoutTextColorBinding binding_layoutTextColor = LayoutTextColorBinding.bind(layoutTextColors);

      id = R.id.layout_text_controls;
      View layoutTextControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextControls == null) {
        break missingId;
      }
      LayoutTextControlBinding binding_layoutTextControl = LayoutTextControlBinding.bind(layoutTextControls);

      id = R.id.layout_text_editor_menu;
      // The menu is the only layout_* child kept as a raw LinearLayout rather than wrapped in a
      // binding class.
      LinearLayout layoutTextEditorMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextEditorMenu == null) {
        break missingId;
      }

      id = R.id.layout_text_fonts;
      View layoutTextFonts = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextFonts == null) {
        break missingId;
      }
      LayoutTextFontsBinding binding_layoutTextFonts = LayoutTextFontsBinding.bind(layoutTextFonts);

      id = R.id.layout_text_shadow;
      View layoutTextShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextShadow == null) {
        break missingId;
      }
      TextShadowBinding binding_layoutTextShadow = TextShadowBinding.bind(layoutTextShadow);

      // tab3d is found by tv3DEffect, tabColor by tvColors, tabControls by tvControls, and so on.
      id = R.id.tv3DEffect;
      TextView tab3d = ViewBindings.findChildViewById(rootView, id);
      if (tab3d == null) {
        break missingId;
      }

      // The field tabBackground is looked up by id tvBG; renaming either breaks the match.
      id = R.id.tvBG;
      TextView tabBackground = ViewBindings.findChildViewById(rootView, id);
      if (tabBackground == null) {
        break missingId;
      }

      id = R.id.tvColors;
      TextView tabColor = ViewBindings.findChildViewById(rootView, id);
      if (tabColor == null) {
        break missingId;
      }

      id = R.id.tvControls;
      TextView tabControls = ViewBindings.findChildViewById(rootView, id);
      if (tabControls == null) {
        break missingId;
      }

      id = R.id.tvFonts;
      TextView tabFonts = ViewBindings.findChildViewById(rootView, id);
      if (tabFonts == null) {
        break missingId;
      }

      id = R.id.tvShadow;
      TextView tabShadow = ViewBindings.findChildViewById(rootView, id);
      if (tabShadow == null) {
        break missingId;
      }

      // The argument order must match the constructor: the menu sits between the control and font
      // bindings, and the six tabs come last.
      return new FragmentTextEditorBinding(rootView, binding_layoutText3d,
          binding_layoutTextBackground, binding_layoutTextColor, binding_layoutTextControl,
          layoutTextEditorMenu, binding_layoutTextFonts, binding_layoutTextShadow, tab3d,
          tabBackground, tabColor, tabControls, tabFonts, tabShadow);
    }
    // Reached only by a break; id then holds the last id assigned, which is the first one found
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
