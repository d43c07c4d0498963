package util;

/**
 * Keeps the shape of the poster being edited, so screens opened from the editor panels can match
 * its orientation (wider than high is landscape).
 */
public class RatioChecker {
    private static RatioChecker instance;
    private int ratioX;
    private int ratioY;

    /**
     * Created on first use, with no locking.
     */
    public static RatioChecker getInstance() {
        if (instance == null) {
            instance = new RatioChecker();
        }
        return instance;
    }

    public void setRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
    }

    public boolean isLandscape() {
        // Both values stay 0 until setRatio runs, so an unset or square ratio counts as portrait.
        return ratioX > ratioY;
    }
}
