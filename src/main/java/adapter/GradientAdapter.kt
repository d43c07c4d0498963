/*
 * Shows each preset gradient as a square ImageView in a RecyclerView and keeps one selection. A
 * tap stores that gradient as selected and rebinds every row so the padding frame moves to it. It
 * then passes the gradient to the click callback. The host can also set or clear the selection
 * through setSelectedGradient.
 */
package adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solvenor.postermaker.model.Gradient

/**
 * Strip of preset gradients; a tap selects one and hands it to [onGradientClick]. The selected
 * preset is drawn smaller, inside a frame of padding.
 */
class GradientAdapter(
    private val gradients: List<Gradient>,
    private val onGradientClick: (Gradient) -> Unit
) : RecyclerView.Adapter<GradientAdapter.GradientViewHolder>() {

    /**
     * Compared with == (equals) in onBindViewHolder; null means no preset is framed.
     */
    private var selectedGradient: Gradient? = null

    fun setSelectedGradient(gradient: Gradient?) {
        selectedGradient = gradient
        notifyDataSetChanged()
    }

    override fun getItemCount() = gradients.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GradientViewHolder {
        // 40 dp in pixels: at density 2.0 the cell is 80 px square and its end margin is 16 px.
        val size = (parent.resources.displayMetrics.density * 40).toInt()
        val view = ImageView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { marginEnd = size / 5 }
        }
        return GradientViewHolder(view)
    }

    override fun onBindViewHolder(holder: GradientViewHolder, position: Int) {
        val gradient = gradients[position]
        // The padding is a sixth of the cell width, so an 80 px cell gets 13 px on each side and
        // its drawable shrinks inside the cell.
        val padding = if (gradient == selectedGradient) holder.image.layoutParams.width / 6 else 0
        holder.image.setPadding(padding, padding, padding, padding)
        holder.image.setImageDrawable(gradient.getGradientDrawable())
        holder.image.setOnClickListener {
            // The selection is stored before the callback runs, so the host already sees the new
            // choice through this adapter.
            setSelectedGradient(gradient)
            onGradientClick(gradient)
        }
    }

    class GradientViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
