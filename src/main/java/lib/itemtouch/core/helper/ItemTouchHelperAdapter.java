package lib.itemtouch.core.helper;

/** An adapter whose rows can be dragged to a new place (and swiped away) by an ItemTouchHelper. */
public interface ItemTouchHelperAdapter {
    /**
     * Returns true when the row moved, so the drag goes on from the new position.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
