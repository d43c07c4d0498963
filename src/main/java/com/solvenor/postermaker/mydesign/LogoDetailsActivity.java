package com.solvenor.postermaker.mydesign;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import butterknife.ButterKnife;

/** Shows a saved poster (extra key_image_uri) and shares it; home closes the screen. */
public class LogoDetailsActivity extends AppCompatActivity {
    ImageView mImagePreview;
    Button mBtnShare;
    Button mBtnMoreApp;
    ImageView mImageTransparentGrid;
    FrameLayout mFlFeedback;
    TextView tvRateQuestion;
    RecyclerView mRecyclerView;
    Toolbar toolbar;

    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo_details);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        imageUri = getIntent().getParcelableExtra("key_image_uri");
        if (imageUri != null) mImagePreview.setImageURI(imageUri);
        mRecyclerView.setVisibility(View.GONE);
    }

    void onBtnShareClick() {
        if (imageUri == null) return;
        Intent share = new Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, imageUri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, getString(R.string.share)));
    }

    void onBtnMoreAppClick() {
        mRecyclerView.setVisibility(mRecyclerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void onHomeClick() {
        finish();
    }
}
