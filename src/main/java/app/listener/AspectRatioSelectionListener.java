package app.listener;

/** Told the position of the crop ratio the user picks in a RatioAdapter list. */
public interface AspectRatioSelectionListener {
    /**
     * position is an index into the adapter's list, not a ratio.
     */
    void onRatioSelected(int position);
}
