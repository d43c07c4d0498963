/*
 * Wraps the Play Asset Delivery AssetPackManager as a lazily created singleton. It fetches a named
 * pack only when its location cannot be resolved, and it resolves file paths inside a pack's
 * assets folder. getAssetPath is the shared lookup: it returns null when the pack is not located
 * or the file does not exist, and fetchAssetPack uses it to decide whether a fetch is needed. Pack
 * states can be queried asynchronously, with the result handled by logPackStatus.
 */
package app.art;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.google.android.play.core.assetpacks.AssetPackStates;
import com.google.android.play.core.assetpacks.model.AssetPackStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class AssetPackHelper {

    public static final String TAG = "AssetPackUtils";
    public final AssetPackManager assetPackManager;

    public static AssetPackHelper instance;


    public AssetPackHelper(Context context) {
        assetPackManager = AssetPackManagerFactory.getInstance(context);
    }


    /**
     * The first call creates the instance and keeps it; the context given in later calls is
     * ignored.
     */
    public static AssetPackHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AssetPackHelper(context);
        }
        return instance;
    }


    /**
     * An empty relative path checks the pack's assets root, so a fetch is requested only when that
     * root cannot be resolved. The listener is registered before fetch, and only in that case.
     */
    public void fetchAssetPack(String assetPackName, AssetPackStateUpdateListener assetPackStateUpdateListener) {
        if (getAssetPath(assetPackName, "") == null) {

            if (assetPackStateUpdateListener != null) {
                assetPackManager.registerListener(assetPackStateUpdateListener);
            }

            List<String> assetPackNames = new ArrayList<>();
            assetPackNames.add(assetPackName);
            assetPackManager.fetch(assetPackNames);
        }
    }


    /**
     * Only Wi-Fi or mobile active networks count. Any other network type, or no active network,
     * returns false.
     */
    public static boolean isWifiOrMobileConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
            return activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
        }
        return false;
    }


    public void requestPackStates(String str) {
        // The query is asynchronous; the completed task, successful or not, is handed to
        // logPackStatus.
        this.assetPackManager.getPackStates(Collections.singletonList(str)).addOnCompleteListener(task -> logPackStatus(str, task));
    }

    /**
     * Joins the pack's assetsPath with the relative path using FilenameUtils.concat. For example,
     * "cards/a.json" under assetsPath "/x/assets" gives "/x/assets/cards/a.json" when that file
     * exists.
     */
    public String getAssetPath(String name, String assetPath) {

        AssetPackLocation packLocation = assetPackManager.getPackLocation(name);
        if (packLocation == null) {
            return null;
        }
        String fullPth = FilenameUtils.concat(packLocation.assetsPath(), assetPath);
        File file = new File(fullPth);
        if (file.exists()) {
            return fullPth;
        }
        return null;
    }


    public static void logPackStatus(String assetPackName, Task<AssetPackStates> task) {
        try {
            // getResult throws if the task failed, and the catch below absorbs that as well as any
            // other failure here.
            AssetPackState assetPackState = task.getResult().packStates().get(assetPackName);
            if (assetPackState != null) {
                if (assetPackState.status() == AssetPackStatus.WAITING_FOR_WIFI) {
                    assetPackState.totalBytesToDownload();
                }
                StringBuilder sb = new StringBuilder();
                sb.append("status: ");
                sb.append(assetPackState.status());
                sb.append(", name: ");
                sb.append(assetPackState.name());
                sb.append(", errorCode: ");
                sb.append(assetPackState.errorCode());
                sb.append(", bytesDownloaded: ");
                sb.append(assetPackState.bytesDownloaded());
                sb.append(", totalBytesToDownload: ");
                sb.append(assetPackState.totalBytesToDownload());
                sb.append(", transferProgressPercentage: ");
                sb.append(assetPackState.transferProgressPercentage());
            }
        } catch (Exception e2) {
            e2.getMessage();
        }
    }



}
