/*
 * Non-cancelable alert dialog that lists purchase packs with prices, reports the chosen pack or a
 * refusal to an OnPurchaseListener and then dismisses itself. newInstance builds it, inflates and
 * binds the layout, and fills the description texts and price labels; setListener and the title
 * setters configure it, and show creates and displays it. A button's price comes from
 * PurchaseHelper's product details when that pack has an entry, and from PriceStore otherwise. The
 * PurchasePack enum names the three packs, and its labels are the keys of the static prices map.
 */
package com.solvenor.postermaker.wiget;

import androidx.appcompat.app.AlertDialog;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.c.a.a.a.k;
import com.solvenor.postermaker.utils.PriceStore;
import com.solvenor.postermaker.utils.PurchaseHelper;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import java.util.HashMap;

public class PurchaseDialog {
    /**
     * Overwritten by every newInstance; the chained setters return it.
     */
    private static PurchaseDialog instance;
    public AlertDialog.Builder builder;
    public View dialogView;
    public AlertDialog dialog;
    public Button mBtnUnused;
    @BindView(R.id.btn_every_thing_pack_purchase)
    public Button mBtnEveryThing;
    @BindView(R.id.btn_prenium_pack_purchase_month)
    public Button mBtnPreniumMonth;
    @BindView(R.id.btn_prenium_pack_purchase_year)
    public Button mBtnPreniumYear;
    @BindView(R.id.row_premium)
    public TableRow mRowPremium;
    @BindView(R.id.tvEverything)
    public TextView tvEverything;
    @BindView(R.id.tvPrenium)
    public TextView tvPrenium;
    private Context context;
    private OnPurchaseListener listener;

    private PurchaseDialog(Context context) {
        // setCancelable(false) stops back presses and outside touches from closing it, so the
        // buttons are the way to leave it.
        builder = new AlertDialog.Builder(context).setCancelable(false);
        this.context = context;
    }

    public static PurchaseDialog newInstance(Context context) {
        instance = new PurchaseDialog(context);
        instance.initView();
        return instance;
    }

    private void initView() {
        if (dialogView == null) {
            dialogView = LayoutInflater.from(builder.getContext()).inflate(R.layout.layout_purchase_dialog, null);
            builder.setView(dialogView);
        }
        if (dialogView.getParent() != null) {
            ((ViewGroup) dialogView.getParent()).removeView(dialogView);
        }
        ButterKnife.bind(this, dialogView);
        // Each description is a bold heading from one string followed by a detail string, parsed
        // as HTML so the b tags render.
        tvPrenium.setText(Html.fromHtml("<b>" + context.getResources().getString(R.string.prenium1) + " </b>" + context.getString(R.string.premium_details)));
        tvEverything.setText(Html.fromHtml("<b>" + context.getResources().getString(R.string.get_everything) + " </b>" + context.getString(R.string.purchase_one_time)));
        // Looked up through the application context; the map may lack any pack, which is why each
        // button checks for null below.
        HashMap<PurchasePack, k> bp = PurchaseHelper.getInstance(builder.getContext().getApplicationContext()).getProductDetails();
        // For example, when the monthly pack has no entry, the button shows PriceStore's stored
        // price for premium_monthly.
        mBtnPreniumMonth.setText(bp.get(PurchasePack.premium_monthly) != null ? bp.get(PurchasePack.premium_monthly).w : PriceStore.getInstance(context).getPrice(PurchasePack.premium_monthly));
        mBtnPreniumYear.setText(bp.get(PurchasePack.premium_yearly) != null ? bp.get(PurchasePack.premium_yearly).w : PriceStore.getInstance(context).getPrice(PurchasePack.premium_yearly));
        mBtnEveryThing.setText(bp.get(PurchasePack.buy_all) != null ? bp.get(PurchasePack.buy_all).w : PriceStore.getInstance(context).getPrice(PurchasePack.buy_all));

    }

    public PurchaseDialog setListener(OnPurchaseListener listener) {
        this.listener = listener;
        return instance;
    }

    public PurchaseDialog setTitleRes(int titleId) {
        builder.setTitle(builder.getContext().getResources().getString(titleId));
        return instance;
    }

    public PurchaseDialog setTitle(String title) {
        builder.setTitle(title);
        return instance;
    }


    public void show() {
        dialog = builder.create();
        // Requested after create() but before show(), since window features must be set before the
        // dialog installs its content.
        dialog.requestWindowFeature(1);
        dialog.show();
    }

    @OnClick(R.id.btn_prenium_pack_purchase_month)
    public void onPreniumMonthClick() {
        // Each purchase button reports its pack before dismissing, so setListener must be called
        // before the dialog is shown.
        listener.onPurchase(PurchasePack.premium_monthly);
        dialog.dismiss();
    }

    @OnClick(R.id.btn_prenium_pack_purchase_year)
    public void onPreniumYearClick() {
        listener.onPurchase(PurchasePack.premium_yearly);
        dialog.dismiss();
    }

    @OnClick(R.id.btn_every_thing_pack_purchase)
    public void onEverythinglick() {
        listener.onPurchase(PurchasePack.buy_all);
        dialog.dismiss();
    }

    @OnClick(R.id.btn_no_thanks)
    public void onNoThanksClick() {
        // Declining goes through onCancel, the only other exit since the dialog cannot be
        // cancelled.
        listener.onCancel();
        dialog.dismiss();
    }

    /**
     * Static order of the packs: monthly, yearly, then buy_all.
     */
    public static PurchasePack[] packs = {    PurchasePack.premium_monthly,  PurchasePack.premium_yearly ,   PurchasePack.buy_all };
    /**
     * Keyed by pack label rather than by enum value, so lookups use getLabel().
     */
    public static HashMap<String, String> prices = new HashMap<String, String>() {
        {
            put(PurchasePack.premium_monthly.getLabel(), "2.99$");
            put(PurchasePack.premium_yearly.getLabel(), "5.49$");
            put(PurchasePack.buy_all.getLabel(), "19.99$");
        }
    };


    /**
     * Each constant's label equals its own name, so label comparisons and name comparisons agree.
     */
    public enum PurchasePack {

        premium_monthly("premium_monthly"),
        premium_yearly("premium_yearly"),
        buy_all("buy_all");


        private String label;

        PurchasePack(String str) {
            this.label = str;
        }

        /**
         * Compares by label; null yields false instead of throwing.
         */
        public boolean matches(PurchasePack type) {
            if (type == null) return false;
            else return label.equals(type.getLabel());
        }

        public String getLabel() {
            return label;
        }
    }


    public interface OnPurchaseListener {
        void onPurchase(PurchasePack purchase);

        void onCancel();
    }
}
