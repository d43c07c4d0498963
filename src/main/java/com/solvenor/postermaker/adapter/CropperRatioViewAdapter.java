/*
 * Offers a fixed list of crop aspect ratios in a RecyclerView. The first entry is labelled as
 * free, and the current choice is highlighted with an animated check mark and orange text. A tap
 * records the holder's position as selectedPosition, rebinds every row so that both the old and
 * the new choice animate, and then gives the chosen index to the CropperRatioListener. Callers
 * turn that index back into a ratio through getRatio or getRatioItem, which read the same list.
 */
package com.solvenor.postermaker.adapter;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import shared.poster.app.data.AspectRatio;
import shared.poster.app.listener.CropperRatioListener;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import java.util.ArrayList;
import java.util.List;

public class CropperRatioViewAdapter extends RecyclerView.Adapter<CropperRatioViewAdapter.ViewHolder> {
    /**
     * Filled once by populateRatios in the constructor and never changed afterwards, so indexes
     * reported to the listener stay valid.
     */
    private List<AspectRatio> ratios;
    /**
     * A single ConstraintSet shared by every row's updateSelection call, rather than one for each
     * holder.
     */
    private ConstraintSet transition;
    private CropperRatioListener listener;
    /**
     * Starts at 0, so the free entry is highlighted until the first tap.
     */
    private int selectedPosition;

    public CropperRatioViewAdapter(CropperRatioListener cropperRatioListener) {
        this.ratios = new ArrayList<>();
        this.transition = new ConstraintSet();
        this.listener = cropperRatioListener;
        populateRatios();
        this.selectedPosition = 0;
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        AspectRatio ratio = ratios.get(position);
        // Position 0 holds the 0,0 ratio, which is shown with the free label instead of its own
        // text.
        if (position == 0) {
            holder.tvRatio.setText(R.string.free);
        } else {
            holder.tvRatio.setText(ratio.toString());
        }

        // Every bind runs the selection animation, whether or not the row's state changed.
        updateSelection((position == this.selectedPosition), holder);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_ratio_item, parent, false);
        return new ViewHolder(view);
    }


    public AspectRatio getRatioItem(int position) {
        return ratios.get(position);
    }

    public AspectRatio getRatio(int position) {
        return ratios.get(position);
    }

    private void populateRatios(){
        // This entry must stay first, because onBindViewHolder labels index 0 as free and the
        // selection starts there.
        ratios.add(new AspectRatio(0,0));
        ratios.add(new AspectRatio(1,1));
        ratios.add(new AspectRatio(4,3));
        ratios.add(new AspectRatio(16,9));
        ratios.add(new AspectRatio(3,2));

        ratios.add(new AspectRatio(5,4));
        ratios.add(new AspectRatio(7,5));
        // These entries repeat the earlier ones with the two numbers swapped, for example 9,16
        // after 16,9; 1,1 has no pair.
        ratios.add(new AspectRatio(3,4));
        ratios.add(new AspectRatio(9,16));
        ratios.add(new AspectRatio(2,3));
        ratios.add(new AspectRatio(4,5));
        ratios.add(new AspectRatio(5,7));
    }

    private void updateSelection(boolean isSelected, ViewHolder holder) {
        this.transition.H(holder.mRootView);
        if (isSelected) {
            this.transition.F(holder.imgSelect.getId(), 3);
            holder.tvRatio.setTextColor(ContextCompat.e(holder.itemView.getContext(), R.color.color_orange));
        } else {
            // push the check mark below the item so it is hidden
            this.transition.connect(holder.imgSelect.getId(), 3, 0, 4);
            holder.tvRatio.setTextColor(ContextCompat.e(holder.itemView.getContext(), android.R.color.white));
        }

        Transition rootTransition = new a.i0.e_2();
        // A 350 ms animation with an overshoot tension of 1.0 makes the check mark swing past its
        // end position and then settle.
        rootTransition.setDuration(350);
        rootTransition.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        // beginDelayedTransition records the current layout of this root, so the layout change
        // that follows animates instead of snapping.
        TransitionManager.beginDelayedTransition(holder.mRootView, rootTransition);
        this.transition.r(holder.mRootView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgSelect)
        public ImageView imgSelect;
        @BindView(R.id.tvRatio)
        public TextView tvRatio;
        @BindView(R.id.rootView)
        public ConstraintLayout mRootView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            selectedPosition = getAdapterPosition();
            // -1: the holder has no adapter position
            if (selectedPosition == -1)
                return;

            // Redrawing all rows is how the previous choice loses its highlight, because only
            // selectedPosition records which row is chosen.
            notifyDataSetChanged();

            // The listener receives only the index; getRatio turns it into the matching
            // AspectRatio.
            listener.onRatioSelected(selectedPosition);


        }
    }

}
