package model;

/** A language the app offers: its name as shown and its BCP 47 code (e.g. "pt-BR"). */
public class Language {
    private final String name;
    /**
     * Compared as is with AppCompat's language tags, so it must be written in their form.
     */
    private final String code;

    public Language(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
