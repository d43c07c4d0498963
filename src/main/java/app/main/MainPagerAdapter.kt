/*
 * Supplies the two pages of a ViewPager2. Position 1 creates a MyDesignTabsFragment and any other
 * position (0 in practice) creates a CategoriesFragment, while the FragmentStateAdapter base saves
 * and restores their state against the given lifecycle.
 */
package app.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.categories.CategoriesFragment

import app.main.design.MyDesignTabsFragment

class MainPagerAdapter(fragmentActivity: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentActivity, lifecycle) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            1 -> {
                MyDesignTabsFragment.newInstance()
            }
            else -> CategoriesFragment.newInstance()
        }
    }

}
