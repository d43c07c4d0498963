package lib.itemtouch.core.helper;

import androidx.recyclerview.widget.RecyclerView;

/** Starts a drag of the given row (from its handle). */
public interface OnStartDragListener {
    /**
     * Needed because long-press drag is off; touching the handle must call this to start a drag.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
