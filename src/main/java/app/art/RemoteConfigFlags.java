package app.art;

/**
 * Process-wide flag holder. enabled stays false until setEnabled is called.
 */
public class RemoteConfigFlags {
    public static RemoteConfigFlags instance;
    public static RemoteConfigFlags getInstance() {
        if (instance == null)
            instance = new RemoteConfigFlags();

        return instance;
    }

    public boolean pending;
    public boolean enabled = false;
    public void setEnabled(boolean enable) {
        enabled = enable;
    }
    public boolean getEnabled() {
        return enabled;
    }
}
