/*
 * Shows one exported poster after saving and offers what to do next. The image uri arrives in the
 * intent and is kept, so the same uri drives both the preview and the share intent. The other
 * buttons open the developer's store page, with a web fallback, or go up to the parent screen.
 */
package com.solvenor.postermaker.mydesign;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.content.IntentCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.solvenor.postermaker.otherapps.OurAppAdapter;

import butterknife.ButterKnife;

/**
 * The exported poster (extra key_image_uri): its preview, share, the developer's other apps, and
 * back to the home screen (the manifest names it as this screen's parent).
 */
public class LogoDetailsActivity extends AppCompatActivity {
    public ImageView mImagePreview;
    public Button mBtnShare;
    public Button mBtnMoreApp;
    public ImageView mImageTransparentGrid;
    public FrameLayout mFlFeedback;
    public TextView tvRateQuestion;
    public RecyclerView mRecyclerView;
    public Toolbar toolbar;
    /**
     * Read once in onCreate and reused by share; stays null when the extra is missing.
     */
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo_details_share);
        ButterKnife.bind(this);
        // IntentCompat reads the typed extra the same way on old and new API levels.
        imageUri = IntentCompat.getParcelableExtra(getIntent(), "key_image_uri", Uri.class);
        Glide.with(this).load(imageUri).into(mImagePreview);
        // Nothing in the app supplies the list of the developer's other apps, so it stays empty;
        // the More apps button opens their store page.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new OurAppAdapter(this));
    }

    public void onBtnShareClick() {
        // The read grant lets whichever app the user picks open the content uri without holding
        // storage permission itself.
        Intent share = new Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, imageUri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A chooser makes the user pick the target app each time rather than reusing a default.
        startActivity(Intent.createChooser(share, getString(R.string.share)));
    }

    public void onBtnMoreAppClick() {
        // The market scheme is handled only when a store app is installed.
        Uri page = Uri.parse("market://dev?id=" + getString(R.string.developer_id));
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, page));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/dev?id=" + getString(R.string.developer_id))));
        }
    }

    public void onHomeClick() {
        // Finishes this screen and returns to its declared parent, clearing anything stacked above
        // that parent in this task.
        NavUtils.navigateUpFromSameTask(this);
    }
}
