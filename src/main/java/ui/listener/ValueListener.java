package ui.listener;

public interface ValueListener {

    /**
     * type tells which colour changed (0 sticker tint, 1 text, 2 shadow, 3 text background);
     * value is the new colour.
     */
    void onValueChanged(int type, int value);

    default void onIndexChanged(int index) {
    }
}
