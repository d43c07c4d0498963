/*
 * showGroups rebuilds the whole list in ln_group from PosterRatioManager each time it runs. It
 * takes one lock flag from the premium state and registers this activity as the listener of every
 * group. An unlocked pick arrives in onRatioSelected; a locked one arrives in onAction, which
 * keeps the pick in pendingRatio and starts the purchase screen. onProPurchaseResult then reads
 * the premium state afresh rather than the result code, rebuilds the groups and replays the kept
 * pick.
 */
package com.solvenor.postermaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ads.AdConsentHelper;

import app.art.PosterRatioManager;
import app.dialog.RatioChoiceView;
import app.dialog.SizeGroupView;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.solvenor.postermaker.activity.design.DesignActivity;
import com.solvenor.postermaker.activity.iap.ProPurchaseActivity;
import com.xiaopo.flying.sticker.model.PosterRatio;

/**
 * Create poster (older home): the ratio group, a custom ratio and the fixed-size groups of
 * PosterRatioManager. A choice opens DesignActivity with it as poster_ratio (a PosterSize for a
 * fixed size). For non-premium users the sizes and the custom ratio are locked and open
 * ProPurchaseActivity; back from it as premium, the groups unlock and the chosen size opens.
 */
public class ChoosePosterSizeActivity extends AppCompatActivity implements SizeGroupView.GroupListener {
    /** Titles in the order of PosterRatioManager.allSizes and arrayResIds. */
    private static final int[] GROUP_TITLES = {
            R.string.older_group_youtube, R.string.older_group_facebook, R.string.older_group_instagram,
            R.string.older_group_twitter, R.string.older_group_linkedin, R.string.older_group_twitch,
            R.string.older_group_paper, R.string.older_group_letter, R.string.older_group_device,
            R.string.older_group_desktop, R.string.older_group_logo, R.string.older_group_google_cover,
            R.string.older_group_tumblr, R.string.older_group_pinterest, R.string.older_group_presentation,
            R.string.older_group_infographic};

    public LinearLayout ln_group;
    public Toolbar toolbar;
    private Unbinder unbinder;
    /**
     * The size waiting on a purchase; it is null for the custom ratio and after every purchase
     * result.
     */
    private PosterRatio pendingRatio;

    /**
     * Registered as a field so it exists before the activity is started, as the result API
     * requires.
     */
    private final ActivityResultLauncher<Intent> proPurchaseLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> onProPurchaseResult());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_poster_size);
        unbinder = new ChoosePosterSizeActivity_ViewBinding(this);
        setSupportActionBar(toolbar);
        // Cannot be null here, since the toolbar was just installed as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.older_choose_size);
        showGroups();
    }

    public void showGroups() {
        // Emptied first so a rebuild after a purchase replaces the groups instead of adding a
        // second set.
        ln_group.removeAllViews();
        boolean locked = !AdConsentHelper.isPremium(this);
        PosterRatioManager manager = PosterRatioManager.getInstance();

        // The ratio group is never locked; the custom ratio and the size groups follow the premium
        // state.
        SizeGroupView ratios = new SizeGroupView(this, R.string.older_ratio_group, manager.getRatios(), false);
        ratios.setListener(this);
        ln_group.addView(ratios);

        RatioChoiceView custom = new RatioChoiceView(this, R.string.older_custom_size, locked);
        custom.setListener(this);
        ln_group.addView(custom);

        // Titles are matched by position, so allSizes may hold no more groups than GROUP_TITLES
        // has titles.
        for (int i = 0; i < PosterRatioManager.allSizes.size(); i++) {
            SizeGroupView group = new SizeGroupView(this, GROUP_TITLES[i], manager.createPosterSizes(
                    this, PosterRatioManager.allSizes.get(i), PosterRatioManager.arrayResIds.get(i)), locked);
            group.setListener(this);
            ln_group.addView(group);
        }
    }

    @Override
    public void onRatioSelected(PosterRatio ratio) {
        Intent intent = new Intent(this, DesignActivity.class);
        intent.putExtra("poster_ratio", ratio);
        startActivity(intent);
    }

    /** A locked size (or, with a null ratio, the locked custom ratio): premium first. */
    @Override
    public void onAction(boolean directSelect, @Nullable PosterRatio ratio) {
        // directSelect is not used; with a null ratio nothing opens after the purchase, and only
        // the groups unlock.
        pendingRatio = ratio;
        proPurchaseLauncher.launch(new Intent(this, ProPurchaseActivity.class));
    }

    private void onProPurchaseResult() {
        // Cancelling the purchase leaves the groups locked and drops the kept pick.
        if (AdConsentHelper.isPremium(this)) {
            showGroups();
            if (pendingRatio != null) {
                onRatioSelected(pendingRatio);
            }
        }
        pendingRatio = null;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Up finishes the screen and returns to whatever started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Releases the view bindings made in onCreate.
        unbinder.unbind();
        super.onDestroy();
    }
}
