/*
 * Loads the background list from AssetLoader into a three-column grid and acts on the adapter's
 * two callbacks. A plain pick sets the result and closes the screen; a locked one starts the
 * purchase screen by class name.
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
import app.ui.adapter.BackgroundAdapter;
import butterknife.ButterKnife;

/**
 * Grid of the bundled background pictures (assets/background). A free or unlocked pick returns
 * its file name as BACKGROUND_PATH; a locked one opens the purchase screen.
 */
public class BackgroundPickerActivity extends AppCompatActivity implements BackgroundAdapter.BackgroundListener {
    /** The purchase screen, which a locked item opens. */
    public static final String BACKGROUND_PATH = "BACKGROUND_PATH";
    /**
     * Started through setClassName, so this must stay the purchase activity's full class name.
     */
    static final String PRO_PURCHASE_SCREEN = "com.solvenor.postermaker.activity.iap.ProPurchaseActivity";
    RecyclerView recyclerView;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_picker);
        // Runs after setContentView, since binding looks the views up in the content view.
        ButterKnife.bind(this);
        toolbar.setTitle(R.string.background);
        toolbar.setNavigationOnClickListener(v -> finish());
        // The second argument is true only for users who are not premium.
        BackgroundAdapter adapter = new BackgroundAdapter(this, !AdConsentHelper.isPremium(this));
        try {
            adapter.setBackgrounds(AssetLoader.getInstance(this).listBackgrounds());
        } catch (IOException e) {
            e.printStackTrace();
        }
        adapter.setListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onLockedBackgroundClicked(Background background) {
        // No result is awaited, so this screen stays open underneath.
        startActivity(new Intent().setClassName(this, PRO_PURCHASE_SCREEN));
    }

    @Override
    public void onBackgroundClicked(Background background) {
        setResult(RESULT_OK, new Intent().putExtra(BACKGROUND_PATH, background.path));
        finish();
    }
}
