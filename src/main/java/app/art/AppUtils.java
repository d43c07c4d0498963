/*
 * Static helpers for Android API-level checks, granted-permission and connectivity queries, layout
 * direction, sharing the app, and a permission rationale dialog. The dialog's positive button
 * calls back through ConfirmCallback, by way of onPermissionDialogOk, which runs the callback and
 * then dismisses the dialog.
 */
package app.art;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.text.TextUtilsCompat;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import java.util.Locale;

import androidx.core.content.ContextCompat;

/**
 * Utils class
 */

public class AppUtils {

    /**
     * Returns true on every API level, so a caller that branches on it always takes the
     * runtime-permission path.
     */
    public static boolean isRuntimePermissionNeeded() {
        return true;
    }

    /**
     * Checks each name in turn and stops at the first one not granted; an empty array returns
     * true.
     */
    public static boolean hasPermissions(Context context, String... strArr) {
        for (String str : strArr) {
            // 0 is PackageManager.PERMISSION_GRANTED, so any other result counts as denied.
            if (ContextCompat.checkSelfPermission(context, str) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each isAtLeast helper is an inclusive SDK_INT comparison; for example, on API 33
     * isAtLeastTiramisu is true and isAtLeastUpsideDownCake is false.
     */
    public static boolean isAtLeastNougat() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= 29;
    }

    public static boolean isAtLeastR() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static boolean isAtLeastTiramisu() {
        return Build.VERSION.SDK_INT >= 33;
    }

    public static boolean isAtLeastUpsideDownCake() {
        return Build.VERSION.SDK_INT >= 34;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // The null check comes first, so the second getActiveNetworkInfo call is reached only when
        // a network was reported.
        return activeNetworkInfo != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    public static boolean isRtlLayout() {
        // 1 is the right-to-left layout direction value, so this is true for locales such as
        // Arabic or Hebrew.
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
    }


    /**
     * The callback runs before the dialog is dismissed, so it executes while the dialog is still
     * showing.
     */
    public static void onPermissionDialogOk(ConfirmCallback confirmCallback, DialogInterface dialogInterface, int i) {
        confirmCallback.onConfirm();
        dialogInterface.dismiss();
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", "Recommend for you my favorite app at: https://play.google.com/store/apps/details?id=com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator");
        intent.setType("text/plain");
        // No FLAG_ACTIVITY_NEW_TASK is set, so the context should be an Activity for startActivity
        // to launch the chooser.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }

    @RequiresApi(api = 23)
    public static void showPermissionRationale(Activity activity, final ConfirmCallback confirmCallback) {
        // The dialog has only a positive button; dismissing it any other way never calls
        // confirmCallback.
        new AlertDialog.Builder(activity).setTitle(R.string.request_permission).setMessage(R.string.camera_reason).setPositiveButton(17039370, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                AppUtils.onPermissionDialogOk(confirmCallback, dialogInterface, i);
            }
        }).create().show();
    }

    public static String capitalize(String s) {
        // Requires a non-empty, non-null string, because substring(0, 1) throws on "". For
        // example, "poster" becomes "Poster"; upper-casing uses the default locale.
        return s.substring(0, 1).toUpperCase() + s.substring(1);

    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
