/*
 * Supplies poster templates from three sources. Banner and thumbnail catalogs are JSON files
 * downloaded from Firebase Storage into the app's files directory and then parsed with Gson. The
 * template tree is read once from the Realtime Database and converted into GSONCategory objects.
 * Bundled categories are listed from app assets through AssetLoader and FileStore. The load
 * methods read the same files the download and fetch methods write, so a download must have
 * completed first, or FileReader throws FileNotFoundException. The singleton also holds the
 * current banner, poster and template indices in memory.
 */
package app.art;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvenor.postermaker.model.template.AssetTemplateCategory;
import com.solvenor.postermaker.model.template.GSONCategory;
import com.solvenor.postermaker.model.template.Template;
import com.solvenor.postermaker.model.template.TemplateCategory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateRepository {

    public static final String TAG;

    static {
        TAG = "qb.j1";
    }

    public static final int DEFAULT_TEMPLATE_TYPE = 1;

    public static final int MAX_TEMPLATE_COUNT = 6;
    public static final String TEMPLATES_DIR = "templates";
    public static final String CLOUD_TREE_FILE = "cloud_template_tree.json";
    public static final String BANNER_TEMPLATE_FILE = "banner_template.json";
    public static final String THUMBNAIL_TEMPLATE_FILE = "thumbnail_template.json";


    public static TemplateRepository instance;

    /**
     * Holds the context from the first getInstance call; later calls do not replace it.
     */
    public Context context;

    /**
     * The three indices are plain in-memory fields shared through the singleton; nothing here
     * persists them.
     */
    public int bannerIndex = 0;

    public int templateIndex = 0;
    public int posterIndex = 0;



    public TemplateRepository(Context context) {
        this.context = context;
    }


    /**
     * The first call creates the instance; every later call returns it.
     */
    public static TemplateRepository getInstance(Context context) {
        if (instance == null) {
            instance = new TemplateRepository(context);
        }
        return instance;
    }


    public interface TemplateListCallback {
        void onSuccess(List<Template> templates);
        void onError(String message);
    }

    public interface TemplateTreeCallback {
        void onSuccess(List<GSONCategory> categories);
        void onError(String message);
    }


    /**
     * Downloads the banner template file.
     */
    public static File downloadBannerFile(File localFile) throws Exception {

        // Blocks the calling thread until the Storage download finishes. Tasks.await throws
        // IllegalStateException on the main thread, so this must run on a worker thread, as
        // downloadBannerFileAsync does.
        StorageReference bannerRef = FirebaseStorage.getInstance().getReference().child("banner_maker").child("template").child(BANNER_TEMPLATE_FILE);
        FileDownloadTask task = bannerRef.getFile(localFile);
        try {
            Tasks.await(task);
        } catch (ExecutionException e) {
            e.printStackTrace();
            throw e;
        } catch (InterruptedException e) {
            // Restores the interrupt flag before rethrowing, so code further up can still see the
            // interruption.
            Thread.currentThread().interrupt();
            throw e;
        }
        return localFile;
    }

    /**
     * Loads banner templates from the local file.
     */
    public List<GSONCategory> loadBannerTemplates(Context context) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new FileReader(new File(context.getFilesDir(), BANNER_TEMPLATE_FILE)));
        StringBuilder stringBuilder = new StringBuilder();
        try {
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                stringBuilder.append(readLine);
                // Line breaks are put back so the text Gson receives matches the file. A file with
                // no JSON content makes fromJson return null rather than an empty list.
                stringBuilder.append('\n');
            }
        } finally {
            bufferedReader.close();
        }
        return (new Gson()).fromJson(stringBuilder.toString(), new TypeToken<List<GSONCategory>>() {}.getType());
    }

    /**
     * Downloads the banner file asynchronously.
     */
    public Future<File> downloadBannerFileAsync(Context context) {
        // Each call creates its own single-thread executor. Future.get then yields the file or
        // throws ExecutionException wrapping the download failure.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        File localFile = new File(context.getFilesDir(), BANNER_TEMPLATE_FILE);
        return executorService.submit(() -> downloadBannerFile(localFile));
    }

    /**
     * Fetches the banner tree from the server and saves it locally.
     */
    public void fetchBannerTree(Context context, final BannerDownloadCallback bannerDownloadCallback) {
        File localFile = new File(context.getFilesDir(), BANNER_TEMPLATE_FILE);

        // The download is asynchronous; success reports true and failure reports false to the
        // callback, on the main thread by default for Play services tasks.
        FirebaseStorage.getInstance().getReference().child("banner_maker").child("template").child(BANNER_TEMPLATE_FILE)
                .getFile(localFile)
                .addOnSuccessListener(taskSnapshot -> onBannerDownloadSuccess(bannerDownloadCallback, taskSnapshot))
                .addOnFailureListener(e -> onBannerDownloadFailure(bannerDownloadCallback, e))
                .addOnCompleteListener(new OnCompleteListener<FileDownloadTask.TaskSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<FileDownloadTask.TaskSnapshot> task) {
                        new StringBuilder().append("onComplete: getBannerTree").append(System.currentTimeMillis());
                    }
                });


    }

    public interface BannerDownloadCallback {

        void onResult(boolean result);
    }

    /**
     * Callback method for banner download success.
     */
    public static void onBannerDownloadSuccess(BannerDownloadCallback bannerDownloadCallback, FileDownloadTask.TaskSnapshot taskSnapshot) {
        bannerDownloadCallback.onResult(true);
    }

    /**
     * Callback method for banner download failure.
     */
    public static void onBannerDownloadFailure(BannerDownloadCallback bannerDownloadCallback, Exception e) {
        bannerDownloadCallback.onResult(false);
    }


    /**
     * Downloads the Thumbnail template file.
     */
    public static File downloadThumbnailFile(File localFile) throws Exception {

        // Same flow as downloadBannerFile, but for the thumbnail_maker path and file name; it
        // blocks and must stay off the main thread.
        StorageReference bannerRef = FirebaseStorage.getInstance().getReference().child("thumbnail_maker").child("template").child(THUMBNAIL_TEMPLATE_FILE);
        FileDownloadTask task = bannerRef.getFile(localFile);
        try {
            Tasks.await(task);
        } catch (ExecutionException e) {
            e.printStackTrace();
            throw e;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw e;
        }
        return localFile;
    }

    /**
     * Loads Thumbnail templates from the local file.
     */
    public List<GSONCategory> loadThumbnailTemplates(Context context) throws IOException {
        // Reads the file written by downloadThumbnailFile or fetchThumbnailTree, so one of them
        // must have succeeded first.
        BufferedReader bufferedReader = new BufferedReader(new FileReader(new File(context.getFilesDir(), THUMBNAIL_TEMPLATE_FILE)));
        StringBuilder stringBuilder = new StringBuilder();
        try {
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                stringBuilder.append(readLine);
                stringBuilder.append('\n');
            }
        } finally {
            bufferedReader.close();
        }
        return (new Gson()).fromJson(stringBuilder.toString(), new TypeToken<List<GSONCategory>>() {}.getType());
    }

    /**
     * Downloads the Thumbnail file asynchronously.
     */
    public Future<File> downloadThumbnailFileAsync(Context context) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        File localFile = new File(context.getFilesDir(), THUMBNAIL_TEMPLATE_FILE);
        return executorService.submit(() -> downloadThumbnailFile(localFile));
    }

    /**
     * Fetches the Thumbnail tree from the server and saves it locally.
     */
    public void fetchThumbnailTree(Context context, final ThumbnailDownloadCallback thumbnailDownloadCallback) {
        File localFile = new File(context.getFilesDir(), THUMBNAIL_TEMPLATE_FILE);

        // Result handling mirrors fetchBannerTree; only the storage path and target file differ.
        FirebaseStorage.getInstance().getReference().child("thumbnail_maker").child("template").child(THUMBNAIL_TEMPLATE_FILE)
                .getFile(localFile)
                .addOnSuccessListener(taskSnapshot -> onThumbnailDownloadSuccess(thumbnailDownloadCallback, taskSnapshot))
                .addOnFailureListener(e -> onThumbnailDownloadFailure(thumbnailDownloadCallback, e))
                .addOnCompleteListener(new OnCompleteListener<FileDownloadTask.TaskSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<FileDownloadTask.TaskSnapshot> task) {
                        new StringBuilder().append("onComplete: getBannerTree").append(System.currentTimeMillis());
                    }
                });


    }



    public interface ThumbnailDownloadCallback {

        void onResult(boolean result);
    }

    /**
     * Callback method for Thumbnail download success.
     */
    public static void onThumbnailDownloadSuccess(ThumbnailDownloadCallback thumbnailDownloadCallback, FileDownloadTask.TaskSnapshot taskSnapshot) {
        thumbnailDownloadCallback.onResult(true);
    }

    /**
     * Callback method for Thumbnail download failure.
     */
    public static void onThumbnailDownloadFailure(ThumbnailDownloadCallback thumbnailDownloadCallback, Exception e) {
        thumbnailDownloadCallback.onResult(false);
    }





    public void fetchTemplateTree(final TemplateTreeCallback templateTreeCallback) {

        // A single-value listener reads the node once and then detaches, so later changes on the
        // server are not delivered.
        FirebaseDatabase.getInstance().getReference().child("poster-maker/template-tree").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                templateTreeCallback.onError(databaseError.getMessage());
            }

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Expects the node to be a list of maps; a missing node gives null, which
                // is reported through onError.
                Object value = dataSnapshot.getValue();
                if (value == null) {
                    templateTreeCallback.onError("Template tree is empty");
                    return;
                }
                // This cast is unchecked: a node stored as a map instead of a list throws
                // ClassCastException here, inside the listener.
                List convertCategories = parseCategories((List<Map<String, Object>>) value);
                templateTreeCallback.onSuccess(convertCategories);
            }
        });
    }



    /**
     * Converts each raw map into a GSONCategory, keeping the list order. The Realtime Database
     * returns whole numbers as Long, which the position cast relies on; a title or templates entry
     * that is absent becomes null.
     */
    public final List<GSONCategory> parseCategories(List<Map<String, Object>> categoriesData) {
        List<GSONCategory> categories = new ArrayList<>();
        for (Map<String, Object> categoryData : categoriesData) {
            GSONCategory category = new GSONCategory();
            category.setTitle((String) categoryData.get("title"));
            category.setTemplates((List<String>) categoryData.get("templates"));
            if (categoryData.get("position") == null) {
                // A category without a position gets Long.MAX_VALUE, so it compares greater than
                // every stored position.
                category.setPosition(Long.MAX_VALUE);
            } else {
                category.setPosition((Long) categoryData.get("position"));
            }
            categories.add(category);
        }
        return categories;
    }



    public void fetchTemplateVersion() {
        FirebaseDatabase.getInstance()
                .getReference()
                .child("poster-maker/template-version")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }

                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // getValue(Integer.class) converts the stored number and yields null when
                        // the node is absent.
                        Integer version = dataSnapshot.getValue(Integer.class);
                    }
                });
    }

    /**
     * Only AssetTemplateCategory instances get paths, one absolute path per file listed under the
     * category's asset path. Any other category type yields an empty list.
     */
    public List<String> getAssetTemplatePaths(TemplateCategory category) {

        List<String> items = new ArrayList<>();
        FileStore fileStore = FileStore.getInstance(context);
        if (category instanceof AssetTemplateCategory) {
            final AssetTemplateCategory assetTemplateCategory = (AssetTemplateCategory) category;
            File[] files = fileStore.listFiles(assetTemplateCategory.assetPath);
            for (File file : files) {
                items.add(file.getAbsolutePath());
            }
        }
        return items;
    }

    public List<TemplateCategory> loadAssetCategories() throws JSONException {
        List<TemplateCategory> categories = new ArrayList<>();

        AssetLoader assetLoader = AssetLoader.getInstance(context);

        String template_info = assetLoader.readAssetText("template_info.json");
        // template_info.json is a flat object. For example, {"sale":"Sale"} becomes a category
        // labelled "Sale" whose asset path is "template/sale". Keys whose values are not strings
        // are skipped.
        JSONObject jsonObject = new JSONObject(template_info.trim());
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            final String key = iterator.next();
            if (jsonObject.get(key) instanceof String) {
                final String label = jsonObject.getString(key);
              TemplateCategory category = new AssetTemplateCategory(label, "template/" + key);
                // The template list is filled right after construction, so each returned category
                // already carries its file paths.
                category.setTemplates(getAssetTemplatePaths(category));
                categories.add(category);
            }
        }

        return categories;
    }



    /**
     * Returns the index of the current banner template.
     */
    public int getBannerIndex() {
        return bannerIndex;
    }
    public int getPosterIndex() {
        return posterIndex;
    }

    public int getTemplateIndex() {
        return templateIndex;
    }

    /**
     * Returns the directory path where templates are stored.
     */
    public String getTemplatesDir() {

        // Returns the constant directory name "templates", not an absolute path.
        return TEMPLATES_DIR;
    }

    /**
     * Sets the index of the current banner template.
     */
    public void setBannerIndex(int i) {
        bannerIndex = i;
    }
    public void setPosterIndex(int i) {
        posterIndex = i;
    }

    public void setTemplateIndex(int i) {
        templateIndex = i;
    }


}
