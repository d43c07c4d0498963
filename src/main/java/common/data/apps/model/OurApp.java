package common.data.apps.model;

/** One of the developer's other apps in the more-apps list: its icon (a drawable id), name and package. */
public class OurApp {
    private final int icon;
    private final String name;
    private final String packageName;

    /**
     * Values are stored as given and never checked; icon is a drawable resource id.
     */
    public OurApp(int icon, String name, String packageName) {
        this.icon = icon;
        this.name = name;
        this.packageName = packageName;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}
