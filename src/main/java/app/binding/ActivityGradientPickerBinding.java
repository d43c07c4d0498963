/*
 * Collects the views of the gradient picker layout, inflated from
 * activity_gradient_picker_activty, into one immutable holder. The inflate overloads create the
 * tree and hand it to bind. bind resolves seventeen child views by id in a fixed order and throws
 * on the first absent one, naming it. The found views, covering direction images, color swatches,
 * a radio group, a seek bar and container layouts, become public final fields next to the root
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGradientPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDirDown;

  @NonNull
  public final ImageView imgDirDownLeft;

  @NonNull
  public final ImageView imgDirDownRight;

  @NonNull
  public final ImageView imgDirRight;

  @NonNull
  public final ShapeableImageView imgEndColor;

  @NonNull
  public final ShapeableImageView imgPreview;

  @NonNull
  public final ShapeableImageView imgStartColor;

  @NonNull
  public final ImageView imgSwap;

  @NonNull
  public final LinearLayout layoutLinearDirection;

  @NonNull
  public final ConstraintLayout layoutPreview;

  @NonNull
  public final LinearLayout layoutRadialRadius;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbLinear;

  @NonNull
  public final RadioButton rbRadial;

  @NonNull
  public final SeekBar seekBarRadial;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPreview;

  /**
   * Assigns each argument to its field without validation; a caller other than bind must itself
   * make sure none is null, as the annotations require.
   */
  public ActivityGradientPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDirDown, @NonNull ImageView imgDirDownLeft,
      @NonNull ImageView imgDirDownRight, @NonNull ImageView imgDirRight,
      @NonNull ShapeableImageView imgEndColor, @NonNull ShapeableImageView imgPreview,
      @NonNull ShapeableImageView imgStartColor, @NonNull ImageView imgSwap,
      @NonNull LinearLayout layoutLinearDirection, @NonNull ConstraintLayout layoutPreview,
      @NonNull LinearLayout layoutRadialRadius, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rbLinear, @NonNull RadioButton rbRadial, @NonNull SeekBar seekBarRadial,
      @NonNull Toolbar toolbar, @NonNull TextView tvPreview) {
    this.rootView = rootView;
    this.imgDirDown = imgDirDown;
    this.imgDirDownLeft = imgDirDownLeft;
    this.imgDirDownRight = imgDirDownRight;
    this.imgDirRight = imgDirRight;
    this.imgEndColor = imgEndColor;
    this.imgPreview = imgPreview;
    this.imgStartColor = imgStartColor;
    this.imgSwap = imgSwap;
    this.layoutLinearDirection = layoutLinearDirection;
    this.layoutPreview = layoutPreview;
    this.layoutRadialRadius = layoutRadialRadius;
    this.radioGroup = radioGroup;
    this.rbLinear = rbLinear;
    this.rbRadial = rbRadial;
    this.seekBarRadial = seekBarRadial;
    this.toolbar = toolbar;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGradientPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGradientPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource named here is activity_gradient_picker_activty, so renaming that
    // resource means updating this reference. Attach is false so parent only supplies layout
    // params, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_gradient_picker_activty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGradientPickerBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookup order decides which view is reported: with imgSwap and toolbar both absent, the break
    // happens at imgSwap and toolbar is never searched.
    missingId: {
      id = R.id.imgDirDown;
      ImageView imgDirDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDirDown == null) {
        break missingId;
      }

      id = R.id.imgDirDownLeft;
      ImageView imgDirDownLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgDirDownLeft == null) {
        break missingId;
      }

      // The field imgDirDownRight is resolved from the id imgDirDownRigh, so the layout must
      // declare that exact id; if the layout used the field name instead, bind would throw here.
      id = R.id.imgDirDownRigh;
      ImageView imgDirDownRight = ViewBindings.findChildViewById(rootView, id);
      if (imgDirDownRight == null) {
        break missingId;
      }

      id = R.id.imgDirRight;
      ImageView imgDirRight = ViewBindings.findChildViewById(rootView, id);
      if (imgDirRight == null) {
        break missingId;
      }

      id = R.id.imgEndColor;
      ShapeableImageView imgEndColor = ViewBindings.findChildViewById(rootView, id);
      if (imgEndColor == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ShapeableImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.imgStartColor;
      ShapeableImageView imgStartColor = ViewBindings.findChildViewById(rootView, id);
      if (imgStartColor == null) {
        break missingId;
      }

      id = R.id.imgSwap;
      ImageView imgSwap = ViewBindings.findChildViewById(rootView, id);
      if (imgSwap == null) {
        break missingId;
      }

      // Snake-case layout ids such as layout_linear_direction map to the camel-case fields
      // layoutLinearDirection, layoutPreview and layoutRadialRadius.
      id = R.id.layout_linear_direction;
      LinearLayout layoutLinearDirection = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinearDirection == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      // layout_preview is found as a child ConstraintLayout, separate from the root
      // ConstraintLayout that later becomes rootView.
      ConstraintLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.layout_radial_radius;
      LinearLayout layoutRadialRadius = ViewBindings.findChildViewById(rootView, id);
      if (layoutRadialRadius == null) {
        break missingId;
      }

      // radioGroup and its two RadioButtons are found independently by id; nothing here checks
      // that rbLinear and rbRadial sit inside radioGroup.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbLinear;
      RadioButton rbLinear = ViewBindings.findChildViewById(rootView, id);
      if (rbLinear == null) {
        break missingId;
      }

      id = R.id.rbRadial;
      RadioButton rbRadial = ViewBindings.findChildViewById(rootView, id);
      if (rbRadial == null) {
        break missingId;
      }

      id = R.id.seekBarRadial;
      SeekBar seekBarRadial = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRadial == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      // The root cast happens only after all seventeen lookups succeed, so a root of the wrong
      // type raises ClassCastException rather than the missing-view error.
      return new ActivityGradientPickerBinding((ConstraintLayout) rootView, imgDirDown,
          imgDirDownLeft, imgDirDownRight, imgDirRight, imgEndColor, imgPreview, imgStartColor,
          imgSwap, layoutLinearDirection, layoutPreview, layoutRadialRadius, radioGroup, rbLinear,
          rbRadial, seekBarRadial, toolbar, tvPreview);
    }
    // getResourceName turns the stored int id back into its package:id/name string for the
    // message. The thrown type is NullPointerException, so code handling a broken layout must
    // catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
