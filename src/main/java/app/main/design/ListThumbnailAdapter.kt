/*
 * Shows a list of images as RecyclerView thumbnails and passes taps, long presses and the more
 * button to callbacks from the caller. Each row inflates a DesignItemBinding. On every bind, Glide
 * loads the image path and all three listeners are rewired for the item now shown.
 */
package app.main.design

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DesignItemBinding
import com.bumptech.glide.Glide
import com.solvenor.postermaker.model.Image

class ListThumbnailAdapter(
    private val listImage: List<Image>,
    private val onItemClick: (Image) -> Unit,
    private val onItemLongClick: (Image) -> Unit,
    private val onMoreClick: (Image, View) -> Unit
) : RecyclerView.Adapter<ListThumbnailAdapter.ItemThumbnailViewHolder>() {

    override fun getItemCount() = listImage.size

    override fun onBindViewHolder(holder: ItemThumbnailViewHolder, position: Int) =
        holder.bind(listImage[position])

    /**
     * The false argument leaves attaching the row to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemThumbnailViewHolder =
        ItemThumbnailViewHolder(
            DesignItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    inner class ItemThumbnailViewHolder(val binding: DesignItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Image) {
            Glide.with(binding.root).load(item.path).into(binding.imagePreview)
            // Listeners are set on every bind because holders are recycled, so each closure must
            // capture the item currently bound.
            binding.btnMore.setOnClickListener {
                onMoreClick(item, it)
            }
            binding.imagePreview.setOnClickListener {
                onItemClick(item)
            }
            binding.imagePreview.setOnLongClickListener {
                onItemLongClick(item)
                // Returning true consumes the long press, so no ordinary click fires after it.
                true
            }
        }
    }

}
