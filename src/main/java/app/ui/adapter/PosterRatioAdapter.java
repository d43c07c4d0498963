/*
 * Lists poster formats of two kinds, plain PosterRatio entries and PosterSize entries, and tells
 * them apart by type to pick a layout and view holder. Each row sizes its preview view to the
 * entry's width:height weights by cloning the row's constraints into a shared ConstraintSet,
 * setting a dimension ratio and applying it back. Ratio rows report taps to the RatioListener.
 * Size rows record selectedRatio and also show a description, plus a lock icon when selectable is
 * true. A tap on a size row goes to the RatioListener when the adapter is not selectable and one
 * is set, and otherwise to the SizeListener.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.xiaopo.flying.sticker.model.PosterRatio;
import com.xiaopo.flying.sticker.model.PosterSize;

import java.util.List;
import java.util.Locale;

import app.binding.PosterRatioBinding;
import app.binding.PosterSizeBinding;

public class PosterRatioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_RATIO = 0;
    public static final int TYPE_SIZE = 1;
    public List<PosterRatio> ratios;
    /**
     * A single ConstraintSet is reused by every bind. Each bind clones into it from the row's
     * layout first, so no constraints carry over from one row to the next.
     */
    public ConstraintSet previewHelper;

    public PosterRatio selectedRatio;
    public RatioListener ratioListener;
    public SizeListener sizeListener;

    public boolean selectable;

    public PosterRatioAdapter(List<PosterRatio> ratios, boolean selectable){
        this.ratios = ratios;
        previewHelper = new ConstraintSet();
        this.selectable = selectable;
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A PosterSize is also a PosterRatio, so it must be tested for explicitly; every other
        // entry is shown as a ratio row.
        if (ratios.get(position) instanceof PosterSize){
            return TYPE_SIZE;
        }
        return TYPE_RATIO;
    }

    public void setRatios(List<PosterRatio> ratios) {
        // This swaps the list reference without any notify call.
        this.ratios = ratios;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RatioViewHolder){
            RatioViewHolder ratioViewHolder = ((RatioViewHolder)holder);
            PosterRatio ratio = this.ratios.get(position);
            ratioViewHolder.binding.tvRatio.setText(ratio.getLabel());
            // Cloning first keeps the row layout's other constraints and changes only the
            // preview's ratio.
            previewHelper.clone(ratioViewHolder.binding.layout);
            // Weights of 16 and 9 give "16:9". Locale.US keeps the digits in ASCII whatever the
            // device locale is.
            previewHelper.setDimensionRatio(R.id.viewPreview, String.format(Locale.US, "%d:%d",ratio.getWidthWeigth(), ratio.getHeightWeigth()));
            previewHelper.applyTo(ratioViewHolder.binding.layout);
        }
        if (holder instanceof SizeViewHolder){
            SizeViewHolder sizeViewHolder = ((SizeViewHolder)holder);
            // The cast holds because SizeViewHolder is only created for view types where
            // getItemViewType found a PosterSize.
            PosterRatio ratio = (PosterSize) this.ratios.get(position);
            sizeViewHolder.binding.tvDimension.setText(ratio.getLabel());
            previewHelper.clone(sizeViewHolder.binding.layout);
            previewHelper.setDimensionRatio(R.id.viewPreview, String.format(Locale.US, "%d:%d",ratio.getWidthWeigth(), ratio.getHeightWeigth()));
            previewHelper.applyTo(sizeViewHolder.binding.layout);
            sizeViewHolder.binding.tvDesc.setText(ratios.get(position).getDescription());
            if (selectable){
                // In this adapter, selectable controls the lock icon on size rows.
                sizeViewHolder.binding.imgLock.setVisibility(View.VISIBLE);
            }else {
                // GONE removes the icon's space entirely, unlike the INVISIBLE used by the other
                // adapters.
                sizeViewHolder.binding.imgLock.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_RATIO gets the size layout.
        if (viewType==TYPE_RATIO){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poster_ratio, parent, false);
            return new RatioViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poster_size, parent, false);
        return new SizeViewHolder(view);
    }

    public class RatioViewHolder extends RecyclerView.ViewHolder{
        public PosterRatioBinding binding;
        public RatioViewHolder(View itemView) {
            super(itemView);
            binding = PosterRatioBinding.bind(itemView);
            binding.layout.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            onRatioClicked();
        }

        private void onRatioClicked() {
            // Taps on a holder that is being removed are ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (ratioListener != null){
                ratioListener.onRatioSelected(ratios.get(getAdapterPosition()));
            }
        }
    }

    public class SizeViewHolder extends RecyclerView.ViewHolder{
        public PosterSizeBinding binding;
        public SizeViewHolder(View itemView) {
            super(itemView);
            binding = PosterSizeBinding.bind(itemView);
            binding.layout.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            onSizeClicked();
        }

        private void onSizeClicked() {
            int selecting = getAdapterPosition();
            if (selecting == RecyclerView.NO_POSITION) return;
            selectedRatio = ratios.get(selecting);
            // With selectable false and a RatioListener set, the size acts like a plain ratio.
            // With selectable true, or with no RatioListener, it goes to the SizeListener if one
            // is set.
            if (!selectable && ratioListener != null){
                ratioListener.onRatioSelected(selectedRatio);
            } else if (sizeListener != null){
                // This adapter always passes false for the unlock flag.
                sizeListener.onSizeSelected(false, selectedRatio);
            }
        }
    }

    public void setRatioListener(RatioListener ratioListener) {
        this.ratioListener = ratioListener;
    }

    public void setSizeListener(SizeListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    public interface RatioListener{
        void onRatioSelected(PosterRatio ratio);
    }
    public interface SizeListener{
        void onSizeSelected(boolean unlock , PosterRatio ratio);
    }
}
