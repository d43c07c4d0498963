/*
 * Holds process-wide static display settings: an enabled flag, a grid span count and a title.
 * enable sets the span count to 3 and disable sets it to 7. Before either is called the count is
 * 4.
 */
package app.util;

public class DisplayState {
    public static boolean enabled;
    public static int spanCount = 4;
    public static String title = "";

    public static void enable() {
        enabled = true;
        setSpanCount(3);
    }

    public static void setSpanCount(int spanCount){
        DisplayState.spanCount = spanCount;
    }

    public static void setTitle(String title) {
        DisplayState.title = title;
    }

    public static void disable() {
        enabled = false;
        setSpanCount(7);
    }
}
