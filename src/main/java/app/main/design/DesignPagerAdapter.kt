/*
 * Feeds a ViewPager2 exactly two pages, each a MyDesignFragment created for its position.
 */
package app.main.design

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class DesignPagerAdapter(fragmentActivity: FragmentManager, lifecycle:Lifecycle) :
    FragmentStateAdapter(fragmentActivity, lifecycle) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Each call builds a new fragment and passes the position, 0 or 1, to newInstance
        // unchanged.
        return MyDesignFragment.newInstance(position)
    }
}
