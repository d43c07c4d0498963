/*
 * Hosts a tab strip over a two-page ViewPager2, with tab titles taken from string resources. The
 * binding is inflated once and reused as the view. After the view exists, setupViewPager attaches
 * a DesignPagerAdapter on the child fragment manager and links the tabs to the pages.
 */
package app.main.design

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.MyThumbnailFragmentBinding

class MyDesignTabsFragment : Fragment() {

    companion object {
        fun newInstance() = MyDesignTabsFragment()
    }

    /**
     * Lazy, so onCreateView returns the same root each time the view is recreated.
     */
    private val binding: MyThumbnailFragmentBinding by lazy {
        MyThumbnailFragmentBinding.inflate(layoutInflater)
    }

    private lateinit var pagerAdapter: DesignPagerAdapter

    private val tabTitles by lazy {
        // Order must match the adapter's positions 0 and 1; a third page would index past this
        // array.
        arrayOf(getString(R.string.my_design), getString(R.string.my_thumbnail))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
    }

    private fun setupViewPager() {
        if (activity == null) return

        // Created only once, so a recreated view reuses the adapter and the page state it holds.
        if (!::pagerAdapter.isInitialized) {
            pagerAdapter = DesignPagerAdapter(childFragmentManager, lifecycle)
        }

        binding.viewPager.adapter = pagerAdapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }

}
