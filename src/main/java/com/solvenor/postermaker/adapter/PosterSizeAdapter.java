/*
 * Shows a mixed list of poster ratios and poster sizes with two row layouts, chosen for each item
 * by whether it is a PosterSize. A ratio row reports a tap straight to OnRatioSelectListener. A
 * size row does that only while the adapter is unlocked. Otherwise it stores the tapped item and
 * asks OnPurchaseRequestListener to run a purchase, passing a callback. A successful purchase
 * clears the shared locked flag, redraws all rows and then delivers the stored item to the ratio
 * listener.
 */
package com.solvenor.postermaker.adapter;

import a.b.j0;
import a.i.e.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.billing.purchase.PurchaseCallbacks;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.solvenor.postermaker.wiget.PurchaseDialog;
import com.xiaopo.flying.sticker.model.PosterRatio;
import com.xiaopo.flying.sticker.model.PosterSize;

import java.util.List;
import java.util.Locale;

public class PosterSizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds returned by getItemViewType and used by onCreateViewHolder to pick a layout; any
     * item that is not a PosterSize gets the ratio row.
     */
    private static final int VIEW_TYPE_RATIO = 0;
    private static final int VIEW_TYPE_SIZE = 1;
    public List<PosterRatio> items;
    private OnRatioSelectListener listener;
    /**
     * The size tapped most recently; the purchase callback delivers it after unlocking, and each
     * size-row tap overwrites it.
     */
    private PosterRatio selectedRatio;
    /**
     * One instance is shared by every row; each bind calls H, V0 and r on it in that order with
     * the row's root view.
     */
    private e_2 helper;
    /**
     * While true, size rows show the lock icon and a tap goes to the purchase path instead of the
     * listener.
     */
    private boolean locked;
    private OnPurchaseRequestListener purchaseListener;

    /**
     * Keeps the given list by reference; isLock sets the starting lock state.
     */
    public PosterSizeAdapter(List<PosterRatio> ratios, boolean isLock) {
        items = ratios;
        helper = new e_2();
        locked = isLock;
    }

    public void setListener(OnRatioSelectListener listener) {
        this.listener = listener;
    }

    public void setPurchaseListener(OnPurchaseRequestListener purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Items are told apart by runtime type: a PosterSize gives VIEW_TYPE_SIZE (1), and any
        // other item gives VIEW_TYPE_RATIO (0).
        if (items.get(position) instanceof PosterSize) {
            return VIEW_TYPE_SIZE;
        }
        return VIEW_TYPE_RATIO;
    }

    @Override
    public void onBindViewHolder(@j0 RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RatioViewHolder) {
            RatioViewHolder ratioViewHolder = (RatioViewHolder) holder;
            PosterRatio posterRatio = items.get(position);
            ratioViewHolder.mTvRatio.setText(posterRatio.getLabel());
            helper.H(ratioViewHolder.mRootView);
            // The weights are formatted with Locale.US as width:height, so weights 16 and 9 give
            // 16:9, and passed for the viewPreview child between the H and r calls on the same
            // root view.
            helper.V0(R.id.viewPreview, String.format(Locale.US, "%d:%d", posterRatio.getWidthWeigth(), posterRatio.getHeightWeigth()));
            helper.r(ratioViewHolder.mRootView);
        }
        if (holder instanceof SizeViewHolder) {
            SizeViewHolder sizeViewHolder = (SizeViewHolder) holder;
            // The cast holds because a SizeViewHolder is created only for VIEW_TYPE_SIZE, which
            // getItemViewType returns only for PosterSize items.
            PosterSize posterSize = (PosterSize) items.get(position);
            sizeViewHolder.mTvDimension.setText(posterSize.getLabel());
            helper.H(sizeViewHolder.mRootView);
            helper.V0(R.id.viewPreview, String.format(Locale.US, "%d:%d", posterSize.getWidthWeigth(), posterSize.getHeightWeigth()));
            helper.r(sizeViewHolder.mRootView);
            sizeViewHolder.tvDesc.setText(((PosterSize) items.get(position)).getDescription());
            // The lock icon follows the adapter-wide flag, so after unlockSize calls
            // notifyDataSetChanged, every size row rebinds with the icon gone.
            if (locked) {
                sizeViewHolder.imgLock.setVisibility(View.VISIBLE);
            } else {
                sizeViewHolder.imgLock.setVisibility(View.GONE);
            }
        }
    }

    @j0
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@j0 ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_RATIO gets the size layout.
        if (viewType == VIEW_TYPE_RATIO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poster_ratio, parent, false);
            return new RatioViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poster_size, parent, false);
            return new SizeViewHolder(view);
        }
    }

    public class RatioViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewPreview)
        public View mViewPreview;
        @BindView(R.id.tvRatio)
        public TextView mTvRatio;
        @BindView(R.id.rootView)
        public ConstraintLayout mRootView;

        public RatioViewHolder(@j0 View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rootView)
        public void onClick() {
            // Ratio rows are never locked; if no listener is set, the tap is ignored.
            if (listener != null)
                listener.onRatioSelected(items.get(getAdapterPosition()));
        }
    }

    public class SizeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewPreview)
        public View mViewPreview;
        @BindView(R.id.tvDimension)
        public TextView mTvDimension;
        @BindView(R.id.rootView)
        public ConstraintLayout mRootView;
        @BindView(R.id.tvDesc)
        public TextView tvDesc;
        @BindView(R.id.imgLock)
        public ImageView imgLock;

        public SizeViewHolder(@j0 View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rootView)
        public void onClick() {

            int adapterPosition = getAdapterPosition();
            // Stored before the lock check so that unlockSize can deliver it once the purchase
            // succeeds.
            selectedRatio = items.get(adapterPosition);
            // The else branch also runs when the adapter is unlocked but no ratio listener is set,
            // so a purchase can be requested in that case too.
            if (!locked && listener != null) {
                listener.onRatioSelected(selectedRatio);
            } else {
                // Only the success callback acts; an error or a cancellation leaves the adapter
                // locked and selectedRatio undelivered.
                if (purchaseListener != null) purchaseListener.onPurchaseRequested(new PurchaseCallbacks.PurchaseListener() {
                    @Override
                    public void onPurchaseSuccess(PurchaseDialog.PurchasePack pack) {
                        SizeViewHolder.this.applyPurchase(pack);
                    }

                    @Override
                    public void onPurchaseError(int resultcode, Throwable e) {

                    }

                    @Override
                    public void onPurchaseCancelled() {

                    }
                });
            }

        }

        private void applyPurchase(PurchaseDialog.PurchasePack pack) {
            unlockSize(pack);
        }

        private void unlockSize(PurchaseDialog.PurchasePack pack){
            //Sau khi nâng cấp phần mềm thì mở khóa hiển thị để lần sau click vào item nào thì sẽ trả lại kết quả, không cần check premium version nữa
            PosterSizeAdapter.this.locked = false;
            // Rebinding every row makes each size row hide its lock icon.
            PosterSizeAdapter.this.notifyDataSetChanged();
            // Delivers the size whose tap started the purchase: a user who taps a locked size and
            // buys receives that same size here.
            listener.onRatioSelected(selectedRatio);
        }
    }

    /**
     * Replaces the list reference without notifying; the caller refreshes the RecyclerView.
     */
    public void setItems(List<PosterRatio> items) {
        this.items = items;
    }

    public interface OnRatioSelectListener {
        void onRatioSelected(PosterRatio item);
    }
    /**
     * Receives the PurchaseListener to call when the purchase ends; of its callbacks, only
     * onPurchaseSuccess changes adapter state.
     */
    public interface OnPurchaseRequestListener{
        void onPurchaseRequested(PurchaseCallbacks.PurchaseListener purchaseListener);
    }

}
