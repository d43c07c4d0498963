/*
 * Restores a saved poster design from a folder into the editor on the activity's screen. Before
 * the load starts, the task shows a loading dialog and empties the layer list and the sticker
 * view. Off the UI thread it reads the folder's JSON and applies the background straight to the
 * sticker view. It then turns each layer into an image, art or text sticker paired with its saved
 * matrix. The stickers go back to the UI thread in one batch, and onPostExecute sets the toolbar
 * subtitle, dismisses the dialog and applies the saved editor size.
 */
package app.poster;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import androidx.appcompat.widget.Toolbar;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvenor.postermaker.activity.PosterDesignActivity;
import com.solvenor.postermaker.model.DesignFile;
import com.solvenor.postermaker.model.InfoRatio;
import com.solvenor.postermaker.model.InfoSize;
import com.solvenor.postermaker.model.LayerArt;
import com.solvenor.postermaker.model.LayerBackground;
import com.solvenor.postermaker.model.LayerImage;
import com.solvenor.postermaker.model.LayerSticker;
import com.solvenor.postermaker.model.LayerText;
import com.solvenor.postermaker.model.PosterAtDesignInfo;
import com.solvenor.postermaker.wiget.LayerListView;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.PosterBackground;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.widget.PosterContainterView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kd.t0_2;

import task.Loadable;

import app.art.AssetFontLoader;
import app.art.FileStore;

import app.dialog.DialogBuilder;

import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;

import app.sticker.ArtSticker;
import app.sticker.ImageSticker;

public class PosterLoadTask extends AsyncTask<File, Integer, File> implements Loadable {
    /**
     * Design folder being loaded; its name also names the JSON inside it, and every layer file is
     * resolved against its path.
     */
    public File file;

    public Activity activity;

    public Toolbar toolbar;
    public LayerListView layerList;
    public StickerView stickerView;
    public PosterContainterView posterView;
    public PosterDesignActivity designActivity;
    /**
     * Editor size read from the design on the background thread; stays null when the JSON cannot
     * be read, and onPostExecute then leaves the editor size as it was.
     */
    public PosterAtDesignInfo designInfo;

    public androidx.appcompat.app.d_2 loadingDialog;

    /**
     * True from onPreExecute until onPostExecute; isLoading reports it.
     */
    public boolean loading;


    public PosterLoadTask(Activity activity, File file){
        this.activity = activity;
        // The activity must be a PosterDesignActivity, otherwise this cast throws
        // ClassCastException.
        this.designActivity = (PosterDesignActivity) this.activity;

        this.file = file;

        DialogBuilder builder = new DialogBuilder(this.activity);
        builder.setLoadingText(R.string.opening_file);
        loadingDialog = builder.create();

        // Views are looked up once here, so the activity's layout must already be set when the
        // task is built; findViewById returns null otherwise.
        layerList = (LayerListView)this.activity.findViewById(R.id.layerListView);
        stickerView = (StickerView)this.activity.findViewById(R.id.stickerView);
        toolbar = (Toolbar)this.activity.findViewById(R.id.toolbar);
        posterView = (PosterContainterView) this.activity.findViewById(R.id.posterView);

        loading = false;
    }

    @Override
    public boolean isLoading() {
        return this.loading;
    }

    @Override
    public File doInBackground(File... inputFile) {
        String inputFileName = this.file.getName();
        File loadedDir = this.loadDesign(this.file, inputFileName);

        return loadedDir;
    }

    /**
     * Must run on the UI thread. The lists are matched by index, so matrixes needs at least as
     * many entries as stickers; each sticker is added first and then given its saved matrix, and
     * one invalidate redraws them all.
     */
    public final void addStickers(List<Sticker> stickers, List<Matrix> matrixes){
        for(int index = 0; index < stickers.size(); index++) {
            this.stickerView.addSticker(stickers.get(index));
            stickers.get(index).setMatrix(matrixes.get(index));
        }
        this.stickerView.invalidate();
    }

    @Override
    public void onPostExecute(File result) {
        super.onPostExecute(result);

        // A null result means the JSON could not be read, so the subtitle keeps its previous text.
        if(result != null){
            this.toolbar.setSubtitle(result.getName());
        }

        // onPause may already have dismissed and dropped the dialog, hence the null check.
        if(this.loadingDialog != null && this.loadingDialog.isShowing()){
            this.loadingDialog.dismiss();
        }

        this.stickerView.clearSelection();
        this.posterView.invalidate();

        // Uses the editor width and height that were saved with the design.
        if(this.designInfo != null){
            stickerView.setEditorSize(this.designInfo.editorWidth, this.designInfo.editorHeight);
            stickerView.invalidate();
        }

        this.loading = false;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        // Runs on the UI thread before the background load, so the previous design's layers and
        // stickers are gone before new ones arrive.
        this.loadingDialog.show();
        this.layerList.clearLayers();
        this.stickerView.removeAllStickers();

        this.loading = true;
    }

