/*
 * Fills lists supplied by the caller with preset colours and gradients written as hex strings.
 * Both methods only append, so calling one twice on the same list repeats every entry, and
 * anything the list already held stays in front of the presets. Neither method checks for null, so
 * a null list fails on the first add.
 */
package app.art;

import com.solvenor.postermaker.model.Gradient;

import java.util.ArrayList;

public class ColorPresets {
    /**
     * Appends 66 strings, each a # followed by six hex digits. Upper- and lower-case digits are
     * mixed, so any code that compares these as plain strings must allow for case.
     */
    public static void addDefaultColors(ArrayList<String> listColor) {
        // Appended first: on an empty list it lands at index 0, and moving any of these lines
        // shifts the position of every entry after it.
        listColor.add("#fffffe");
        listColor.add("#000000");
        listColor.add("#FF8A80");
        listColor.add("#FF5252");
        listColor.add("#FF1744");
        listColor.add("#D50000");
        listColor.add("#FF80AB");
        listColor.add("#FF4081");
        listColor.add("#F50057");
        listColor.add("#C51162");
        listColor.add("#EA80FC");
        listColor.add("#E040FB");
        listColor.add("#D500F9");
        listColor.add("#AA00FF");
        listColor.add("#B388FF");
        listColor.add("#7C4DFF");
        listColor.add("#651FFF");
        listColor.add("#6200EA");
        listColor.add("#8C9EFF");
        listColor.add("#536DFE");
        listColor.add("#3D5AFE");
        listColor.add("#304FFE");
        listColor.add("#82B1FF");
        listColor.add("#448AFF");
        listColor.add("#2979FF");
        listColor.add("#2962FF");
        listColor.add("#80D8FF");
        listColor.add("#40C4FF");
        listColor.add("#00B0FF");
        listColor.add("#0091EA");
        listColor.add("#84FFFF");
        listColor.add("#18FFFF");
        listColor.add("#00E5FF");
        listColor.add("#00B8D4");
        listColor.add("#A7FFEB");
        listColor.add("#64FFDA");
        listColor.add("#1DE9B6");
        listColor.add("#00BFA5");
        listColor.add("#B9F6CA");
        listColor.add("#69F0AE");
        listColor.add("#00E676");
        listColor.add("#00C853");
        listColor.add("#CCFF90");
        listColor.add("#B2FF59");
        listColor.add("#76FF03");
        listColor.add("#64DD17");
        listColor.add("#F4FF81");
        listColor.add("#EEFF41");
        listColor.add("#C6FF00");
        listColor.add("#AEEA00");
        listColor.add("#FFFF8D");
        listColor.add("#FFFF00");
        listColor.add("#FFEA00");
        listColor.add("#FFD600");
        listColor.add("#FFE57F");
        listColor.add("#FFD740");
        listColor.add("#FFC400");
        listColor.add("#FFAB00");
        listColor.add("#FFD180");
        listColor.add("#FFAB40");
        listColor.add("#FF9100");
        listColor.add("#FF6D00");
        listColor.add("#FF9E80");
        listColor.add("#FF6E40");
        listColor.add("#FF3D00");
        listColor.add("#DD2C00");
    }

    /**
     * Appends 29 Gradient objects, each built from the int 0 and two hex colour strings in the
     * same form as the solid colours.
     */
    public static void addDefaultGradients(ArrayList<Gradient> listGradients) {
        // First group of 6 pairs, written in upper-case hex.
        listGradients.add(new Gradient(0, "#5AFFCB", "#00C68B"));
        listGradients.add(new Gradient(0, "#CDEFFF", "#8595FF"));
        listGradients.add(new Gradient(0, "#D9C3FF", "#7A44F7"));
        listGradients.add(new Gradient(0, "#FFCDCD", "#FF8585"));
        listGradients.add(new Gradient(0, "#FFE0FB", "#FF568C"));
        listGradients.add(new Gradient(0, "#FFF78A", "#FF1919"));

        // Second group of 11 pairs, written in lower-case hex.
        listGradients.add(new Gradient(0, "#00ff87", "#60efff"));
        listGradients.add(new Gradient(0, "#0061ff", "#60efff"));
        listGradients.add(new Gradient(0, "#ff1b6b", "#45caff"));
        listGradients.add(new Gradient(0, "#40c9ff", "#e81cff"));
        listGradients.add(new Gradient(0, "#ff930f", "#fff95b"));
        listGradients.add(new Gradient(0, "#ff0f7b", "#f89b29"));
        listGradients.add(new Gradient(0, "#bf0fff", "#cbff49"));
        listGradients.add(new Gradient(0, "#696eff", "#f8acff"));
        listGradients.add(new Gradient(0, "#a9ff68", "#ff8989"));
        listGradients.add(new Gradient(0, "#ff5858", "#ffc8c8"));
        listGradients.add(new Gradient(0, "#595cff", "#c6f8ff"));

        // Final group of 12 pairs. The list keeps the order of these calls, so inserting a pair
        // anywhere above changes the index of every later gradient.
        listGradients.add(new Gradient(0, "#ffa585", "#ffeda0"));
        listGradients.add(new Gradient(0, "#ffa585", "#ffeda0"));
        listGradients.add(new Gradient(0, "#84ffc9", "#aab2ff"));
        listGradients.add(new Gradient(0, "#ef709b", "#fa9372"));
        listGradients.add(new Gradient(0, "#9bf8f4", "#6f7bf7"));
        listGradients.add(new Gradient(0, "#f9c58d", "#f492f0"));
        listGradients.add(new Gradient(0, "#f492f0", "#a18dce"));
        listGradients.add(new Gradient(0, "#f9b16e", "#f68080"));
        listGradients.add(new Gradient(0, "#9bafd9", "#faae7b"));
        listGradients.add(new Gradient(0, "#e9b7ce", "#d3f3f1"));
        listGradients.add(new Gradient(0, "#439cfb", "#f187fb"));
        listGradients.add(new Gradient(0, "#1dbde6", "#f1515e"));
    }
}
