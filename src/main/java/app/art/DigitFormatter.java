/*
 * Formats an int as plain decimal digits.
 */
package app.art;

import java.util.Locale;

public class DigitFormatter {

    public static String formatDecimal(int value){
        // Locale.UK keeps ASCII digits even when the default locale uses other numerals.
        return String.format(Locale.UK,"%d",value);
    }
}
