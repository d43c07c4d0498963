/*
 * Saves the current poster as a design folder on a worker thread so it can be reopened later.
 * onPreExecute shows a progress dialog, clears the selection and hides the grid. doInBackground
 * calls saveDesign, which writes background, effect and layer images plus a cropped half-size
 * preview into a new timestamped folder, then describes them in one JSON file. onPostExecute
 * dismisses the dialog and then either leaves the screen or restores the grid and reports the
 * folder name. Views, poster ratio and flags are read in the constructor and shared by all three
 * steps, so the task must be built while the design screen's views exist.
 */
package app.poster;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvenor.postermaker.activity.design.DesignActivity;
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
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.model.PosterRatio;
import com.xiaopo.flying.sticker.model.PosterSize;
import com.xiaopo.flying.sticker.widget.PosterContainterView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

import app.art.FileStore;
import app.art.TimeStamps;
import app.dialog.DialogBuilder;
import app.sticker.ArtSticker;
import app.sticker.ImageSticker;

/**
 * The result is the design folder that was written, or null when saving failed; that null decides
 * every branch of onPostExecute.
 */
public class SaveDesignTask extends AsyncTask<String, Integer, File> {

    public static final String TAG = "pb.d";
    /**
     * When true, a successful save ends the screen instead of returning to editing; together with
     * isFinalSave it also picks the folder name.
     */
    public boolean finishAfterSave;
    /**
     * Grid state from before the save, kept so onPostExecute can put it back.
     */
    public boolean wasHandleVisible;
    public Activity activity;
    public AlertDialog progressDialog;

    public LayerListView layerListView;
    public StickerView stickerView;
    public Toolbar toolbar;
    /**
     * Read once in the constructor; decides whether the JSON info records a fixed pixel size or
     * only a ratio.
     */
    public PosterRatio posterRatio;
    /**
     * Put in front of the Draft_ or Design_ part of the folder and JSON names.
     */
    public String prefix;
    /**
     * Only matters when finishAfterSave is set; false then names the folder as a draft.
     */
    public boolean isFinalSave;

    /**
     * Looks up the list, sticker, toolbar and poster views once, so the task works on the layout
     * of the activity it was built with.
     */
    public SaveDesignTask(String prefix, Activity activity, boolean finishAfterSave, boolean isFinalSave) {
        this.activity = activity;
        this.prefix = prefix;
        this.finishAfterSave = finishAfterSave;
        this.isFinalSave = isFinalSave;
        DialogBuilder dialogBuilder = new DialogBuilder(activity);
        dialogBuilder.setLoadingText(R.string.saving_file);
        // The dialog is built here but only shown in onPreExecute.
        progressDialog = dialogBuilder.create();

        layerListView = this.activity.findViewById(R.id.layerListView);

        stickerView = this.activity.findViewById(R.id.stickerView);
        toolbar = this.activity.findViewById(R.id.toolbar);
        PosterContainterView posterContainterView = this.activity.findViewById(R.id.posterView);
        posterRatio = posterContainterView.getPosterRatio();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        progressDialog.show();

        // The selection is cleared and the grid hidden before the background work starts;
        // wasHandleVisible keeps the old grid state for onPostExecute.
        stickerView.clearSelection();

        wasHandleVisible = stickerView.isShowGrid();
        if (wasHandleVisible) {
            stickerView.setShowGrid(false);
            stickerView.invalidate();
        }
    }

    @Override
    public File doInBackground(String... strings) {
        return saveDesign();
    }

