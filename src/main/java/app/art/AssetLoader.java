/*
 * Loads images, file lists and text bundled in the app's assets, and finds typefaces. The image
 * loaders and listers each put a fixed folder (art, background, effect, texture, fonts) in front
 * of the caller's path and all go through the one AssetManager taken at construction. Typeface
 * lookup searches installed Play asset packs before falling back to AssetFontLoader. Callers share
 * one instance from getInstance, and loadArtCategories parses the JSON text that readAssetText
 * returns.
 */
package app.art;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvenor.postermaker.model.ArtCategory;
import com.solvenor.postermaker.model.Background;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AssetLoader {

    public static final String TAG = "l";
    /**
     * Lazily created shared instance, assigned only by getInstance.
     */
    public static AssetLoader instance;
    public AssetManager assets;
    /**
     * Application context, so the shared instance does not keep the caller's context alive; it is
     * used for asset pack lookups and for AssetFontLoader.
     */
    public Context appContext;

    public AssetLoader(Context context) {
        assets = context.getAssets();
        appContext = context.getApplicationContext();
    }

    /**
     * The first caller's context builds the instance; later calls ignore their argument and get
     * the same object.
     */
    public static AssetLoader getInstance(Context context) {
        if(instance == null) {
            instance = new AssetLoader(context);
        }
        return instance;
    }

    /**
     * Opens art/<assetPath>. Throws IOException when no such asset exists, and BitmapFactory
     * returns null when the bytes do not decode as an image.
     */
    public Bitmap loadArtBitmap(String assetPath) throws IOException {
        InputStream inputStream = assets.open("art/" + assetPath);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        return bitmap;
    }

    /**
     * Any exception while parsing yields an empty list. A null or empty text from readAssetText
     * makes Gson return null, though, so callers can still get null.
     */
    public List<ArtCategory> loadArtCategories() {
        try {
            String categoriesJson = readAssetText("art_category.json");
            return new Gson().fromJson(categoriesJson, new TypeToken<List<ArtCategory>>(){}.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public Drawable loadArtDrawable(String assetPath) throws IOException {
        InputStream inputStream = assets.open("art/" + assetPath);
        Drawable drawable = Drawable.createFromStream(inputStream, assetPath);
        return drawable;
    }

    public Bitmap loadBackgroundBitmap(String assetPath) throws IOException {
        InputStream inputStream = assets.open("background/" + assetPath);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        return  bitmap;
    }

    /**
     * Makes one Background per name directly under the background folder, passing the file name as
     * both constructor arguments; an empty folder gives an empty list.
     */
    public List<Background> listBackgrounds() throws IOException {
        List<Background> backgrounds = new ArrayList<>();
        String[] filesNames = assets.list("background");
        for(String file: filesNames) {
            backgrounds.add(new Background(file, file));
        }
        return backgrounds;
    }

    public Bitmap loadEffectBitmap(String assetPath) throws IOException {
        InputStream inputStream = assets.open("effect/" + assetPath);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        return  bitmap;
    }

    public List<Background> listEffects() throws IOException {
        List<Background> backgrounds = new ArrayList<>();
        String[] filesNames = assets.list("effect");
        for(String file: filesNames) {
            backgrounds.add(new Background(file, file));
        }
        return backgrounds;
    }

    /**
     * Returns null both when assets is unset and when listing fails, so callers must check for
     * null, not only for an empty array.
     */
    public String[] listFonts() {
        if(assets == null) {
            Log.e(TAG, "Please init first!");
            return null;
        }

        String[] fontNames = null;
        try {
            fontNames = assets.list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return fontNames;
    }

    /**
     * Sizes the buffer from available(), reads once and decodes the bytes as UTF-8. Returns null
     * when the asset cannot be opened or read.
     */
    public String readAssetText(String file) {
        String jsonString = null;
        try {
            InputStream is = assets.open(file);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            jsonString = new String(buffer, StandardCharsets.UTF_8);

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return jsonString;
    }

    public Bitmap loadTextureBitmap(String name) throws IOException {
        InputStream inputStream = assets.open("texture/" + name);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        return  bitmap;
    }

    public List<Background> listTextures() throws IOException {
        List<Background> textures = new ArrayList<>();
        String[] filesNames = assets.list("texture");
        for(String file: filesNames) {
            textures.add(new Background(file, file));
        }
        return textures;
    }

    public Typeface loadTypeface(String typefaceName) {
        try {
            List<String> fontPackNames = AssetFontLoader.Companion.listPackNames();
            // look for the font file in the asset packs first
            AssetPackManager mgr = AssetPackManagerFactory.getInstance(appContext);
            // Packs are tried in listed order, and the first one that holds fonts/<typefaceName>
            // wins.
            for (int i = 0; i < fontPackNames.size(); i++) {
                AssetPackLocation packLocation ;
                // The pack named asset_resource is looked up under its own name. Any other name
                // gets the asset_font_ prefix, so a listed name serif is looked up as
                // asset_font_serif.
                if(Objects.equals(fontPackNames.get(i), "asset_resource")) {
                    packLocation = mgr.getPackLocation(fontPackNames.get(i));
                } else {
                    packLocation = mgr.getPackLocation("asset_font_" + fontPackNames.get(i));
                }

                // getPackLocation gives null for a pack that is not installed, and that pack is
                // skipped.
                if (packLocation != null) {
                    File file = new File(packLocation.assetsPath(), "fonts/" + typefaceName);
                    if (file.exists()) {
                        return Typeface.createFromFile(file.getAbsoluteFile());
                    }
                }
            }
            // Reached when no pack held the file, so AssetFontLoader does the load.
            Typeface typeface = new AssetFontLoader(appContext).loadTypeface(typefaceName);
            return typeface;
        } catch (Exception ex) {
            Log.e("font", ex.toString());
            return Typeface.defaultFromStyle(Typeface.NORMAL);
        }
    }

    public String[] listAssets(String assetsPath) throws IOException {
        return assets.list(assetsPath);
    }

}
