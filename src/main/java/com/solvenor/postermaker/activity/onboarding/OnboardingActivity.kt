/*
 * Shows onboarding pages in a ViewPager2 with a linked indicator and one button. The button moves
 * forward a page at a time. On the last page it sets the onboarding-done preference, starts the
 * main activity that ActivityRouter picks, and finishes. The pages come from the onboarding_items
 * extra, or from three built-in pages when the extra is missing.
 */
package com.solvenor.postermaker.activity.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.art.ActivityRouter
import app.art.AppPrefs
import app.binding.ItemOnboardingFeatureBinding
import app.binding.OnboardingActivityBinding
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import model.OnboardingItem

/**
 * The first-run pages after the language screen. The last page's button marks onboarding done and
 * opens the home screen; the pages come from the "onboarding_items" extra or the app's own set.
 */
class OnboardingActivity : AppCompatActivity() {
    private lateinit var binding: OnboardingActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OnboardingActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The three built-in pages are used only when the extra is absent. An empty list passed in
        // is kept as it is.
        val items = IntentCompat.getParcelableArrayListExtra(intent, "onboarding_items", OnboardingItem::class.java)
            ?: arrayListOf(
                OnboardingItem(R.drawable.ic_onboarding_templates, R.string.onboarding_title_1, R.string.onboarding_desc_1),
                OnboardingItem(R.drawable.ic_onboarding_edit, R.string.onboarding_title_2, R.string.onboarding_desc_2),
                OnboardingItem(R.drawable.ic_onboarding_save, R.string.onboarding_title_3, R.string.onboarding_desc_3),
            )
        binding.viewPager.adapter = PageAdapter(items)
        // The indicator is attached after the adapter is set, so it can count the pages.
        binding.indicator.setViewPager2(binding.viewPager)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The label reads get_started on the last page and next on every other page. With
                // a single page, page 0 is already the last.
                binding.btnStart.setText(if (position == items.size - 1) R.string.get_started else R.string.next)
            }
        })
        binding.btnStart.setOnClickListener {
            val page = binding.viewPager.currentItem
            // The last index is size - 1. With three pages, taps on pages 0 and 1 advance, and a
            // tap on page 2 finishes. With an empty list the last index is -1, so the first tap
            // finishes.
            if (page < items.size - 1) {
                binding.viewPager.currentItem = page + 1
            } else {
                // The done flag is written before the main screen is started.
                AppPrefs.getInstance(this).isOnboardingDone = true
                startActivity(Intent(this, ActivityRouter.getMainActivity(this)))
                // Finishing removes onboarding from the back stack, so back from the main screen
                // does not return here.
                finish()
            }
        }
    }

    private class PageAdapter(private val items: List<OnboardingItem>) :
        RecyclerView.Adapter<PageAdapter.Holder>() {
        class Holder(val binding: ItemOnboardingFeatureBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemOnboardingFeatureBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        /**
         * Each item holds resource ids, which are used directly for the image, the title and the
         * description.
         */
        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.binding.img.setImageResource(item.image)
            holder.binding.title.setText(item.title)
            holder.binding.description.setText(item.description)
        }
    }
}
