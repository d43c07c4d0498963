/*
 * Holds typed references to the views of the activity_art_image_picker layout: a CoordinatorLayout
 * root containing a crop view, a ratio list, a toolbar, two shape labels and an inner
 * ConstraintLayout. inflate and inflateInto build the tree and call bind. bind throws if any of
 * six required views is missing. It accepts the guideline, shape layout and center view being
 * absent, so those three fields can be null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImageView;
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityArtImagePickerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final CropImageView cropView;

  /**
   * May be null: bind looks up the guideline without the missing-view check, so code using it must
   * test for null first.
   */
  @Nullable
  public final Guideline guideline;

  @Nullable
  public final LinearLayout layoutShape;

  /**
   * This is the child with id rootView, distinct from root, which is the CoordinatorLayout
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView ratioList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView ovalText;

  @NonNull
  public final TextView rectangleText;

  @Nullable
  public final View centerView;

  public ActivityArtImagePickerBinding(@NonNull CoordinatorLayout root,
      @NonNull CropImageView cropView, @Nullable Guideline guideline,
      @Nullable LinearLayout layoutShape, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView ratioList, @NonNull Toolbar toolbar, @NonNull TextView ovalText,
      @NonNull TextView rectangleText, @Nullable View centerView) {
    this.root = root;
    this.cropView = cropView;
    this.guideline = guideline;
    this.layoutShape = layoutShape;
    this.rootLayout = rootLayout;
    this.ratioList = ratioList;
    this.toolbar = toolbar;
    this.ovalText = ovalText;
    this.rectangleText = rectangleText;
    this.centerView = centerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityArtImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static ActivityArtImagePickerBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done separately so
    // the binding works with or without a parent.
    View view = inflater.inflate(R.layout.activity_art_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityArtImagePickerBinding bind(@NonNull View rootView) {
    // On a missing required view, break out and report its id; optional views may be null.
    int id;
    missingId: {
      // Lookups run in this order, and the first null one ends the block; an earlier view missing
      // hides any later ones from the error.
      id = R.id.cropView;
      CropImageView cropView = (CropImageView)ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      // Guideline and shape layout are read without a check, so a layout lacking them still binds,
      // with null in these fields.
      Guideline guideline = (Guideline)ViewBindings.findChildViewById(rootView, R.id.guideline);

      LinearLayout layoutShape = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.layout_shape);

      id = R.id.rootView;
      ConstraintLayout rootLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The list is looked up under rvRatio and stored as ratioList.
      id = R.id.rvRatio;
      RecyclerView ratioList = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
      if (ratioList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvOval;
      TextView ovalText = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (ovalText == null) {
        break missingId;
      }

      id = R.id.tvRectangle;
      TextView rectangleText = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (rectangleText == null) {
        break missingId;
      }

      // Optional like the guideline: a null result is stored as is.
      View centerView = ViewBindings.findChildViewById(rootView, R.id.viewCenter);

      // The casts assume the layout root is a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new ActivityArtImagePickerBinding((CoordinatorLayout) rootView, cropView, guideline,
          layoutShape, rootLayout, ratioList, toolbar, ovalText, rectangleText, centerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
