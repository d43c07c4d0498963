package app.ui.adapter;

/** A crop aspect ratio, width to height; 0:0 stands for a free crop. */
public class AspectRatio {
    private final int x;
    private final int y;

    public AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public String toString() {
        // Gives "16:9" for 16 by 9, or "0:0" for a free crop.
        return x + ":" + y;
    }
}
