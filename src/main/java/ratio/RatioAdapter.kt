/*
 * Shows each preset size as a grid cell holding an icon, two text fields and a preview box shaped
 * to the preset's proportions. A tap hands that preset to the callback given by the caller.
 */
package ratio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRatioBinding
import com.bumptech.glide.Glide
import com.xiaopo.flying.sticker.model.PosterRatio

class RatioAdapter(listRatio:List<PosterRatio>,private val onItemClick:(PosterRatio)->Unit):RecyclerView.Adapter<RatioAdapter.ItemRatioViewHolder>() {
    private val ratios = listRatio

    inner class ItemRatioViewHolder(val binding: ItemRatioBinding):RecyclerView.ViewHolder(binding.root){
        fun bind(ratio:PosterRatio){
            binding.run {
                // Glide ties the load to the view, so a recycled cell swaps its icon for the new
                // one.
                Glide.with(root).load(ratio.icon).into(imgIcon)
                tvRatio.text = ratio.description
                tvRatioName.text = ratio.label
                // Preview box keeps the ratio's aspect, e.g. "16:9"
                bgRatio.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // For example, a preset of 1855 by 423 gives "1855:423", a wide, short box.
                    dimensionRatio = "${ratio.widthWeigth}:${ratio.heightWeigth}"
                }
                // Setting the listener again on each bind replaces the old one, so a recycled cell
                // reports its current preset.
                root.setOnClickListener { onItemClick(ratio) }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemRatioViewHolder {
        return ItemRatioViewHolder(ItemRatioBinding.inflate(LayoutInflater.from(parent.context), parent,false))
    }

    override fun getItemCount(): Int {
        return ratios.size
    }

    override fun onBindViewHolder(
        holder: ItemRatioViewHolder,
        position: Int
    ) {
        holder.bind(ratios[position])
    }
}
