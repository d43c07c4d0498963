/*
 * Supplies the host activity's ViewModelStore, so view models kept there are shared activity-wide
 * and outlive the fragment.
 */
package app.main.design

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
