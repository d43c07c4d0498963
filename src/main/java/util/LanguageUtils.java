package util;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import java.util.ArrayList;
import java.util.List;

import model.Language;

/** The languages the app offers (R.array.language_names / language_codes) and the chosen one. */
public final class LanguageUtils {
    private LanguageUtils() {
    }

    public static List<Language> getLanguages(Context context) {
        String[] names = context.getResources().getStringArray(R.array.language_names);
        String[] codes = context.getResources().getStringArray(R.array.language_codes);
        List<Language> list = new ArrayList<>();
        // Names and codes are paired by index. The codes array must be at least as long as the
        // names array, or this throws.
        for (int i = 0; i < names.length; i++) {
            list.add(new Language(names[i], codes[i]));
        }
        return list;
    }

    /** The code of the language the app runs in, or "" while the system's is used. */
    public static String getCurrentCode() {
        // With several locales set, toLanguageTags joins them with commas. A single chosen
        // language gives just its tag.
        return AppCompatDelegate.getApplicationLocales().toLanguageTags();
    }

    /** Applies the language to the whole app; AppCompat keeps it and recreates running screens. */
    public static void setLanguage(Language language) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language.getCode()));
    }

    /** The index of the app's current language in the list, or -1. */
    public static int indexOfCurrent(List<Language> languages) {
        String current = getCurrentCode();
        for (int i = 0; i < languages.size(); i++) {
            // Exact string match, so a code written in another case than AppCompat returns (e.g.
            // "pt-br" for "pt-BR") is never found.
            if (languages.get(i).getCode().equals(current)) return i;
        }
        return -1;
    }
}
