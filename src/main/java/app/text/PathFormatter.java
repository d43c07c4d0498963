package app.text;

/** Formats file paths for messages. */
public class PathFormatter {
    private static final PathFormatter instance = new PathFormatter();

    public static PathFormatter getInstance() {
        return instance;
    }

    /** Lets a long path wrap after each folder: a zero-width space follows every '/'. */
    public String wrap(String path) {
        return path.replace("/", "/\u200B");
    }
}
