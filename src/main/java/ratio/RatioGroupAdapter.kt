/*
 * Lists the titled preset sections. Each row nests its own three-column grid of presets, built by
 * the ratio cell adapter. The tap callback is passed down unchanged, so a tap on any nested cell
 * reaches the same handler.
 */
package ratio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRatioGroupBinding
import com.xiaopo.flying.sticker.model.PosterRatio

class RatioGroupAdapter(listRatioGroup: List<RatioGroup>,private val onItemRatioClick: (PosterRatio) -> Unit):RecyclerView.Adapter<RatioGroupAdapter.GroupViewHolder>(){
    /**
     * The list is kept as given, and nothing here can replace it, so a new catalogue needs a new
     * adapter.
     */
    private val groups = listRatioGroup

    inner class GroupViewHolder(val binding:ItemRatioGroupBinding):RecyclerView.ViewHolder(binding.root){

        fun bind(group:RatioGroup){
            binding.run {
                tvTitle.text = group.title
                // Each bind builds a fresh inner adapter, so a recycled row drops the previous
                // section's presets.
                val adapter =  RatioAdapter(group.listRatio, onItemRatioClick)
                // Three columns, so a section of five presets fills one row and two cells of the
                // next.
                rcRatio.layoutManager = GridLayoutManager(root.context,3)
                rcRatio.adapter = adapter
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GroupViewHolder {
        return GroupViewHolder(ItemRatioGroupBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    override fun onBindViewHolder(
        holder: GroupViewHolder,
        position: Int
    ) {
        holder.bind(groups[position])
    }
}
