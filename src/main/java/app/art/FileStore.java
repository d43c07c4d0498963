/*
 * Wraps file work under the app's internal files directory: recursive copying of bundled assets,
 * folder creation, listing and recursive deletion, reading and writing JSON and PNG files, and zip
 * extraction. Relative paths given as strings resolve against getRootDir, while methods taking a
 * File parent work wherever that parent points. Every path depends on the static context that the
 * constructor stores, so getInstance or the constructor must run before any other call. Zip
 * entries pass through entryFile, which refuses names that resolve outside the target folder.
 */
package app.art;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class FileStore {

    /**
     * Lazily created by getInstance and then reused for the rest of the process.
     */
    public static FileStore instance;

    /**
     * Static, so it is shared by all instances, and every constructor call replaces it. getRootDir
     * and the asset methods read it.
     */
    public static Context context;
    public FileStore(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is kept. Later calls return the existing instance and ignore
     * their argument.
     */
    public static FileStore getInstance(Context context) {
        if (instance == null) {
            instance = new FileStore(context);
        }
        return instance;
    }

    // Copy file from assets to internal storage
    public final void copyAssetFile(String file) {
        // The target path mirrors the asset path under the files directory. Its parent folders are
        // made here too, since an asset listing may name nested files directly (Robolectric's does).
        // Any failure is swallowed, so callers get no signal.
        AssetManager assetManager = context.getAssets();

        InputStream in;
        OutputStream out;
        File outFile;
        try {
            in = assetManager.open(file);
            outFile = new File(getRootDir().getAbsolutePath() + "/" + file);
            outFile.getParentFile().mkdirs();
            out = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at end of stream. Only the count actually read is written, so the
            // last short chunk gets no padding from stale buffer bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.flush();
            out.close();
        } catch (Exception ignored) {
        }
    }

    // Iterate through assets files and copy them
    public void copyAssetFolder(String fromAssetFolder) {
        // AssetManager.list returns an empty array for a plain file, so that case is copied as a
        // file. A folder gets a matching directory and is recursed into child by child. For
        // example, "fonts" listing ["a.ttf"] creates files/fonts and then copies "fonts/a.ttf".
        AssetManager assetManager = context.getAssets();
        String[] files = null;
        try {
            files = assetManager.list(fromAssetFolder);
            if (files.length == 0) {
                copyAssetFile(fromAssetFolder);
            } else {
                String fullPath = getRootDir().getAbsolutePath() + "/" + fromAssetFolder;
                File dir = new File(fullPath);
                if (!dir.exists()) {
                    // mkdir makes only the last level. Parents exist when the recursion starts
                    // from a top-level asset folder, and copyAssetFile makes any missing parents
                    // for the files themselves.
                    dir.mkdir();
                }
                for (String file : files) {
                    copyAssetFolder(fromAssetFolder + "/" + file);
                }
            }
        } catch (IOException ignored) {
        }
    }



    /**  OPERATION ON DIRECTORIES */
    public File createFolder(File parent, String newDirName) {
        // Returns the File whenever anything already exists at that path, whether a folder or a
        // file. Returns null only when mkdirs fails.
        File newDir = new File(parent, newDirName);
        if (newDir.exists())
            return newDir;

        boolean success = newDir.mkdirs();
        if (success){
            return newDir;
        }
        return null;
    }

    /**
     * Depth-first: the children are deleted before their folder, because File.delete does not
     * remove a non-empty directory.
     */
    public void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);
        }
        fileOrDirectory.delete();
    }

    /**
     * The path is relative to the files directory. A plain file at that path is simply deleted.
     */
    public void deleteFolder(String targetDir) {
        File toBeDeleted = new File(getRootDir(), targetDir);
        if (toBeDeleted.isDirectory()) {
            for (File child : toBeDeleted.listFiles())
                deleteRecursive(child);
        }
        toBeDeleted.delete();
    }

    public boolean exists(String file){
        File targetFile = new File(getRootDir(), file);
        return targetFile.exists();
    }

    public boolean isFolderExists(String dir){
        File targetDir = new File(getRootDir(), dir);
        return targetDir.exists() && targetDir.isDirectory();
    }

    /**
     * Only builds the path; nothing is checked or created on disk.
     */
    public File getFile(String target, File check){
        return new File(check, target);
    }

    /**  Operations bound to "files" directory */
    public File getRootDir() {
        // The base for every string path in this class, for example "fonts/a.ttf" resolves to the
        // files directory plus "/fonts/a.ttf".
        return context.getFilesDir();
    }

    /** SAVE - OPEN FILES */
    /**
     * returns JSONObject contained in the file
     * @param targetFileName name of file to open
     * @param parent parent directory
     * **/
    public JSONObject readJsonFile(String targetFileName, File parent) throws IOException, JSONException {
        File jsonFile = new File(parent, targetFileName);
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bufferedReader = new BufferedReader(new FileReader(jsonFile));
        try {
            String line;
            // readLine drops line breaks and the lines are joined without separators. JSON parsing
            // accepts this because breaks between tokens are only whitespace.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } finally {
            // Runs even when reading throws, so the file handle is released before the exception
            // propagates.
            bufferedReader.close();
        }
        // Throws JSONException unless the whole content is one JSON object.
        return new JSONObject(stringBuilder.toString());
    }

    public List<File> getListDir(File directory) {
        List<File> subdirs = new ArrayList<File>();

        // Keeps only direct subfolders; plain files and deeper levels are left out.
        for (File entry : directory.listFiles()) {
            if (entry.isDirectory()) {
                subdirs.add(entry);
            }
        }
        return subdirs;
    }

    public File[] listFiles(String directory) {
        // File.listFiles gives null when the path is missing or not a directory, and callers must
        // handle that.
        return new File(getRootDir(), directory).listFiles();
    }

    public List<File> listSubdirsIn(String directory) {
        File target = new File(getRootDir(), directory);
        List<File> subdirs = new ArrayList<File>();

        // A missing path or a plain file yields an empty list instead of null.
        if (target.listFiles() == null)
            return subdirs;

        if (target.listFiles().length == 0)
            return subdirs;

        for (File entry : target.listFiles()) {
            if (entry.isDirectory()) {
                subdirs.add(entry);
            }
        }

        return subdirs;
    }

    /**
     * Overwrites any existing file with the same name. For PNG, which is lossless, the quality
     * argument 100 has no effect.
     */
    public void saveBitmap(File destinationDir, String name, Bitmap bitmap) throws IOException {
        File destination = new File(destinationDir, name);
        FileOutputStream out = new FileOutputStream(destination);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    public void saveBitmapFile(File destination, Bitmap bitmap) throws IOException {
        FileOutputStream out = new FileOutputStream(destination);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    public void saveDrawable(File destinationDir, String name, Drawable drawable) throws IOException {
        File destination = new File(destinationDir, name);
        FileOutputStream out = new FileOutputStream(destination);
        Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /**
     * The existing file is truncated and replaced. A null object throws before any stream is
     * opened, so no empty file is left behind.
     */
    public File saveJson(JSONObject jsonObject, String name, File parent) throws IOException {
        String filepath = parent.getPath()+"/"+name;
        File destination = new File(filepath);
        String jsonString = jsonObject == null ? null : jsonObject.toString();
        if (jsonString == null) {
            throw new IOException("cannot save file");
        }
        FileOutputStream out = new FileOutputStream(destination, false);
        // String.getBytes uses the platform default charset, which is UTF-8 on Android.
        out.write(jsonString.getBytes());
        out.close();
        return destination;
    }


    /**
     * Reads the archive from files/destinationDir/zipFileName and extracts it beside itself. For
     * example, unzip("fonts", "pack.zip") writes entry "a/b.ttf" to files/fonts/a/b.ttf. Any
     * IOException, including a rejected entry, returns false and leaves the entries already
     * written on disk.
     */
    public boolean unzip(String destinationDir, String zipFileName) {

        final int BUFFER = 1024;

        try {
            File zipFile = new File(getRootDir(), destinationDir+"/"+zipFileName);
            FileInputStream fis = new FileInputStream(zipFile);
            BufferedInputStream bis = new BufferedInputStream(fis);
            ZipInputStream zis = new ZipInputStream(bis);
            File targetDir = new File(getRootDir(), destinationDir);
            ZipEntry zentry;
            byte data[] = new byte[BUFFER];
            int len;
            // getNextEntry returns null once the archive holds no further entries.
            while ((zentry = zis.getNextEntry()) != null) {
                String innerFileName = zentry.getName(); // get the name of files inside the zip file

                if (zentry.isDirectory()) {
                    File innerFile = entryFile(targetDir, innerFileName);
                    innerFile.mkdirs();
                } else {
                    // A file entry's parent folders are made here, since the archive may not list
                    // them as separate directory entries.
                    File outFile = entryFile(targetDir, innerFileName);
                    outFile.getParentFile().mkdirs();
                    FileOutputStream fos = new FileOutputStream(outFile);
                    // read returns -1 at the end of the current entry, not the end of the archive.
                    while ((len = zis.read(data)) != -1) { // write the files to the disk
                        fos.write(data, 0, len);
                    }
                    fos.close();
                    // Directory entries skip this call, because getNextEntry also closes any entry
                    // still open.
                    zis.closeEntry();
                }
            }
            zis.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Canonical paths resolve ".." segments and symbolic links before the check. For example, with
     * base /data/files/fonts, the entry "../x" becomes /data/files/x and is rejected. The
     * separator is appended so that a sibling such as /data/files/fonts2 does not pass as starting
     * with the base path. An entry that resolves to the base itself is allowed.
     */
    private File entryFile(File baseDir, String entryName) throws IOException {
        File target = new File(baseDir, entryName);
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Zip entry outside destination: " + entryName);
        }
        return target;
    }


}
