/*
 * Shows the editor's stickers as a layer list in a RecyclerView backed by LayerListAdapter. The
 * editor passes stickers in drawing order; setLayers shows them reversed. Adapter events (lock,
 * move, click) and the lock-all box are forwarded to one LayerListener, dropped while none is set.
 * After a lock change, syncCheckbox keeps the lock-all box matching the adapter's state.
 */
package com.solvenor.postermaker.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.xiaopo.flying.sticker.Sticker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.ButterKnife;
import lib.itemtouch.core.helper.SimpleItemTouchHelperCallback;

/**
 * The editor's layer list: the top layer first, select a layer, lock one or all, drag to reorder.
 * The layer tag shows and hides the list.
 */
public class LayerListView extends FrameLayout {

    /**
     * Forwards the list's actions to the editor, which owns the stickers and applies the changes.
     */
    public interface LayerListener {
        void onLockToggled(Sticker sticker);

        /** Layer indices (0 is the bottom layer): from, to. */
        void onStickerMoved(int fromPosition, int toPosition);

        void onLayerSelected(Sticker sticker);

        void onLockChanged(boolean isLocked);

        void onLayersHidden();
    }

    TextView mTvNoLayer;
    CheckBox mCheckboxLockAll;
    RecyclerView mRecyclerView;
    ImageView mImageViewLayerTag;
    LinearLayout layout_layer_list;
    ConstraintLayout mRootView;

    /**
     * Holds the reversed sticker list, the selection and the lock states the rows display.
     */
    private final LayerListAdapter adapter;
    private LayerListener listener;

    public LayerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_layer_list, this, true);
        ButterKnife.bind(this);
        // The adapter needs to start drags and the helper needs the adapter, so the helper goes in
        // a one-slot array that the lambda reads later, once it is filled.
        ItemTouchHelper[] touchHelper = new ItemTouchHelper[1];
        // A drag can start only after the next line fills the slot, which happens before any row
        // exists.
        adapter = new LayerListAdapter(viewHolder -> touchHelper[0].startDrag(viewHolder));
        touchHelper[0] = new ItemTouchHelper(new SimpleItemTouchHelperCallback(adapter));
        touchHelper[0].attachToRecyclerView(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        adapter.setActionListener(new LayerListAdapter.LayerActionListener() {
            @Override
            public void onLockToggled(Sticker model) {
                if (listener != null) listener.onLockToggled(model);
            }

            @Override
            public void onItemMoved(int moveUp, int moveDown) {
                // The adapter's two move positions are passed through unchanged as from and to.
                if (listener != null) listener.onStickerMoved(moveUp, moveDown);
            }

            @Override
            public void onItemClicked(Sticker clickedSticker) {
                if (listener != null) listener.onLayerSelected(clickedSticker);
            }
        });
        // A click listener rather than a checked-change one, so setChecked in syncCheckbox never
        // reports a lock change back to the editor.
        mCheckboxLockAll.setOnClickListener(v -> {
            if (listener != null) listener.onLockChanged(mCheckboxLockAll.isChecked());
        });
        // The list starts hidden until the layer tag is tapped.
        layout_layer_list.setVisibility(View.GONE);
        // Starting from an empty list shows the no-layer text and leaves the lock-all box
        // unticked.
        setLayers(new ArrayList<>());
    }

    public void setListener(LayerListener listener) {
        this.listener = listener;
    }

    public View getLayerTagView() {
        return mImageViewLayerTag;
    }

    /** Shows the stickers as layers, the last sticker (drawn on top) first. */
    public void setLayers(List<Sticker> stickers) {
        // Reverses a copy so the caller's list keeps its order: stickers A, B, C with C drawn on
        // top show as C, B, A.
        List<Sticker> layers = new ArrayList<>(stickers);
        Collections.reverse(layers);
        adapter.setStickers(layers);
        adapter.notifyDataSetChanged();
        mTvNoLayer.setVisibility(layers.isEmpty() ? View.VISIBLE : View.GONE);
        // A new list can change whether every layer is locked, so the box is rechecked.
        syncCheckbox();
    }

    public void selectSticker(Sticker sticker) {
        adapter.setSelectedSticker(sticker);
    }

    public void refreshLayers() {
        adapter.notifyDataSetChanged();
    }

    /** The lock-all box is ticked while every layer is locked. */
    public void syncCheckbox() {
        // Requires at least one row, so an empty list leaves the box unticked even though no layer
        // is unlocked.
        mCheckboxLockAll.setChecked(adapter.getItemCount() > 0 && adapter.allLocked());
        // Rows are redrawn so their lock icons match the box.
        adapter.notifyDataSetChanged();
    }

    void onLayerTagClick() {
        // Toggles: a visible list hides and a hidden one shows.
        boolean show = layout_layer_list.getVisibility() != View.VISIBLE;
        layout_layer_list.setVisibility(show ? View.VISIBLE : View.GONE);
        // Only hiding is reported; showing the list tells the editor nothing.
        if (!show && listener != null) listener.onLayersHidden();
    }
}
