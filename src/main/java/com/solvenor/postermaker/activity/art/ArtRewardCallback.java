/*
 * Passes the outcome of a rewarded ad for one locked art back to the gallery: a granted reward
 * selects that art, a failure shows an error dialog, and dismissal does nothing.
 */
package com.solvenor.postermaker.activity.art;

import androidx.appcompat.app.AlertDialog;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.solvenor.postermaker.base.BaseRewardedActivity;
import com.solvenor.postermaker.model.Art;

public class ArtRewardCallback implements BaseRewardedActivity.RewardCallback {

    private final ArtGalleryActivity activity;
    private final Art art;

    public ArtRewardCallback(ArtGalleryActivity activity, Art art) {
        this.activity = activity;
        this.art = art;
    }

    @Override
    public void onRewardGranted() {
        // Re-enters selectArt, so the art is downloaded first if needed.
        activity.selectArt(art);
    }

    @Override
    public void onRewardFailed() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.error)
                .setMessage(R.string.error_ads_message)
                .show();
    }

    @Override
    public void onRewardDismissed() {

    }

}
