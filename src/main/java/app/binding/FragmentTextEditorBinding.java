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

/**
 * Binds the text editor; six children are bound as nested bindings, the rest as plain views.
 */
public final class FragmentTextEditorBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final Text3dBinding layoutText3d;

  @NonNull
  public final TextBackgroundBinding layoutTextBackground;

  @NonNull
  public final LayoutTextColorBinding layoutTextColor;

  @NonNull
  public final LayoutTextControlBinding layoutTextControl;

  @NonNull
  public final LinearLayout layoutTextEditorMenu;

  @NonNull
  public final LayoutTextFontsBinding layoutTextFonts;

  @NonNull
  public final TextShadowBinding layoutTextShadow;

  @NonNull
  public final TextView tv3DEffect;

  @NonNull
  public final TextView tvBackground;

  @NonNull
  public final TextView tvColors;

  @NonNull
  public final TextView tvControls;

  @NonNull
  public final TextView tvFonts;

  @NonNull
  public final TextView tvShadow;

  public FragmentTextEditorBinding(@NonNull View rootView,
      @NonNull Text3dBinding layoutText3d, @NonNull TextBackgroundBinding layoutTextBackground,
      @NonNull LayoutTextColorBinding layoutTextColor,
      @NonNull LayoutTextControlBinding layoutTextControl,
      @NonNull LinearLayout layoutTextEditorMenu, @NonNull LayoutTextFontsBinding layoutTextFonts,
      @NonNull TextShadowBinding layoutTextShadow, @NonNull TextView tv3DEffect,
      @NonNull TextView tvBackground, @NonNull TextView tvColors, @NonNull TextView tvControls,
      @NonNull TextView tvFonts, @NonNull TextView tvShadow) {
    this.rootView = rootView;
    this.layoutText3d = layoutText3d;
    this.layoutTextBackground = layoutTextBackground;
    this.layoutTextColor = layoutTextColor;
    this.layoutTextControl = layoutTextControl;
    this.layoutTextEditorMenu = layoutTextEditorMenu;
    this.layoutTextFonts = layoutTextFonts;
    this.layoutTextShadow = layoutTextShadow;
    this.tv3DEffect = tv3DEffect;
    this.tvBackground = tvBackground;
    this.tvColors = tvColors;
    this.tvControls = tvControls;
    this.tvFonts = tvFonts;
    this.tvShadow = tvShadow;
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
    // Inflated unattached; the inflated root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.fragment_text_editor, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextEditorBinding bind(@NonNull View rootView) {
    // Each required child that is missing breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.layoutText3d;
      View layoutText3d = ViewBindings.findChildViewById(rootView, id);
      if (layoutText3d == null) {
        break missingId;
      }
      // The included layout is bound right away, so its required children are checked before the
      // next id here.
      Text3dBinding binding_layoutText3d = Text3dBinding.bind(layoutText3d);

      id = R.id.layoutTextBackground;
      View layoutTextBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextBackground == null) {
        break missingId;
      }
      TextBackgroundBinding binding_layoutTextBackground = TextBackgroundBinding.bind(layoutTextBackground);

      id = R.id.layoutTextColor;
      View layoutTextColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextColor == null) {
        break missingId;
      }
      LayoutTextColorBinding binding_layoutTextColor = LayoutTextColorBinding.bind(layoutTextColor);

      id = R.id.layoutTextControl;
      View layoutTextControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextControl == null) {
        break missingId;
      }
      LayoutTextControlBinding binding_layoutTextControl = LayoutTextControlBinding.bind(layoutTextControl);

      // The field layoutTextEditorMenu is looked up by the snake_case id layout_text_editor_menu.
      id = R.id.layout_text_editor_menu;
      LinearLayout layoutTextEditorMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextEditorMenu == null) {
        break missingId;
      }

      id = R.id.layoutTextFonts;
      View layoutTextFonts = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextFonts == null) {
        break missingId;
      }
      LayoutTextFontsBinding binding_layoutTextFonts = LayoutTextFontsBinding.bind(layoutTextFonts);

      id = R.id.layoutTextShadow;
      View layoutTextShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextShadow == null) {
        break missingId;
      }
      TextShadowBinding binding_layoutTextShadow = TextShadowBinding.bind(layoutTextShadow);

      id = R.id.tv3DEffect;
      TextView tv3DEffect = ViewBindings.findChildViewById(rootView, id);
      if (tv3DEffect == null) {
        break missingId;
      }

      // The field tvBackground is looked up by id tvBG; renaming either breaks the match.
      id = R.id.tvBG;
      TextView tvBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvBackground == null) {
        break missingId;
      }

      id = R.id.tvColors;
      TextView tvColors = ViewBindings.findChildViewById(rootView, id);
      if (tvColors == null) {
        break missingId;
      }

      id = R.id.tvControls;
      TextView tvControls = ViewBindings.findChildViewById(rootView, id);
      if (tvControls == null) {
        break missingId;
      }

      id = R.id.tvFonts;
      TextView tvFonts = ViewBindings.findChildViewById(rootView, id);
      if (tvFonts == null) {
        break missingId;
      }

      id = R.id.tvShadow;
      TextView tvShadow = ViewBindings.findChildViewById(rootView, id);
      if (tvShadow == null) {
        break missingId;
      }

      return new FragmentTextEditorBinding(rootView, binding_layoutText3d,
          binding_layoutTextBackground, binding_layoutTextColor, binding_layoutTextControl,
          layoutTextEditorMenu, binding_layoutTextFonts, binding_layoutTextShadow, tv3DEffect,
          tvBackground, tvColors, tvControls, tvFonts, tvShadow);
    }
    // id names the first missing direct child of this layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
