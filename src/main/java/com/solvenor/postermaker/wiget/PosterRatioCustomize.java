/*
 * Row view for a custom poster ratio that shows a title and a lock icon; a click on its root opens
 * CustomRatioDialog, and the chosen width and height are wrapped in a PosterRatio and sent to the
 * RatioPicker listener. When the row is locked, the click first asks the listener to request a
 * purchase and opens the dialog only once the purchase callback reports success. setListener must
 * be called before any click, since both paths use the stored listener.
 */
package com.solvenor.postermaker.wiget;

import androidx.annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvenor.postermaker.ui.RatioPicker;
import com.solvenor.postermaker.utils.PurchaseCallbacks;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.xiaopo.flying.sticker.model.PosterRatio;

public class PosterRatioCustomize extends LinearLayout {

    private TextView titleView;
    private LinearLayout contentLayout;
    private RatioPicker.Listener listener;
    /**
     * Starts as true; initView overwrites it from the constructor argument, and instances built
     * from XML stay locked.
     */
    private boolean locked = true;
    private ImageView lockIcon;

    public PosterRatioCustomize(Context context, String title, boolean locked) {
        super(context);
        initView(context, title, locked);
    }

    /**
     * Resolves the string resource, then follows the same path as the title constructor.
     */
    private void initWithResId(Context context, int textResId, boolean locked) {
        String title = getContext().getResources().getString(textResId);
        initView(context, title, locked);
    }

    private void initView(Context context, String title, boolean locked) {
        this.locked = locked;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_customize_ratio, this);
        // Binding here attaches the root click to onClick; the title and lock views are looked up
        // directly instead.
        ButterKnife.bind(this, view);
        titleView = view.findViewById(R.id.tvGroupTitle);
        titleView.setText(title);
        lockIcon = view.findViewById(R.id.imgLock);
        // Locked rows show the lock icon; unlocked rows drop it from the layout with GONE rather
        // than INVISIBLE.
        if (locked) {
            lockIcon.setVisibility(VISIBLE);
        } else {
            lockIcon.setVisibility(GONE);
        }
    }

    public void showCustomRatioDialog() {
        CustomRatioDialog.newInstance(getContext()).setListener(new CustomRatioDialog.OnSizeListener() {
            @Override
            public void onSizeSelected(int width, int height) {
                PosterRatio posterRatio = new PosterRatio(width, height);
                // Reaches the listener through the static getter, passing this row explicitly from
                // inside the anonymous class.
                getListener(PosterRatioCustomize.this).onRatioSelected(posterRatio);
            }

            @Override
            public void onError(Exception e) {

            }
        }).show();
    }


    @OnClick(R.id.root)
    public void onClick() {
        if (locked) {
            // Locked ratios must be purchased before the dialog opens
            listener.requestPurchase(new PurchaseCallbacks.PurchaseListener() {
                @Override
                public void onPurchased(PurchaseDialog.PurchasePack purchaseType) {
                    showCustomRatioDialog();
                }

                @Override
                public void onCancelled() {

                }

                @Override
                public void onError(int errorCode, Throwable throwable) {

                }
            });
        } else {
            showCustomRatioDialog();
        }
    }

    public void setListener(RatioPicker.Listener listener) {
        this.listener = listener;
    }

    public static RatioPicker.Listener getListener(PosterRatioCustomize object) {
        return object.listener;
    }

    public PosterRatioCustomize(Context context, int textResId, boolean locked) {
        super(context);
        initWithResId(context, textResId, locked);
    }

    /**
     * Inflation from XML supplies no title or lock value, so it uses an empty title and the locked
     * state.
     */
    public PosterRatioCustomize(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, "", true);
    }

    public PosterRatioCustomize(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, "", true);
    }
}
