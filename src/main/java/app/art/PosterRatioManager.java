/*
 * Builds the lists of canvas choices used when creating a poster. Aspect ratios are titled like
 * "(16:9)" and need no resources. Pixel sizes are titled like "(1280 * 720)" and get a description
 * from a string-array resource. Each int table is paired row by row with one string array: a
 * dedicated getter walks one pair, and createPosterSizes does the same for any pair. allSizes and
 * arrayResIds list those pairs in matching order. The class holds no mutable state, so the
 * singleton is only a shared access point.
 */
package app.art;

import android.content.Context;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.xiaopo.flying.sticker.model.PosterRatio;
import com.xiaopo.flying.sticker.model.PosterSize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PosterRatioManager {
    /**
     * Created on first use. Because the class holds no state, any instance behaves the same.
     */
    public static PosterRatioManager instance;
    /**
     * Each row is {width part, height part}. getRatios keeps this order: 1:1, 16:9, 9:16, 4:3,
     * 3:4, 2:3.
     */
    public static final int[][] ratios = {{1, 1}, {16, 9}, {9, 16}, {4, 3}, {3, 4},{2,3}};

    public static PosterRatioManager getInstance() {
        if (instance == null) {
            instance = new PosterRatioManager();
        }
        return instance;
    }

    /**
     * Rows are {width, height} in pixels. Row i takes item i of R.array.facebook_poster_name, so
     * that array needs at least six items, or the lookup throws ArrayIndexOutOfBoundsException.
     */
    public static final int[][] facebookSizes = {
            {851, 315},
            {940, 788},
            {810, 450},
            {1200, 627},
            {720, 720},
            {820, 428}
    };

    /**
     * Three rows, matched by index with R.array.instagram.
     */
    public static final int[][] instagramSizes = {
            {1080, 1080},
            {1080, 1350},
            {1080, 566}
    };

    /**
     * Three rows, matched by index with R.array.youtube.
     */
    public static final int[][] youtubeSizes = {
            {2560, 1440},
            {1280, 720},
            {1855, 423}
    };

    /**
     * Three rows, matched by index with R.array.twitter.
     */
    public static final int[][] twitterSizes = {
            {1500, 500},
            {1024, 512},
            {200, 200}
    };

    public static final int[][] linkedinSizes = {
            {1440, 425},
            {646, 220},
            {400, 400}
    };

    public static final int[][] twitchSizes = {
            {900, 480},
            {1206, 708},
            {1600, 1200}
    };

    /**
     * Each row's height exceeds its width, so every entry is portrait. It is paired with
     * R.array.paper.
     */
    public static final int[][] paperSizes = {
            {595, 842},
            {1654, 2339},
            {2480, 3508}
    };

    public static final int[][] letterSizes = {
            {612, 792},
            {1700, 2200},
            {2550, 3300}
    };

    /**
     * The same two dimensions, swapped, giving a portrait and a landscape entry paired with
     * R.array.device.
     */
    public static final int[][] deviceSizes = {
            {1080, 1920},
            {1920, 1080}
    };

    public static final int[][] desktopSizes = {
            {1920, 1080},
            {1366, 768},
            {1280, 800}
    };

    /**
     * Five rows, so R.array.logo_size needs at least five items.
     */
    public static final int[][] logoSizes = {
            {1080, 1080},
            {250, 250},
            {200, 200},
            {400, 400},
            {300, 300}
    };

    public static final int[][] googleCoverSizes = {
            {1080, 608},
            {968, 545},
            {250, 250}
    };

    public static final int[][] tumblrSizes = {
            {540, 810},
            {1280, 1920}
    };

    public static final int[][] pinterestSizes = {
            {735, 600},
            {222, 150},
            {400, 400}
    };

    public static final int[][] presentationSizes = {
            {1024, 768},
            {960, 540},
            {720, 540}, // 4:3
    };

    /**
     * Four rows, so R.array.infographic needs at least four items.
     */
    public static final int[][] infographicSizes = {
            {800, 2000},
            {684, 870},
            {663, 800},
            {598, 800}
    };

    /**
     * The order here differs from the field order above, with youtube first. It must stay
     * index-aligned with arrayResIds. Index 1, for example, is facebookSizes paired with
     * R.array.facebook_poster_name. The list can grow, but its arrays are the same objects as the
     * static fields.
     */
    public static final List<int[][]> allSizes = new ArrayList<>(
            Arrays.asList(
            youtubeSizes,
            facebookSizes,
            instagramSizes,
            twitterSizes,
            linkedinSizes,
            twitchSizes,
            paperSizes,
            letterSizes,
            deviceSizes,
            desktopSizes,
            logoSizes,
            googleCoverSizes,
            tumblrSizes,
            pinterestSizes,
            presentationSizes,
            infographicSizes
    ));

    /**
     * Parallel to allSizes; both must be edited together. For example, createPosterSizes(context,
     * allSizes.get(2), arrayResIds.get(2)) builds the same list as getInstagramSizes.
     */
    public static final List<Integer> arrayResIds = new ArrayList<>(Arrays.asList(
            R.array.youtube,
            R.array.facebook_poster_name,
            R.array.instagram,
            R.array.twitter,
            R.array.linkedin,
            R.array.twitch,
            R.array.paper,
            R.array.letter,
            R.array.device,
            R.array.desktop,
            R.array.logo_size,
            R.array.google_cover,
            R.array.tumblr,
            R.array.pinterest,
            R.array.presentations,
            R.array.infographic));

    public static final String TAG = PosterRatioManager.class.getName();


    /**
     * The counter i follows the row index, so description i labels row i. The result matches
     * createPosterSizes(context, desktopSizes, R.array.desktop).
     */
    public List<PosterRatio> getDesktopSizes(Context context) {
        List<PosterRatio> allDesktopSize = new ArrayList<>();
        // getStringArray throws Resources.NotFoundException if the id does not resolve to a string
        // array.
        String[] descriptions = context.getResources().getStringArray(R.array.desktop);
        int i = 0;
        for (int[] actualSize : desktopSizes) {
            allDesktopSize.add(createPosterSize(actualSize[0], actualSize[1], descriptions[i]));
            i++;
        }

        return allDesktopSize;
    }

    public List<PosterRatio> getDeviceSizes(Context context) {
        List<PosterRatio> devices = new ArrayList<>();
        String[] descriptions = context.getResources().getStringArray(R.array.device);
        int i = 0;
        for (int[] actualSize : deviceSizes) {
            devices.add(createPosterSize(actualSize[0], actualSize[1], descriptions[i]));
            i++;
        }

        return devices;
    }

    /**
     * Six rows, giving the longest list among the dedicated getters.
     */
    public List<PosterRatio> getFacebookSizes(Context context) {
        List<PosterRatio> allFacebookSize = new ArrayList<>();
        String[] descriptions = context.getResources().getStringArray(R.array.facebook_poster_name);
        int i = 0;
        for (int[] actualSize : facebookSizes) {
            allFacebookSize.add(createPosterSize(actualSize[0], actualSize[1], descriptions[i]));
            i++;
        }

        return allFacebookSize;
    }

    /**
     * The last row, 250 by 250, is square while the first two are wide.
     */
    public List<PosterRatio> getGoogleCoverSizes(Context context) {
        List<PosterRatio> allCoverSize = new ArrayList<>();
        String[] descriptions = context.getResources().getStringArray(R.array.google_cover);
        int i = 0;
        for (int[] actualSize : googleCoverSizes) {
            allCoverSize.add(createPosterSize(actualSize[0], actualSize[1], descriptions[i]));
            i++;
        }

        return allCoverSize;
    }

    public List<PosterRatio> getInfographicSizes(Context context) {
        List<PosterRatio> all = new ArrayList<>();
        String[] descriptions = context.getResources().getStringArray(R.array.infographic);
        int i = 0;
        for (int[] actualSize : infographicSizes) {
            all.add(createPosterSize(actualSize[0], actualSize[1], descriptions[i]));
            i++;
        }

        return all;
    }

    public List<PosterRatio> getInstagramSizes(Context context) {
        List<PosterRatio> all = new ArrayList<>();
        String[] descriptions = context.getResources().getStringArray(R.array.instagram);
        int i = 0;
        for (int[] actualSize : instagramSizes) {
            all.add(createPosterSize(actualSize[0], actualSize[1], descriptions[i]));
            i++;
        }

        return all;
    }

    /**
     * Descriptions come from R.array.letter, and any items beyond the third are ignored.
     */
    public List<PosterRatio> getLetterSizes(Context context) {
        List<PosterRatio> allLetterSize = new ArrayList<>();
        String[] descriptions = context.getResources().getStringArray(R.array.letter);
        int i = 0;
        for (int[] actualSize : letterSizes) {
            allLetterSize.add(createPosterSize(actualSize[0], actualSize[1], descriptions[i]));
            i++;
        }

        return allLetterSize;
    }

    public List<PosterRatio> getLinkedinSizes(Context context) {
        List<PosterRatio> allLinkedinSize = new ArrayList<>();
        String[] descriptions = context.getResources().getStringArray(R.array.linkedin);
        int i = 0;
        for (int[] actualSize : linkedinSizes) {
            allLinkedinSize.add(createPosterSize(actualSize[0], actualSize[1], descriptions[i]));
            i++;
        }

        return allLinkedinSize;
    }

    public List<PosterRatio> getLogoSizes(Context context) {
        List<PosterRatio> allLogoSize = new ArrayList<>();
        String[] descriptions = context.getResources().getStringArray(R.array.logo_size);
        int i = 0;
        for (int[] actualSize : logoSizes) {
            allLogoSize.add(createPosterSize(actualSize[0], actualSize[1], descriptions[i]));
            i++;
        }

        return allLogoSize;
    }

    /**
     * Three portrait rows, described from R.array.paper.
     */
    public List<PosterRatio> getPaperSizes(Context context) {
        List<PosterRatio> allPaperSize = new ArrayList<>();
        String[] descriptions = context.getResources().getStringArray(R.array.paper);
        int i = 0;
        for (int[] actualSize : paperSizes) {
            allPaperSize.add(createPosterSize(actualSize[0], actualSize[1], descriptions[i]));
            i++;
        }

        return allPaperSize;
    }

    public List<PosterRatio> getPinterestSizes(Context context) {
        List<PosterRatio> allPinterestSize = new ArrayList<>();
        String[] descriptions = context.getResources().getStringArray(R.array.pinterest);
        int i = 0;
        for (int[] actualSize : pinterestSizes) {
            allPinterestSize.add(createPosterSize(actualSize[0], actualSize[1], descriptions[i]));
            i++;
        }

        return allPinterestSize;
    }

    /**
     * Needs no Context, because titles are built from the numbers alone. For example, {16, 9}
     * becomes "(16:9)".
     */
    public List<PosterRatio> getRatios() {
        List<PosterRatio> allPosterRatio = new ArrayList<>();

        for (int[] ratio : ratios) {
            allPosterRatio.add(createPosterRatio(ratio[0], ratio[1]));
        }

        return allPosterRatio;
    }

    public PosterRatio createPosterRatio(int w, int h) {
        String title;
        // Locale.US keeps the digits ASCII whatever the device locale is.
        title = String.format(Locale.US, "(%d:%d)", w, h);
        return new PosterRatio(w, h, title);
    }

    public PosterSize createPosterSize(int w, int h, String subTitle) {
        String title;
        // For example, 1280 and 720 give the title "(1280 * 720)". The resource text goes in the
        // description, not in the title.
        title = String.format(Locale.US, "(%d * %d)", w, h);
        // The result goes into PosterRatio lists, which compiles only because PosterSize is a
        // subtype of PosterRatio.
        PosterSize temp = new PosterSize(w, h, title);
        temp.setDescription(subTitle);
        return temp;
    }

    /**
     * A general form of the getters below: row i of allSize is labelled with item i of the array.
     * The array needs at least allSize.length items, and any extra items are ignored.
     */
    public List<PosterRatio> createPosterSizes(Context context, int[][] allSize, int arrayId) {
        List<PosterRatio> allPosterSize = new ArrayList<>();
        String [] descriptions = context.getResources().getStringArray(arrayId);
        int i = 0;
        for (int [] sizes: allSize) {
            allPosterSize.add(createPosterSize(sizes[0],sizes[1], descriptions[i]));
            i++;
        }
        return allPosterSize;
    }

    /**
     * The third row, 720 by 540, is the 4:3 entry.
     */
    public List<PosterRatio> getPresentationSizes(Context context) {
        List<PosterRatio> all = new ArrayList<>();
        String[] descriptions = context.getResources().getStringArray(R.array.presentations);
        int i = 0;
        for (int[] actualSize : presentationSizes) {
            all.add(createPosterSize(actualSize[0], actualSize[1], descriptions[i]));
            i++;
        }

        return all;
    }

    /**
     * Two portrait rows, so R.array.tumblr needs two items.
     */
    public List<PosterRatio> getTumblrSizes(Context context) {
        List<PosterRatio> allTumblrSize = new ArrayList<>();
        String[] descriptions = context.getResources().getStringArray(R.array.tumblr);
        int i = 0;
        for (int[] actualSize : tumblrSizes) {
            allTumblrSize.add(createPosterSize(actualSize[0], actualSize[1], descriptions[i]));
            i++;
        }

        return allTumblrSize;
    }

    /**
     * Three rows described from R.array.twitch.
     */
    public List<PosterRatio> getTwitchSizes(Context context) {
        List<PosterRatio> allTwitchSizes = new ArrayList<>();
        String[] descriptions = context.getResources().getStringArray(R.array.twitch);
        int i = 0;
        for (int[] actualSize : twitchSizes) {
            allTwitchSizes.add(createPosterSize(actualSize[0], actualSize[1], descriptions[i]));
            i++;
        }

        return allTwitchSizes;
    }

    public List<PosterRatio> getTwitterSizes(Context context) {
        List<PosterRatio> allTwitterSize = new ArrayList<>();
        String[] descriptions = context.getResources().getStringArray(R.array.twitter);
        int i = 0;
        for (int[] actualSize : twitterSizes) {
            allTwitterSize.add(createPosterSize(actualSize[0], actualSize[1], descriptions[i]));
            i++;
        }

        return allTwitterSize;
    }

    /**
     * The first row, 2560 by 1440, is the largest canvas in this table.
     */
    public List<PosterRatio> getYoutubeSizes(Context context) {
        List<PosterRatio> allYoutubeSizes = new ArrayList<>();
        String[] descriptions = context.getResources().getStringArray(R.array.youtube);
        int i = 0;
        for (int[] actualSize : youtubeSizes) {
            allYoutubeSizes.add(createPosterSize(actualSize[0], actualSize[1], descriptions[i]));
            i++;
        }

        return allYoutubeSizes;
    }
}
