package app.base

import androidx.fragment.app.Fragment

/**
 * Base of the editor's tool panels (text, art, background, effect, font page). The host sets a
 * panel's arguments to the edited item's state and calls [applyControls] to show them.
 */
abstract class BaseEditFragment : Fragment() {

    /** Shows the current arguments (the edited item's state) in the panel's views. */
    open fun applyControls() {}

    /** Reads the panel's arguments into its fields. */
    open fun loadArguments() {}

    /** True while the panel is added and its views are shown. */
    fun isShowing(): Boolean = isAdded && !isHidden && view != null
}
