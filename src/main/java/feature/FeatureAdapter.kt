/*
 * Keeps its own copy of the feature rows and binds each one to an item_feature row view. setItems
 * replaces the whole list and redraws every row, so callers pass the full list each time. Binding
 * treats a resource id of 0 as absent: the icon is hidden and the text is set to an empty string.
 */
package feature

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R

/** Shows the [FeatureItem] rows of the Buy Pro screen. */
class FeatureAdapter : RecyclerView.Adapter<FeatureAdapter.Holder>() {

    private val items = mutableListOf<FeatureItem>()

    fun setItems(list: List<FeatureItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_feature, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Visibility is set on every bind because a recycled holder may still show an earlier
        // row's icon, and the image is loaded only for a real id.
        holder.icon.isVisible = item.icon != 0
        if (item.icon != 0) holder.icon.setImageResource(item.icon)
        holder.text.text = if (item.text != 0) holder.itemView.context.getString(item.text) else ""
        // isInvisible rather than isGone keeps the free label's space in the layout.
        holder.free.isInvisible = !item.inFree
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.img_feature_icon)
        val text: TextView = view.findViewById(R.id.tv_feature)
        val free: TextView = view.findViewById(R.id.tv_feature_free)
    }
}
