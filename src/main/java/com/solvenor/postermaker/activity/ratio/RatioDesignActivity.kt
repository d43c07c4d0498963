/*
 * Shows size presets from RatioDesignViewModel as grouped tiles and opens DesignActivity with the
 * chosen PosterRatio. A custom width and height from CustomRatioDialog takes the same route
 * through openEditor. Separate buttons close the screen and open the purchase screen.
 */
package com.solvenor.postermaker.activity.ratio

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityRatioBinding
import app.dialog.CustomRatioDialog
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.solvenor.postermaker.activity.design.DesignActivity
import com.solvenor.postermaker.activity.iap.ProPurchaseActivity
import com.xiaopo.flying.sticker.model.PosterRatio
import kotlinx.coroutines.launch
import ratio.RatioDesignViewModel
import ratio.RatioGroupAdapter

/**
 * New design from a preset size: the groups of RatioDesignViewModel as tiles; a tile, or a custom
 * width:height, opens the editor with that PosterRatio.
 */
class RatioDesignActivity : AppCompatActivity() {
    private lateinit var binding: ActivityRatioBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRatioBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The inline factory builds the view model with the application. ViewModelProvider keeps
        // that instance across configuration changes.
        val viewModel = ViewModelProvider(this, viewModelFactory {
            initializer { RatioDesignViewModel(application) }
        })[RatioDesignViewModel::class.java]

        binding.rcRatio.layoutManager = LinearLayoutManager(this)
        lifecycleScope.launch {
            // Each emission of groups replaces the whole adapter, and every tile's tap goes to
            // openEditor. Collection lasts until lifecycleScope is cancelled when the activity is
            // destroyed.
            viewModel.groups.collect { groups ->
                binding.rcRatio.adapter = RatioGroupAdapter(groups, ::openEditor)
            }
        }
        binding.btnBack.setOnClickListener { finish() }
        binding.btnGetPro.setOnClickListener {
            startActivity(Intent(this, ProPurchaseActivity::class.java))
        }
        binding.btnCustomRatio.setOnClickListener {
            CustomRatioDialog.show(this)
                .setTitleResId(R.string.custom_ratio)
                .setRatioListener(object : CustomRatioDialog.RatioListener {
                    override fun onRatioSelected(ratioWidth: Int, ratioHeight: Int) {
                        openEditor(PosterRatio(ratioWidth, ratioHeight))
                    }

                    // Errors from the custom dialog are ignored, so no editor opens.
                    override fun onError(e: Exception) {}
                })
                .show()
        }
    }

    private fun openEditor(ratio: PosterRatio) {
        // The ratio goes under the poster_ratio extra, so PosterRatio must be Parcelable or
        // Serializable for putExtra to accept it.
        startActivity(Intent(this, DesignActivity::class.java).putExtra("poster_ratio", ratio))
    }
}
