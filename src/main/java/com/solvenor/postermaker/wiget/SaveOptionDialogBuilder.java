/*
 * Shows a two-choice dialog for saving either the design or an image. create builds the object and
 * inflates and binds its layout, the setters store two click listeners and a title, and show4
 * builds and displays the dialog. Each choice runs its listener with the tapped view and then
 * dismisses the dialog, so both listeners must be set and show4 called before a tap.
 */
package com.solvenor.postermaker.wiget;

import a.c.b.d_2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class SaveOptionDialogBuilder {

    public  View.OnClickListener saveDesignListener;
    public  View.OnClickListener saveImageListener;
    public d_2 alertDialog;
    public View contentView;
    public d_2.a_2 builder;
    /**
     * Replaced by every create; the setters return it, so chains work on the latest created
     * builder.
     */
    private static SaveOptionDialogBuilder instance;

    private SaveOptionDialogBuilder(Context context) {
       builder = new d_2.a_2(context);
    }

    private void inflateView() {
        if (contentView == null) {
            contentView = LayoutInflater.from(builder.getContext()).inflate(R.layout.layout_save_option_dialog, null);
            builder.setView(contentView);
        }
        // Detaching from an earlier parent lets the same view be used as dialog content again.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        // Wires the two click handlers below through SaveOptionDialogBuilder_ViewBinding.
        ButterKnife.bind(this, contentView);
    }

    public static SaveOptionDialogBuilder create(Context context) {
        instance = new SaveOptionDialogBuilder(context);
        instance.inflateView();
        return instance;
    }

    public SaveOptionDialogBuilder setSaveDesignListener (View.OnClickListener listener) {
        this.saveDesignListener = listener;
        return instance;
    }

    public SaveOptionDialogBuilder setSaveImageListener (View.OnClickListener listener) {
        this.saveImageListener = listener;
        return instance;
    }

    public SaveOptionDialogBuilder setTitleRes(int titleRes) {
        builder.setTitle(builder.getContext().getResources().getString(titleRes));
        return instance;
    }

    public SaveOptionDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return instance;
    }

    public void show4() {
        // Kept so the click handlers can dismiss it.
        alertDialog = builder.create();
        alertDialog.show();
    }

    @OnClick(R.id.viewSaveDesign)
    public void onTvSaveDesignClick(View view) {
        // The listener runs before the dismiss.
        saveDesignListener.onClick(view);
        alertDialog.dismiss();
    }

    @OnClick(R.id.viewSaveImage)
    public void onTvSaveImageClick(View view) {
        saveImageListener.onClick(view);
        alertDialog.dismiss();
    }

}
