/*
 * Lists the bundled textures from AssetLoader in a three-column grid, passing the user's premium
 * status to the adapter. An unlocked pick finishes with RESULT_OK and the texture's path. A locked
 * pick opens the purchase screen and leaves this picker open with no result.
 */
package com.solvenor.postermaker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.solvenor.postermaker.model.Background;

import java.io.IOException;

import ads.AdConsentHelper;
import app.art.AssetLoader;
import app.ui.adapter.BackgroundAdapter2;

/**
 * Grid of the bundled textures (assets/texture), on the background picker's layout. A free or
 * unlocked pick returns its file name as TEXTURE_PATH; a locked one opens the purchase screen.
 */
public class TexturePickerActivity extends AppCompatActivity implements BackgroundAdapter2.BackgroundListener {
    /** The purchase screen, which a locked item opens. */
    public static final String TEXTURE_PATH = "TEXTURE_PATH";
    /**
     * The purchase screen is started by its class name through setClassName, so it is resolved in
     * this app's package at run time.
     */
    static final String PRO_PURCHASE_SCREEN = "com.solvenor.postermaker.activity.iap.ProPurchaseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_picker);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.bg_texture);
        toolbar.setNavigationOnClickListener(v -> finish());
        // The second argument is true only for non-premium users.
        BackgroundAdapter2 adapter = new BackgroundAdapter2(true, !AdConsentHelper.isPremium(this));
        // If listing the textures throws IOException, the stack trace is printed and the grid
        // stays empty.
        try {
            adapter.setBackgrounds(AssetLoader.getInstance(this).listTextures());
        } catch (IOException e) {
            e.printStackTrace();
        }
        adapter.setListener(this);
        RecyclerView recyclerView = findViewById(R.id.recycleView);
        // The grid has three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onBackgroundSelected(Background texture) {
        // texture.path is returned exactly as the adapter's Background holds it.
        setResult(RESULT_OK, new Intent().putExtra(TEXTURE_PATH, texture.path));
        finish();
    }

    @Override
    public void onPremiumBackgroundSelected(Background texture) {
        // No result is set here, so the caller still sees nothing until a later pick or back.
        startActivity(new Intent().setClassName(this, PRO_PURCHASE_SCREEN));
    }
}