    /**
     * Runs on the background thread and returns the folder on success, or null when reading the
     * JSON throws IOException. Background settings go straight to the sticker view, while stickers
     * are only collected here and added later on the UI thread.
     */
    public final File loadDesign(File file, String inputFileName) {
        RuntimeTypeAdapterFactory layerAdapter;
        RuntimeTypeAdapterFactory infoAdapter;

        // Load font list
        AssetFontLoader fontLoader = new AssetFontLoader(this.activity);
        // Fonts are loaded before parsing so text layers can be matched by name or index; later
        // code treats entries at the same index of the name list and the typeface list as one
        // font.
        t0_2<List<String>, List<Typeface>> pairs = fontLoader.loadAllFontsBlocking();
        List<String> fontNames = pairs.e();
        List<Typeface> fontTypefaces = pairs.f();

        // The JSON is named after the folder, e.g. a folder "poster1" gives "poster1.json",
        // resolved by FileStore against that folder.
        FileStore store = FileStore.getInstance(this.activity);

        // Get input design json file
        File jsonFile = store.getFile(inputFileName +".json", file);

        try {
            BufferedReader reader = new BufferedReader(new FileReader(jsonFile));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            // Lines are joined without separators; JSON treats newlines only as whitespace, so the
            // parsed result does not change.
            while( (line = reader.readLine()) != null){
                stringBuilder.append(line);
            }
            reader.close();

            // Gson picks each layer's subclass from its "type" label, the factory's default field
            // name: "Image", "Text" or "Art".
            layerAdapter = RuntimeTypeAdapterFactory.of(LayerSticker.class)
                    .registerSubtype(LayerImage.class, "Image")
                    .registerSubtype(LayerText.class, "Text")
                    .registerSubtype(LayerArt.class, "Art");

            // The design info is picked the same way, by a "Ratio" or "Size" label.
            infoAdapter = RuntimeTypeAdapterFactory.of(InfoRatio.class)
                    .registerSubtype(InfoRatio.class, "Ratio")
                    .registerSubtype(InfoSize.class, "Size");

            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(layerAdapter)
                    .registerTypeAdapterFactory(infoAdapter)
                    .create();
            DesignFile designFile = gson.fromJson(stringBuilder.toString(), DesignFile.class);
            LayerBackground layerBackground = designFile.layerBackground;
            // Shape and style are stored as enum constant names, so valueOf maps them back; a name
            // that is not a constant throws IllegalArgumentException.
            this.stickerView.setBgShape(PosterBackground.Shape.valueOf(layerBackground.backgroundShape));
            PosterBackground.Style bgType = PosterBackground.Style.valueOf(layerBackground.backgroundType);
            switch (bgType){
                case COLOR:
                    this.stickerView.setBgStyle(PosterBackground.Style.COLOR);
                    this.stickerView.setBgColor(layerBackground.backgroundColor);
                    this.stickerView.setBgAlpha(layerBackground.backgroundAlpha);
                    break;
                case TEXTURE:
                    // A texture.png in the folder is preferred, and without it texture.webp is
                    // decoded. The IMAGE and BACKGROUND cases follow the same PNG-then-WebP rule
                    // with their own file names.
                    File matFilePng = new File(file.getPath() + "/texture.png");
                    if(matFilePng.exists()){
                        this.stickerView.setBgMaterial(BitmapFactory.decodeFile(file.getPath() + "/texture.png"));
                    }else{
                        this.stickerView.setBgMaterial(BitmapFactory.decodeFile(file.getPath() + "/texture.webp"));
                    }
                    this.stickerView.setBgStyle(PosterBackground.Style.TEXTURE);
                    this.stickerView.setBgAlpha(layerBackground.backgroundAlpha);
                    this.stickerView.setTextureScale(layerBackground.backgroundTextureScale);
                    break;
                case IMAGE:
                    File bgFilePng = new File(file.getPath() + "/image.png");
                    if(bgFilePng.exists()){
                        this.stickerView.setBgMaterial(BitmapFactory.decodeFile(file.getPath() + "/image.png"));
                    }else{
                        this.stickerView.setBgMaterial(BitmapFactory.decodeFile(file.getPath() + "/image.webp"));
                    }
                    this.stickerView.setBgAlpha(layerBackground.backgroundAlpha);
                    this.stickerView.setBgStyle(PosterBackground.Style.IMAGE);
                    break;
                case GRADIENT:
                    this.stickerView.setBgStyle(PosterBackground.Style.GRADIENT);
                    this.stickerView.setBgAlpha(layerBackground.backgroundAlpha);
                    this.stickerView.setGradientStyle(layerBackground.gradientType);
                    // Type 0 takes the start and end colours plus a direction; every other type
                    // takes the two colours with a radius percent instead of a direction.
                    if(layerBackground.gradientType == 0){
                        this.stickerView.setBgStartColor(layerBackground.gradientStart);
                        this.stickerView.setBgEndColor(layerBackground.gradientEnd);
                        this.stickerView.setDirection(PosterBackground.Direction.valueOf(layerBackground.gradientDirection));
                    }else{
                        this.stickerView.setGradientRadiusPercent(layerBackground.gradientRadialPercent);
                        this.stickerView.setBgStartColor(layerBackground.gradientStart);
                        this.stickerView.setBgEndColor(layerBackground.gradientEnd);
                    }
                    break;
                case BACKGROUND:
                    File bgPngFile = new File(file.getPath() + "/background.png");
                    if(bgPngFile.exists()){
                        this.stickerView.setBgMaterial(BitmapFactory.decodeFile(file.getPath() + "/background.png"));
                    }else{
                        this.stickerView.setBgMaterial(BitmapFactory.decodeFile(file.getPath() + "/background.webp"));
                    }
                    this.stickerView.setBgStyle(PosterBackground.Style.BACKGROUND);
                    this.stickerView.setBgAlpha(layerBackground.backgroundAlpha);
                    break;
            }

            // The effect bitmap is read from the folder under the file name stored in
            // backgroundEffect; when the flag is off, the view's flag is still set to false.
            if(layerBackground.isUsingEffect){
                Bitmap bmpEffect = BitmapFactory.decodeFile(file.getPath() + "/" + layerBackground.backgroundEffect);
                this.stickerView.setBackgroundEffect(bmpEffect);
                this.stickerView.setUsingEffect(true);
                this.stickerView.setBackgroundEffectAlpha(layerBackground.backgroundEffectAlpha);
            }else{
                this.stickerView.setUsingEffect(false);
            }

            List<LayerSticker> layerStickerList = designFile.layers;
            // Parallel lists for addStickers: each loaded layer adds exactly one sticker and one
            // matrix at the same index.
            List<Sticker> stickers = new ArrayList<>();
            List<Matrix> matrixBox = new ArrayList<>();
            for(LayerSticker layerSticker:layerStickerList){
                if(layerSticker instanceof LayerImage){
                    LayerImage layerImage = (LayerImage)layerSticker;
                    Bitmap imgBitmap = BitmapFactory.decodeFile(file.getPath() + "/" + layerImage.imageName);
                    ImageSticker imageSticker = new ImageSticker(imgBitmap);
                    imageSticker.setAlpha(layerImage.imageAlpha);
                    // If both flags are set, the colour filter wins and the colour level is
                    // ignored; art layers follow the same order.
                    if(layerImage.isUsingColorFilter){
                        int colorFilter = layerImage.colorFilter;
                        imageSticker.setUsingColorFilter(true);
                        imageSticker.setColorFilter(colorFilter);
                    }else if(layerImage.isUsingColorLevel){
                        int colorLevel = layerImage.colorLevel;
                        imageSticker.setUsingColorLevel(true);
                        imageSticker.setColorLevel(colorLevel);
                    }
                    imageSticker.setRotationX(layerImage.XRotation);
                    imageSticker.setRotationY(layerImage.YRotation);
                    imageSticker.setRotationZ(layerImage.ZRotation);
                    imageSticker.setLocked(layerImage.lock);
                    Matrix imageMatrix = new Matrix();
                    // The saved values go into a new Matrix, which is applied only after the
                    // sticker has been added to the view.
                    imageMatrix.setValues(layerImage.matrix);
                    stickers.add(imageSticker);
                    matrixBox.add(imageMatrix);
                }else if(layerSticker instanceof LayerArt){
                    LayerArt layerArt = (LayerArt)layerSticker;
                    Drawable artDrawable = Drawable.createFromPath(file.getPath() + "/" + layerArt.artName);
                    // An art file that cannot be decoded skips the layer entirely, adding neither
                    // a sticker nor a matrix, so the two lists stay aligned.
                    if(artDrawable == null){
                        continue;
                    }
                    ArtSticker artSticker = new ArtSticker(artDrawable);
                    artDrawable.setAlpha(layerArt.artAlpha);
                    if(layerArt.isUsingColorFilter){
                        // A colour filter tints with SRC_ATOP, which keeps the art's own alpha
                        // outline; a colour level multiplies the art's colours with MULTIPLY
                        // instead.
                        artDrawable.setColorFilter(layerArt.colorFilter, PorterDuff.Mode.SRC_ATOP);
                    }else if(layerArt.isUsingColorLevel){
                        artDrawable.setColorFilter(layerArt.colorLevel, PorterDuff.Mode.MULTIPLY);
                    }
                    artSticker.setRotationX(layerArt.XRotation);
                    artSticker.setRotationY(layerArt.YRotation);
                    artSticker.setRotationZ(layerArt.ZRotation);
                    artSticker.setLocked(layerArt.lock);
                    Matrix artMatrix = new Matrix();
                    artMatrix.setValues(layerArt.matrix);
                    int instrictWidth = layerArt.instrictWidth;
                    // A width of 0 means none was saved. Example: a saved width of 300 and a
                    // current sticker width of 150 give a ratio of 2, and preScale applies that
                    // doubling before the saved transform.
                    if(instrictWidth != 0){
                        float ratio = instrictWidth * 1.0f / artSticker.getWidth();
                        artMatrix.preScale(ratio, ratio);
                    }
                    stickers.add(artSticker);
                    matrixBox.add(artMatrix);
                }else if(layerSticker instanceof LayerText){
                    LayerText layerText = (LayerText)layerSticker;
                    TextSticker textSticker = new TextSticker(this.activity);
                    textSticker.setText(layerText.text);
                    textSticker.setTextAlign(layerText.align);
                    // Font 0 is the fallback, kept when the layer stores neither a name nor an
                    // index.
                    textSticker.setFontIndex(0);
                    Matrix textMatrix = new Matrix();
                    textMatrix.setValues(layerText.matrix);

                    String fontName;
                    // A non-empty font name takes priority over the stored index; a lookup result
                    // at or past the end of the typeface list falls back to font 0.
                    if(!"".equals(layerText.fontName) && ((fontName = layerText.fontName) != null)){
                        int takeFrom = AssetFontLoader.companion.indexOfFont(fontNames, fontName);
                        if(takeFrom >= fontTypefaces.size()) {
                            takeFrom = 0;
                        }
                        textSticker.setTypeface(fontTypefaces.get(takeFrom));
                        textSticker.setFontName(layerText.fontName);
                    }else{
                        // -1 means no index was stored, leaving font 0 from above.
                        if(layerText.fontIndex != -1){
                            textSticker.setTypeface(fontTypefaces.get(layerText.fontIndex), layerText.fontIndex);
                            textSticker.setFontName(fontNames.get(layerText.fontIndex));
                        }
                    }

                    // A size of 0 means none was stored, so the sticker's own default size stays.
                    if(layerText.textSize != 0){
                        textSticker.setTextSize(layerText.textSize);
                    }

                    textSticker.setAlpha(layerText.textAlpha);

                    textSticker.setTextColor(((LayerText) layerSticker).textColor);

                    if(layerText.haveShadow){
                        textSticker.setShadowColor(layerText.shadowColor);
                        textSticker.setShadowRadius(layerText.shadowLevel);
                    }

                    int haveBackground = layerText.haveBackground;
                    // 0 selects a colour background and 1 a texture decoded from the folder; any
                    // other value leaves the background type untouched.
                    if(haveBackground == 0){
                        textSticker.setBackgroundType(TextSticker.BackgroundType.COLOR);
                        textSticker.setBackgroundColor(layerText.backgroundColor);
                        textSticker.setBackgroundAlpha(layerText.backgroundAlpha);
                    }else if(haveBackground == 1){
                        textSticker.setBackgroundType(TextSticker.BackgroundType.TEXTURE);
                        textSticker.setBackgroundAlpha(layerText.backgroundAlpha);
                        Bitmap backgroundTextureBitmap =
                                BitmapFactory.decodeFile(file.getPath() + "/"
                                        + layerText.backgroundTexture);
                        textSticker.setBackgroundTexture(backgroundTextureBitmap);
                    }

                    textSticker.setRotationX(layerText.XRotation);
                    textSticker.setRotationY(layerText.YRotation);
                    textSticker.setRotationZ(layerText.ZRotation);
                    textSticker.setLocked(layerText.lock);
                    textSticker.resizeText();

                    stickers.add(textSticker);
                    matrixBox.add(textMatrix);
                }
            }

            // Kept for onPostExecute, which applies the editor width and height from it.
            this.designInfo = designFile.posterAtDesignInfo;
            // Posted from the background thread before doInBackground returns, so the stickers are
            // queued on the UI thread ahead of onPostExecute.
            this.activity.runOnUiThread(()->{
                addStickers(stickers, matrixBox);
            });

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // On success the folder is returned so that onPostExecute can show its name as the toolbar
        // subtitle.
        return file;
    }

    @Override
    public void onPause(){
        if(this.loadingDialog != null && this.loadingDialog.isShowing()){
            this.loadingDialog.dismiss();
        }
        this.loadingDialog = null;
    }
}