    @Override
    public void onPostExecute(File designFolder) {
        super.onPostExecute(designFolder);
        // The dialog is only touched while the activity still exists.
        if (!activity.isDestroyed()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        // When the task finishes the screen and the save worked, it leaves at once. A failed save
        // stays on the screen with its failure toast, so the design is not lost.
        if (finishAfterSave && designFolder != null) {
            // On DesignActivity the exit goes through showExitAd; any other activity is finished
            // directly. The grid is not restored on this path because the screen is leaving.
            if (activity instanceof DesignActivity) {
                ((DesignActivity) activity).showExitAd();
            } else {
                activity.finish();
            }
            return;
        }

        // Only reached when staying on the screen, so the grid comes back in both the failure and
        // the success branch.
        stickerView.setShowGrid(wasHandleVisible);
        stickerView.invalidate();
        if (designFolder == null) {
            Toast.makeText(activity.getApplication(), activity.getResources().getString(R.string.save_failed), Toast.LENGTH_LONG).show();
            return;
        }
        // The folder name, prefix followed by Design_ or Draft_ and the stamp, becomes the toolbar
        // subtitle and is shown in the toast.
        toolbar.setSubtitle(designFolder.getName());
        Toast.makeText(activity.getApplication(), activity.getResources().getString(R.string.save_file_as) + " " + designFolder.getName(), Toast.LENGTH_LONG).show();
    }

    /**
     * Run through a FutureTask posted to the view, so the draw happens on the UI thread while
     * saveDesign waits on the worker thread.
     */
    public static void drawView(PosterContainterView posterView, Canvas canvas) {
        posterView.draw(canvas);
    }

    /**
     * Builds a DesignFile model and writes its files into a new folder under designFile in the
     * store root. Failures to write a single image are printed and the save goes on; any exception
     * that escapes to the outer catch turns the whole result into null.
     */
    public final File saveDesign() {
        try {
            LayerBackground layerBackground = new LayerBackground();
            List<LayerSticker> layerStickerList = new ArrayList<>();

            FileStore fileStore = FileStore.getInstance(activity);
            File designFile = fileStore.createFolder(fileStore.getRootDir(), "designFile");
            String designFileName;
            // A folder is named Draft_ only when the screen will close and this is not the final
            // save; every other case, including a save that stays on screen, is named Design_.
            if (finishAfterSave && !isFinalSave) {
                designFileName = prefix + "Draft_" + TimeStamps.getInstance().currentStamp();
            } else {
                designFileName = prefix + "Design_" + TimeStamps.getInstance().currentStamp();
            }
            File designFolder = fileStore.createFolder(designFile, designFileName);

            // thong tin poster
            InfoRatio infoRatio;
            // A PosterSize keeps its pixel width and height as a size entry; any other ratio is
            // stored as a ratio entry, and both get the width and height weights below.
            if (posterRatio instanceof PosterSize) {
                // la size
                InfoSize sizeInfo = new InfoSize("size");
                sizeInfo.width = ((PosterSize) posterRatio).getWidth();
                sizeInfo.height = ((PosterSize) posterRatio).getHeight();
                infoRatio = sizeInfo;
            } else {
                InfoRatio ratioInfo = new InfoRatio("ratio", "Ratio");
                infoRatio = ratioInfo;
            }

            infoRatio.widthWeigth = posterRatio.getWidthWeigth();
            infoRatio.heightWeigth = posterRatio.getHeightWeigth();

            // lưu file nền
            com.xiaopo.flying.sticker.PosterBackground.Style backgroundStyle = stickerView.getBgStyle();
            layerBackground.backgroundType = backgroundStyle.name();
            layerBackground.backgroundShape = stickerView.getBgShape().name();
            // Each style stores only the fields it needs. The three image styles save the current
            // background material under a fixed file name and record that name; any other style
            // leaves the background fields unset.
            switch (backgroundStyle) {
                case BACKGROUND:
                    layerBackground.backgroundAlpha = stickerView.getBgAlpha();
                    layerBackground.backgroundImage = "background.png";
                    try {
                        fileStore.saveBitmap(designFolder, "background.png", stickerView.getBgMaterial());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case IMAGE:
                    layerBackground.backgroundAlpha = stickerView.getBgAlpha();
                    layerBackground.backgroundImage = "image.png";
                    try {
                        fileStore.saveBitmap(designFolder, "image.png", stickerView.getBgMaterial());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case COLOR:
                    layerBackground.backgroundColor = stickerView.getBgColor();
                    layerBackground.backgroundAlpha = stickerView.getBgAlpha();
                    break;
                case GRADIENT:
                    layerBackground.gradientStart = stickerView.getBgStartColor();
                    layerBackground.gradientEnd = stickerView.getBgEndColor();
                    layerBackground.gradientType = stickerView.getBgGradientStyle();
                    layerBackground.backgroundAlpha = stickerView.getBgAlpha();
                    // Gradient style 0 keeps its direction by enum name; any other gradient style
                    // keeps the radial percent instead.
                    if (stickerView.getBgGradientStyle() == 0) {
                        layerBackground.gradientDirection = stickerView.getBgGradientDirection().name();
                    } else {
                        layerBackground.gradientRadialPercent = stickerView.getGradientRadiusPercent();
                    }
                    break;
                case TEXTURE:
                    layerBackground.backgroundAlpha = stickerView.getBgAlpha();
                    layerBackground.backgroundTextureScale = stickerView.getTextureScale();
                    layerBackground.backgroundTexture = "texture.png";
                    try {
                        fileStore.saveBitmap(designFolder, "texture.png", stickerView.getBgMaterial());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }

            // The effect is an extra image saved as effect.png with its own alpha, recorded
            // independently of the background style.
            if (stickerView.isUsingEffect()) {
                layerBackground.isUsingEffect = true;
                layerBackground.backgroundEffect = "effect.png";
                layerBackground.backgroundEffectAlpha = stickerView.getBackgroundEffectAlpha();
                try {
                    fileStore.saveBitmap(designFolder, "effect.png", stickerView.getBackgroundEffect());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                layerBackground.isUsingEffect = false;
            }

            // save thong tin cua layer
            for (int i = 0; i < stickerView.getStickers().size(); i++) {
                // Layers are saved in sticker order and named by index. For example, the third
                // sticker, if it is art, becomes Art_2 with image Art_2.png, so names stay unique
                // within a folder and the list keeps the sticker order.
                if (stickerView.getStickers().get(i) instanceof ArtSticker) {
                    ArtSticker artSticker = (ArtSticker) stickerView.getStickers().get(i);
                    LayerArt layerArt = new LayerArt("Art_" + i);
                    // The sticker's transform matrix is copied value by value into the layer's
                    // array.
                    artSticker.getMatrix().getValues(layerArt.matrix);
                    layerArt.XRotation = artSticker.getRotationX();
                    layerArt.YRotation = artSticker.getRotationY();
                    layerArt.ZRotation = artSticker.getRotationZ();
                    layerArt.artAlpha = artSticker.getDrawable().getAlpha();

                    // lọc màu
                    if (artSticker.isUsingColorFilter()) {
                        // Color filter wins over color level: at most one flag ends up true, and
                        // only the chosen setting is stored.
                        layerArt.isUsingColorFilter = true;
                        layerArt.isUsingColorLevel = false;
                        layerArt.colorFilter = artSticker.getColorFilter();
                    } else if (artSticker.isUsingColorLevel()) {
                        layerArt.isUsingColorLevel = true;
                        layerArt.isUsingColorFilter = false;
                        layerArt.colorLevel = artSticker.getColorLevel();
                    } else {
                        layerArt.isUsingColorFilter = false;
                        layerArt.isUsingColorLevel = false;
                    }
                    // lưu bitmap
                    layerArt.artName = "Art_" + i + ".png";
                    layerArt.instrictWidth = artSticker.getWidth();
                    layerArt.instrictHeight = artSticker.getHeight();
                    layerArt.lock = artSticker.isLocked();
                    layerStickerList.add(layerArt);
                    try {
                        fileStore.saveDrawable(designFolder, layerArt.artName, artSticker.getDrawable());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (stickerView.getStickers().get(i) instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) stickerView.getStickers().get(i);
                    LayerText layerText = new LayerText("Text_" + i);
                    textSticker.getMatrix().getValues(layerText.matrix);
                    layerText.XRotation = textSticker.getRotationX();
                    layerText.YRotation = textSticker.getRotationY();
                    layerText.ZRotation = textSticker.getRotationZ();
                    layerText.textAlpha = textSticker.getAlpha();
                    // A named font is stored by name; only when the name is empty is the font
                    // index stored.
                    if (!textSticker.getFontName().isEmpty()) {
                        layerText.fontName = textSticker.getFontName();
                    } else {
                        layerText.fontIndex = textSticker.getFontIndex();
                    }
                    layerText.textColor = textSticker.getTextColor();
                    layerText.text = textSticker.getText();
                    layerText.textSize = textSticker.getTextSize();
                    // A shadow radius of 0 means no shadow, so level and color are only written
                    // for a nonzero radius.
                    if (textSticker.getShadowRadius() == 0) {
                        layerText.haveShadow = false;
                    } else {
                        layerText.haveShadow = true;
                        layerText.shadowLevel = textSticker.getShadowRadius();
                        layerText.shadowColor = textSticker.getShadowColor();
                    }
                    layerText.align = textSticker.getTextAlign().toString();

                    // The background type becomes a code: -1 for none, 0 for color with alpha, and
                    // 1 for texture, whose bitmap is saved as "Text <i>_texture.png".
                    switch (textSticker.getBackgroundType()) {
                        case NONE:
                            layerText.haveBackground = -1;
                            break;
                        case COLOR:
                            layerText.haveBackground = 0;
                            layerText.backgroundColor = textSticker.getBackgroundColor();
                            layerText.backgroundAlpha = textSticker.getBackgroundAlpha();
                            break;
                        case TEXTURE:
                            layerText.haveBackground = 1;
                            layerText.backgroundAlpha = textSticker.getBackgroundAlpha();
                            layerText.backgroundTexture = "Text " + i + "_texture.png";
                            try {
                                fileStore.saveBitmap(designFolder, layerText.backgroundTexture, textSticker.getBackgroundTexture());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                    layerText.lock = textSticker.isLocked();
                    layerStickerList.add(layerText);
                } else {
                    // Every sticker that is neither art nor text is treated as an ImageSticker;
                    // its bitmap is saved as Image_<i>.png.
                    ImageSticker imageSticker = (ImageSticker) stickerView.getStickers().get(i);
                    LayerImage layerImage = new LayerImage("Image_" + i);
                    imageSticker.getMatrix().getValues(layerImage.matrix);
                    layerImage.XRotation = imageSticker.getRotationX();
                    layerImage.YRotation = imageSticker.getRotationY();
                    layerImage.ZRotation = imageSticker.getRotationZ();
                    layerImage.imageAlpha = imageSticker.getAlpha();
                    // lọc màu
                    if (imageSticker.isUsingColorFilter()) {
                        layerImage.isUsingColorFilter = true;
                        layerImage.isUsingColorLevel = false;
                        layerImage.colorFilter = imageSticker.getColorFilter();
                    } else if (imageSticker.isUsingColorLevel()) {
                        layerImage.isUsingColorLevel = true;
                        layerImage.isUsingColorFilter = false;
                        layerImage.colorLevel = imageSticker.getColorLevel();
                    } else {
                        layerImage.isUsingColorFilter = false;
                        layerImage.isUsingColorLevel = false;
                    }
                    layerImage.imageName = "Image_" + i + ".png";
                    layerImage.lock = imageSticker.isLocked();
                    layerStickerList.add(layerImage);
                    try {
                        fileStore.saveBitmap(designFolder, layerImage.imageName, imageSticker.getBitmap());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The poster weights give the shape the preview is cropped to, while the bitmap itself
            // is sized to the view.
            final PosterContainterView posterView = activity.findViewById(R.id.posterView);
            final int width = posterView.getPosterRatio().getWidthWeigth();
            final int height = posterView.getPosterRatio().getHeightWeigth();
            // An unmeasured view has no size to draw into, so the save stops here with null, after
            // the layer files have already been written.
            if (posterView.getWidth() <= 0 || posterView.getHeight() <= 0) {
                return null;
            }
            final Bitmap bitmap = Bitmap.createBitmap(posterView.getWidth(), posterView.getHeight(),
                    Bitmap.Config.ARGB_8888);
            final Canvas posterBitmapCanvas = new Canvas(bitmap);
            // draw the poster on the UI thread and wait for it
            FutureTask<Void> futureTaskTempPosterView = new FutureTask<>(() -> drawView(posterView, posterBitmapCanvas), null);
            posterView.post(futureTaskTempPosterView);
            try {
                futureTaskTempPosterView.get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The preview is half the view's size in each dimension, with filtering on.
            Bitmap previewBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);

            // The preview is centered on a canvas of the poster's ratio. Example: a 500x500
            // preview with weights 16:9 gives imgRatio 1.78 > 1, so newHeight = 500*9/16 = 281,
            // and the image is drawn at y = (281-500)/2 = -109.5, cutting equal strips from top
            // and bottom. Equal ratios keep the preview as it is.
            float imgRatio = (float) width / height;
            float previewRatio = (float) previewBitmap.getWidth() / previewBitmap.getHeight();
            if (imgRatio > previewRatio) {
                // resize bitmap
                int newHeight = (int) (previewBitmap.getWidth() * height / (float) width);
                Bitmap resize = Bitmap.createBitmap(previewBitmap.getWidth(), newHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(resize);
                canvas.drawBitmap(previewBitmap, 0, (newHeight - previewBitmap.getHeight()) / 2.0F, null);
                previewBitmap = resize;
            } else if (imgRatio < previewRatio) {
                // resize bitmap
                int newWidth = (int) (previewBitmap.getHeight() * width / (float) height);
                // For a taller poster the width is cut instead: weights 9:16 on a 500x500 preview
                // give newWidth 281 and an x offset of -109.5.
                Bitmap resize = Bitmap.createBitmap(newWidth, previewBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(resize);
                canvas.drawBitmap(previewBitmap, (newWidth - previewBitmap.getWidth()) / 2.0F, 0, null);
                previewBitmap = resize;
            }
            try {
                fileStore.saveBitmap(designFolder, "preview.png", previewBitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Records the editor view's size at the time of saving.
            PosterAtDesignInfo posterAtDesignInfo = new PosterAtDesignInfo();
            posterAtDesignInfo.editorWidth = stickerView.getWidth();
            posterAtDesignInfo.editorHeight = stickerView.getHeight();

            DesignFile designFileInfo = new DesignFile();
            designFileInfo.layerBackground = layerBackground;
            designFileInfo.layers = layerStickerList;
            designFileInfo.info = infoRatio;
            designFileInfo.posterAtDesignInfo = posterAtDesignInfo;

            GsonBuilder gsonBuilder = new GsonBuilder();
            // This option lets Gson write NaN instead of throwing on it. The text is then changed
            // so that each NaN reads 0 before org.json parses it.
            gsonBuilder.serializeSpecialFloatingPointValues();
            Gson gsonWithNulls = gsonBuilder.create();
            String jsDataset = gsonWithNulls.toJson(designFileInfo);
            jsDataset = jsDataset.replace("NaN", "0");

            try {
                JSONObject jsonObject = new JSONObject(jsDataset);
                try {
                    // The JSON file is named after the folder and stored inside it.
                    FileStore.getInstance(activity).saveJson(jsonObject, designFileName + ".json",
                            designFolder);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_SHORT)
                            .show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return designFolder;
        } catch (Exception e) {
            // Any exception that reaches here, for example from the ImageSticker cast, gives null,
            // which onPostExecute reports as a failed save.
            e.printStackTrace();
        }
        return null;
    }
}
