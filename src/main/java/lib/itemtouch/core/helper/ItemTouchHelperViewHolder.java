package lib.itemtouch.core.helper;

/** A row told when a drag picks it up and when it is let go. */
public interface ItemTouchHelperViewHolder {
    /**
     * onItemSelected when a drag picks the row up; onItemClear once it is let go and has settled.
     */
    void onItemSelected();

    void onItemClear();
}
