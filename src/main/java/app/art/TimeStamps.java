package app.art;

/** Time stamps that name saved designs and exported images. */
public class TimeStamps {
    private static final TimeStamps instance = new TimeStamps();

    public static TimeStamps getInstance() {
        return instance;
    }

    /** The current time in milliseconds, as text. */
    public String currentStamp() {
        // Two calls within the same millisecond return the same stamp, such as "1700000000000".
        return String.valueOf(System.currentTimeMillis());
    }
}
