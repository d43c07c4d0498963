/*
 * Feeds a RecyclerView list of stickers in which each row shows a text or image preview plus a
 * lock icon, and supports drag reordering through a touch-helper callback. TextSticker rows use a
 * text holder and every other Sticker uses an image holder. Both holders forward row taps and lock
 * taps to a LayerActionListener, and a touch on the drag handle asks the OnStartDragListener to
 * begin a drag. A move swaps entries in the adapter's own list and is reported to the listener
 * with positions mirrored from the end of the list. selectedIndex keeps track of the highlighted
 * row across selections and moves.
 */
package com.solvenor.postermaker.wiget;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lib.itemtouch.core.helper.ItemTouchHelperAdapter;
import lib.itemtouch.core.helper.ItemTouchHelperViewHolder;
import lib.itemtouch.core.helper.OnStartDragListener;

import app.sticker.ImageSticker;
import app.sticker.ArtSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.core.content.ContextCompat;

public class LayerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {
    private static final String TAG = LayerListAdapter.class.getName();
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_STICKER = 1;
    private List<Sticker> stickers;
    private LayerActionListener actionListener;
    /**
     * Receives the holder whose handle was pressed, so the touch helper can start dragging that
     * row.
     */
    private final OnStartDragListener dragStartListener;
    /**
     * -1 means no row is highlighted; any other value is an index into stickers.
     */
    private int selectedIndex = -1;

