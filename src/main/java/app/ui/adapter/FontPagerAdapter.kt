/*
 * Pages a font picker by nation: each page is a FontFragment created for one NationEnum and wired
 * to the shared font selection listener.
 */
package app.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.art.ui.FontFragment
import app.art.ui.TextEditorFragment
import com.solvenor.postermaker.model.NationEnum

class FontPagerAdapter(
        fontFragment:TextEditorFragment,
        private val listNation: List<NationEnum>,
        private val  fontSelectListener:FontAdapter.FontListener,

    ) : FragmentStateAdapter(fontFragment) {

    /**
     * Only createFragment fills this map, keyed by page index. getFragment returns null for a page
     * not yet created, and a recreated page replaces the earlier entry.
     */
    val fragments = HashMap<Int, FontFragment>()

    fun getFragment(position: Int) = fragments[position]

    override fun getItemCount(): Int = listNation.size

    override fun createFragment(position: Int): Fragment {
        val ne = listNation[position]
        val fragment = FontFragment.Companion.newInstance(ne).apply {
            setFontSelectListener(fontSelectListener)
        }
        fragments[position] = fragment
        return fragment
    }
}
