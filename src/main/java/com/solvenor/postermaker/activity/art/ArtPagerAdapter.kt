/*
 * Feeds a ViewPager2 one ArtFragment per page, and the page index becomes that fragment's position
 * argument. The page count can change: setItemCount replaces it and refreshes every page.
 */
package com.solvenor.postermaker.activity.art

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ArtPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private var count: Int
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    fun setItemCount(count: Int) {
        this.count = count
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = count

    override fun createFragment(position: Int): Fragment {
        return ArtFragment.newInstance(position)
    }
}