    public LayerListAdapter(OnStartDragListener dragStartListener) {
        stickers = new ArrayList<>();
        this.dragStartListener = dragStartListener;
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only TextSticker gets the text layout; any other subclass, ArtSticker and ImageSticker
        // included, gets the sticker layout.
        if (stickers.get(position) instanceof TextSticker) {
            return TYPE_TEXT;
        } else {
            return TYPE_STICKER;
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps only the two entries, which matches a drag that steps one row at a time.
        Collections.swap(stickers, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // The listener receives positions counted from the end: with 5 stickers, a move from 0 to
        // 1 is reported as 4 to 3. actionListener must be set before any drag.
        actionListener.onItemMoved(stickers.size() - 1 - fromPosition, stickers.size() - 1 - toPosition);

        //change selected index
        if (fromPosition == selectedIndex) {
            // The highlighted row itself was moved, so the index follows it.
            selectedIndex = toPosition;
        } else if (fromPosition < selectedIndex && toPosition >= selectedIndex) {
            // The highlight stays on the same sticker. With selectedIndex 2, a move from 1 to 2
            // swaps it up to index 1, and a move from 3 to 2 pushes it down to index 3.
            selectedIndex--;
        } else if (fromPosition > selectedIndex && toPosition <= selectedIndex) {
            selectedIndex++;
        }


        // Returning true tells the touch helper the move was accepted.
        return true;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    /**
     * Stops at the first unlocked sticker. An empty list returns true because no unlocked sticker
     * is found.
     */
    public boolean allLocked() {
        boolean allLocked = true;
        for (Sticker sticker : stickers) {
            if (!sticker.isLocked()) {
                allLocked = false;
                break;
            }
        }
        return allLocked;
    }

    /**
     * Sends no change notification, so the rows on screen refresh only when notified elsewhere.
     */
    public void clear() {
        stickers.clear();
    }

    public void setActionListener(LayerActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof LayerTextViewHolder) {
            LayerTextViewHolder textViewHolder = (LayerTextViewHolder) holder;
            // The cast holds because text holders are created only for positions that hold a
            // TextSticker.
            textViewHolder.mTextView.setText(((TextSticker) stickers.get(position)).getText());
            if (stickers.get(position).isLocked()) {
                textViewHolder.mImageViewLock.setImageResource(R.drawable.ic_lock_outline_white_36dp);
            } else {
                textViewHolder.mImageViewLock.setImageResource(R.drawable.ic_lock_open_white_36dp);
            }
        } else if (holder instanceof LayerStickerViewHolder) {
            Sticker sticker = stickers.get(position);
            LayerStickerViewHolder stickerViewHolder = (LayerStickerViewHolder) holder;

            // ArtSticker shows its drawable and ImageSticker shows its bitmap; any other sticker
            // type leaves the image view as it was.
            if (sticker instanceof ArtSticker) {
                stickerViewHolder.mImageView.setImageDrawable(((ArtSticker) sticker).getDrawable());
            } else if (sticker instanceof ImageSticker) {
                stickerViewHolder.mImageView.setImageBitmap(((ImageSticker) sticker).getBitmap());
            }
            if (stickers.get(position).isLocked()) {
                stickerViewHolder.mImageViewLock.setImageResource(R.drawable.ic_lock_outline_white_36dp);
            } else {
                stickerViewHolder.mImageViewLock.setImageResource(R.drawable.ic_lock_open_white_36dp);
            }
        }

        // Both branches set the background on every bind, because holders are reused and would
        // otherwise keep a previous row's highlight.
        if (position == selectedIndex) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorAccent));
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TEXT:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layer_text, parent, false);
                return new LayerTextViewHolder(view);
            case TYPE_STICKER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layer_sticker, parent, false);
                return new LayerStickerViewHolder(view);
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layer_sticker, parent, false);
                return new LayerStickerViewHolder(view);

        }

    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * reach it. No notification is sent here.
     */
    public void setStickers(List<Sticker> stickers) {
        this.stickers.clear();
        this.stickers.addAll(stickers);
    }

    /**
     * indexOf compares with equals, so a sticker not in the list, or null, gives -1 and clears the
     * highlight. Only the old and new rows are rebound: moving the highlight from row 2 to row 0
     * notifies 2, then 0.
     */
    public void setSelectedSticker(Sticker currentSticker) {
        int previousIndex = selectedIndex;

        selectedIndex = stickers.indexOf(currentSticker);

        if (previousIndex != -1) {
            notifyItemChanged(previousIndex);
        }
        if (selectedIndex != -1) {
            notifyItemChanged(selectedIndex);
        }
    }


    /**
     * Row holder for image stickers. Binding fills the views and routes lock taps, while the
     * constructor adds the row click and the drag-handle touch.
     */
    public class LayerStickerViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        @BindView(R.id.imageViewHandle)
        public ImageView mImageViewHandle;
        @BindView(R.id.imageViewLock)
        public ImageView mImageViewLock;
        @BindView(R.id.imageView)
        public ImageView mImageView;


        @SuppressLint("ClickableViewAccessibility")
        public LayerStickerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> onItemClick(view));
            mImageViewHandle.setOnTouchListener((view, event) -> onHandleTouch(view, event));
        }

        private void onItemClick(View view) {
            // getAdapterPosition returns NO_POSITION while the row is being removed or laid out,
            // and such taps are ignored rather than used to index the list.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            actionListener.onItemClicked(stickers.get(position));
        }

        /**
         * Starts a drag on finger down. Returning true keeps the rest of the gesture on the handle
         * view.
         */
        private boolean onHandleTouch(View view, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                dragStartListener.onStartDrag(this);
            }
            return true;
        }

        @OnClick(R.id.imageViewLock)
        public void onLockClick() {
            // The adapter does not flip the lock itself. The icon changes only when this row is
            // rebound after the listener updates the sticker.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            actionListener.onLockToggled(stickers.get(position));
        }

        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemClear() {

        }
    }


    /**
     * Same flow as LayerStickerViewHolder, but for TextSticker rows, which show a text preview.
     */
    public class LayerTextViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        @BindView(R.id.imageViewHandle)
        public ImageView mImageViewHandle;
        @BindView(R.id.imageViewLock)
        public ImageView mImageViewLock;
        @BindView(R.id.textView)
        public TextView mTextView;


        @SuppressLint("ClickableViewAccessibility")
        public LayerTextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> onItemClick(view));
            mImageViewHandle.setOnTouchListener((view, event) -> onHandleTouch(view, event));
        }

        private void onItemClick(View view) {
            // Taps on a row that no longer has an adapter position are ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            actionListener.onItemClicked(stickers.get(position));
        }

        private boolean onHandleTouch(View view, MotionEvent event) {
            // Only finger down starts a drag, and the whole gesture is consumed by the handle.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                dragStartListener.onStartDrag(this);
            }
            return true;
        }

        @OnClick(R.id.imageViewLock)
        public void onLockClick() {
            // The lock state is changed by the listener; this row shows it once it is rebound.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            actionListener.onLockToggled(stickers.get(position));
        }

        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemClear() {

        }
    }

    /**
     * Callbacks from the list. Lock taps and row taps pass the Sticker at that row, while moves
     * pass positions already mirrored from the end of the list.
     */
    public interface LayerActionListener {
        void onLockToggled(Sticker model);

        void onItemMoved(int moveUp, int moveDown);

        void onItemClicked(Sticker clickedSticker);
    }
}
