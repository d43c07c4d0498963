/*
 * Adds a selected colour to ColorAdapter. The listener set in init stores the tapped colour,
 * rebinds all rows and then calls onColorPicked. Binding marks the row whose colour matches,
 * ignoring case.
 */
package app.adapter

import android.view.ViewGroup
import app.ui.adapter.ColorAdapter

/** The colour swatch row of the editor panels: ColorAdapter with a callback and the chosen swatch marked. */
class ColorPaletteAdapter(colors: List<String>, private val onColorPicked: (String) -> Unit) :
    ColorAdapter(null) {

    private var selectedColor: String? = null

    init {
        setColors(colors)
        setListener { color ->
            setSelectedColor(color)
            onColorPicked(color)
        }
    }

    fun setSelectedColor(color: String?) {
        selectedColor = color
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        // The inherited context field is set from the parent before the base class creates the
        // holder, since null was passed to its constructor.
        context = parent.context
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Case is ignored, so "#ff0000" and "#FF0000" mark the same swatch; a null selection marks
        // none.
        holder.binding.root.isSelected = colors[position].equals(selectedColor, ignoreCase = true)
    }
}
