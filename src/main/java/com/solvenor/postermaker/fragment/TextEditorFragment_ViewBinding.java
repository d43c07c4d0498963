/*
 * Wires a TextEditorFragment to its inflated layout. The constructor looks up each required view
 * under a source root, stores typed references in the fragment's fields, and attaches click
 * listeners that forward to the fragment's handler methods. Views that only trigger a handler,
 * with no fragment field, are still kept in this object's own fields so their listeners can be
 * detached later. unbind reverses this by nulling the fragment's view fields and clearing every
 * listener the constructor set, and it can succeed only once per instance.
 */
package com.solvenor.postermaker.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import uz.shift.colorpicker.LineColorPicker;

/**
 * Unbinder for one fragment instance; it holds the fragment and each clicked view so that unbind
 * can undo exactly what the constructor set up.
 */
public class TextEditorFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null here to detect a second call.
     */
    private TextEditorFragment target;
    /**
     * Each view field here keeps one clicked view only so unbind can remove its listener; no other
     * code in this class reads them.
     */
    private View  viewTvControls;
    private View  viewTvFonts;
    private View  viewTvColor;
    private View  viewTvShadow;
    private View  viewTvBG;
    private View viewTv3DEffect;
    private View viewMoveLeft;
    private View viewMoveUp;
    private View viewMoveRight;
    private View viewMoveDown;
    /**
     * From here down the views have no matching fragment field, so the reference in this binding
     * is the only handle unbind has to them.
     */
    private View viewAlignLeft;
    private View viewAlignRight;
    private View viewAlignCenter;
    private View viewDuplicate;
    private View viewEdit;
    private View viewTextColorPicker;
    private View viewTextPalette;
    private View viewTextShadowColorPicker;
    private View viewTextShadowPalette;
    private View viewTextBGPalette;
    private View viewTextBGColorPicker;
    private View viewRemoveTexture;

    /**
     * source is the root to search. Every lookup below is required, so a layout missing any id, or
     * holding a view of another type, makes the constructor throw with a message that includes the
     * quoted description, instead of leaving a null field behind.
     */
    @UiThread
    public TextEditorFragment_ViewBinding(final TextEditorFragment target, View source) {
        this.target=target;
        // The view is fetched once, and that same instance is cast into the fragment field, kept
        // for unbind, and given the listener, so all three refer to one object.
        View view=Utils.findRequiredView(source,R.id.tvControls,"field 'tvControls' and method 'onTvControlClick'");
        target.tvControls=Utils.castView(view,R.id.tvControls,"field 'tvControls'",TextView.class);
        this.viewTvControls=view;
        // The listener captures the constructor's final target parameter, not this.target, so
        // nulling this.target in unbind does not disable it; only removing the listener from the
        // view does.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvControlClick();
            }
        });
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such
        // listeners and runs doClick only while it is set, so two quick taps on any of these
        // views, before a reset posted to the view's queue runs, call just one handler.
        View view1=Utils.findRequiredView(source,R.id.tvFonts,"field 'tvFonts' and method 'onTvFontsClick'");
        target.tvFonts=Utils.castView(view1,R.id.tvFonts,"field 'tvFonts'",TextView.class);
        this.viewTvFonts=view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvFontsClick();
            }
        });
        // The layout id is tvColors while the fragment field is tvColor; the description uses the
        // field name, so an error message will not show the id as spelled in the layout.
        View view2=Utils.findRequiredView(source,R.id.tvColors,"field 'tvColor' and method 'onTvColorClick'");
        target.tvColor=Utils.castView(view2,R.id.tvColors,"field 'tvColor'",TextView.class);
        this.viewTvColor=view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvColorClick();
            }
        });
        View view3=Utils.findRequiredView(source,R.id.tvShadow,"field 'tvShadow' and method 'onTvShadowClick'");
        target.tvShadow=Utils.castView(view3,R.id.tvShadow,"field 'tvShadow'",TextView.class);
        this.viewTvShadow=view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvShadowClick();
            }
        });
        View view4=Utils.findRequiredView(source,R.id.tvBG,"field 'tvBG' and method 'onTvBGClick'");
        target.tvBG=Utils.castView(view4,R.id.tvBG,"field 'tvBG'",TextView.class);
        this.viewTvBG=view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onTvBGClick();
            }
        });
        View view5=Utils.findRequiredView(source,R.id.tv3DEffect,"field 'tv3DEffect' and method 'onTv3DClick'");
        target.tv3DEffect=Utils.castView(view5,R.id.tv3DEffect,"field 'tv3DEffect'",TextView.class);
        this.viewTv3DEffect=view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onTv3DClick();
            }
        });
        // The four move arrows are cast to ImageView, unlike the TextView tabs above; changing
        // their layout type would make castView throw here.
        View view6=Utils.findRequiredView(source,R.id.imgMoveLeft,"field 'mBtnMoveLeft' and method 'onImgMoveLeftClick'");
        target.mBtnMoveLeft=Utils.castView(view6,R.id.imgMoveLeft,"field 'mBtnMoveLeft'",ImageView.class);
        this.viewMoveLeft=view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onImgMoveLeftClick();
            }
        });
        View view7=Utils.findRequiredView(source,R.id.imgMoveUp,"field 'mBtnMoveUp' and method 'onImgMoveUpClick'");
        target.mBtnMoveUp=Utils.castView(view7,R.id.imgMoveUp,"field 'mBtnMoveUp'",ImageView.class);
        this.viewMoveUp=view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onImgMoveUpClick();
            }
        });
        View view8=Utils.findRequiredView(source,R.id.imgMoveRight,"field 'mBtnMoveRight' and method 'onImgMoveRightClick'");
        target.mBtnMoveRight=Utils.castView(view8,R.id.imgMoveRight,"field 'mBtnMoveRight'",ImageView.class);
        this.viewMoveRight=view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onImgMoveRightClick();
            }
        });
        View view9=Utils.findRequiredView(source,R.id.imgMoveDown,"field 'mBtnMoveDown' and method 'onImgMoveDownClick'");
        target.mBtnMoveDown=Utils.castView(view9,R.id.imgMoveDown,"field 'mBtnMoveDown'",ImageView.class);
        this.viewMoveDown=view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onImgMoveDownClick();
            }
        });
        // These views get no click listener, so findRequiredViewAsType does the lookup and cast in
        // one step and no reference is kept in this binding; unbind only has to null the
        // fragment's field.
        target.recyclerFont=Utils.findRequiredViewAsType(source,R.id.recyclerFonts,"field 'recyclerFont'", RecyclerView.class);
        target.sbTextTransparent=Utils.findRequiredViewAsType(source,R.id.sbTextTransparent,"field 'sbTextTransparent'", SeekBar.class);
        target.textLineColorPicker=Utils.findRequiredViewAsType(source,R.id.textColorlinePicker,"field 'textLineColorPicker'", LineColorPicker.class);
        target.sbShadowLevel=Utils.findRequiredViewAsType(source,R.id.sbShadowLevel,"field 'sbShadowLevel'", SeekBar.class);
        target.textShadowLineColorPicker=Utils.findRequiredViewAsType(source,R.id.lineTextShadowLinePicker,"field 'textShadowLineColorPicker'", LineColorPicker.class);
        target.textBGLineColorPicker=Utils.findRequiredViewAsType(source,R.id.lineTextBGLinePicker,"field 'textBGLineColorPicker'", LineColorPicker.class);
        target.sbTextBGTransparent=Utils.findRequiredViewAsType(source,R.id.sbBGTransparent,"field 'sbTextBGTransparent'", SeekBar.class);
        target.mRecyclerViewTextBGTexture=Utils.findRequiredViewAsType(source,R.id.recyclerTexture,"field 'mRecyclerViewTextBGTexture'", RecyclerView.class);
        // X, Y and Z rotation each pair a SeekBar with a TextView, and every member of every pair
        // is required.
        target.seekBarXRotation=Utils.findRequiredViewAsType(source,R.id.seekbarXRotation,"field 'seekBarXRotation'", SeekBar.class);
        target.seekBarYRotation=Utils.findRequiredViewAsType(source,R.id.seekbarYRotation,"field 'seekBarYRotation'", SeekBar.class);
        target.seekBarZRotation=Utils.findRequiredViewAsType(source,R.id.seekbarZRotation,"field 'seekBarZRotation'", SeekBar.class);
        target.tvXRotation=Utils.findRequiredViewAsType(source,R.id.tvXRotation,"field 'tvXRotation'", TextView.class);
        target.tvYRotation=Utils.findRequiredViewAsType(source,R.id.tvYRotation,"field 'tvYRotation'", TextView.class);
        target.tvZRotation=Utils.findRequiredViewAsType(source,R.id.tvZRotation,"field 'tvZRotation'", TextView.class);
        // The description now names only a method: the fragment has no field for this view, so
        // nothing is assigned to target and the view is stored only in this binding.
        View view10=Utils.findRequiredView(source,R.id.btnAlignLeft,"method 'onBtnAlignLeftClick'");
        this.viewAlignLeft=view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onBtnAlignLeftClick();
            }
        });
        View view11=Utils.findRequiredView(source,R.id.btnAlignRight,"method 'onBtnAlignRightClick'");
        this.viewAlignRight=view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onBtnAlignRightClick();
            }
        });
        View view12=Utils.findRequiredView(source,R.id.btnAlignCenter,"method 'onBtnAlignCenterClick'");
        this.viewAlignCenter=view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onBtnAlignCenterClick();
            }
        });
        // The call below must match the fragment's method name exactly as written,
        // onBtnDupplicateClick; renaming one side without the other stops this class from
        // compiling.
        View view13=Utils.findRequiredView(source,R.id.btnDuplicate,"method 'onBtnDupplicateClick'");
        this.viewDuplicate=view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onBtnDupplicateClick();
            }
        });
        View view14=Utils.findRequiredView(source,R.id.btnEdit,"method 'onBtnTextEditClick'");
        this.viewEdit=view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onBtnTextEditClick();
            }
        });
        View view15=Utils.findRequiredView(source,R.id.imgTextColorPicker,"method 'onImgTextColorPickerClick'");
        this.viewTextColorPicker=view15;
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImgTextColorPickerClick();
            }
        });
        // This handler, like the others, receives no View argument, so the fragment can tell which
        // view fired only by which method runs.
        View view16=Utils.findRequiredView(source,R.id.imgTextPalette,"method 'onImgTextPalette'");
        this.viewTextPalette=view16;
        view16.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onImgTextPalette();
            }
        });
        View view17=Utils.findRequiredView(source,R.id.imgTextShadowColorPicker,"method 'onImgTextShadowColorPickerClick'");
        this.viewTextShadowColorPicker=view17;
        view17.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onImgTextShadowColorPickerClick();
            }
        });
        View view18=Utils.findRequiredView(source,R.id.imgTextShadowColorPalette,"method 'onImgShadowClPaletteClick'");
        this.viewTextShadowPalette=view18;
        view18.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onImgShadowClPaletteClick();
            }
        });
        View view19=Utils.findRequiredView(source,R.id.imgTextBGColorPalette,"method 'onImgTextBGColorPalleteClick'");
        this.viewTextBGPalette=view19;
        view19.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImgTextBGColorPalleteClick();
            }
        });
        View view20=Utils.findRequiredView(source,R.id.imgTextBGColorPicker,"method 'onImgTextBGColorPickerClick'");
        this.viewTextBGColorPicker=view20;
        view20.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onImgTextBGColorPickerClick();
            }
        });
        // Last binding. Any view added later needs a lookup and listener here plus a matching
        // clear in unbind, or its listener will outlive the binding.
        View view21=Utils.findRequiredView(source,R.id.imgRemoveTexture,"method 'onImgTextBGRemoveTextureClick'");
        this.viewRemoveTexture=view21;
        view21.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onImgTextBGRemoveTextureClick();
            }
        });
    }

    @Override
    @CallSuper public void unbind () {
        TextEditorFragment target=this.target;
        if (target != null) {
            // target is nulled before any other field is touched, so if a later line throws, a
            // retry reports the bindings as cleared instead of running the cleanup again.
            this.target=null;
            // Nulling the fragment's view fields lets the old views be released while the fragment
            // object itself stays alive.
            target.tvControls=null;
            target.tvFonts=null;
            target.tvColor=null;
            target.tvShadow=null;
            target.tvBG=null;
            target.tv3DEffect=null;
            target.mBtnMoveLeft=null;
            target.mBtnMoveUp=null;
            target.mBtnMoveRight=null;
            target.mBtnMoveDown=null;
            target.recyclerFont=null;
            target.sbTextTransparent=null;
            target.textLineColorPicker=null;
            target.sbShadowLevel=null;
            target.textShadowLineColorPicker=null;
            target.textBGLineColorPicker=null;
            target.sbTextBGTransparent=null;
            target.mRecyclerViewTextBGTexture=null;
            target.seekBarXRotation=null;
            target.seekBarYRotation=null;
            target.seekBarZRotation=null;
            target.tvXRotation=null;
            target.tvYRotation=null;
            target.tvZRotation=null;
            // Each stored view has its listener removed before the reference is dropped; those
            // listeners hold the fragment through the captured target, so leaving them in place
            // would keep the fragment reachable from the view tree.
            this.viewTvControls.setOnClickListener(null);
            this.viewTvControls=null;
            this.viewTvFonts.setOnClickListener(null);
            this.viewTvFonts=null;
            this.viewTvColor.setOnClickListener(null);
            this.viewTvColor=null;
            this.viewTvShadow.setOnClickListener(null);
            this.viewTvShadow=null;
            this.viewTvBG.setOnClickListener(null);
            this.viewTvBG=null;
            this.viewTv3DEffect.setOnClickListener(null);
            this.viewTv3DEffect=null;
            this.viewMoveLeft.setOnClickListener(null);
            this.viewMoveLeft=null;
            this.viewMoveUp.setOnClickListener(null);
            this.viewMoveUp=null;
            this.viewMoveRight.setOnClickListener(null);
            this.viewMoveRight=null;
            this.viewMoveDown.setOnClickListener(null);
            this.viewMoveDown=null;
            // The method-only views are cleared the same way; because they had no fragment field,
            // these lines are the only cleanup they receive.
            this.viewAlignLeft.setOnClickListener(null);
            this.viewAlignLeft=null;
            this.viewAlignRight.setOnClickListener(null);
            this.viewAlignRight=null;
            this.viewAlignCenter.setOnClickListener(null);
            this.viewAlignCenter=null;
            this.viewDuplicate.setOnClickListener(null);
            this.viewDuplicate=null;
            this.viewEdit.setOnClickListener(null);
            this.viewEdit=null;
            this.viewTextColorPicker.setOnClickListener(null);
            this.viewTextColorPicker=null;
            this.viewTextPalette.setOnClickListener(null);
            this.viewTextPalette=null;
            this.viewTextShadowColorPicker.setOnClickListener(null);
            this.viewTextShadowColorPicker=null;
            this.viewTextShadowPalette.setOnClickListener(null);
            this.viewTextShadowPalette=null;
            this.viewTextBGPalette.setOnClickListener(null);
            this.viewTextBGPalette=null;
            this.viewTextBGColorPicker.setOnClickListener(null);
            this.viewTextBGColorPicker=null;
            this.viewRemoveTexture.setOnClickListener(null);
            this.viewRemoveTexture=null;
            // Returning here skips the throw below, which is reached only when target was already
            // null on entry.
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
