/*
 * Binds a horizontal strip of template previews that ends with a "more" tile when the list is
 * long. The item count and the view type work together: at most ten cells are shown, and the tenth
 * becomes the more tile, which calls onMoreClick. The other cells each show a template and call
 * onTemplateClick. Bundled templates load a local preview, while cloud templates use a downloaded
 * preview if one exists and otherwise a Firebase Storage reference chosen by subtype.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.art.GlideHelper
import app.art.TemplateRepository
import app.binding.ItemTemplateSmallBinding
import app.binding.ItemTemplateSmallMoreBinding
import com.bumptech.glide.Glide
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.solvenor.postermaker.model.template.AssetTemplate
import com.solvenor.postermaker.model.template.CloudBanner
import com.solvenor.postermaker.model.template.CloudTemplate
import com.solvenor.postermaker.model.template.CloudThumbnail
import com.solvenor.postermaker.model.template.Template
import java.io.File

class ListTemplateAdapter(
    val data: List<Template>,
    val checkTemplateDownloaded: (CloudTemplate) -> File?,
    val onTemplateClick: (Template) -> Unit,
    val onMoreClick : () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_MORE = 1
    }

    /**
     * Setting this marks all cells changed, so they rebind and pick up the new badge state.
     */
    var buyVisible = false
        set(value) {
            field = value
            notifyItemRangeChanged(0, itemCount)
        }


    override fun getItemCount(): Int {
        // The strip is capped at ten cells. With 15 templates, positions 0 to 8 show templates and
        // position 9 is the more tile. With exactly 10 templates, the tenth template is replaced
        // by that tile. With 9 or fewer, every template gets a cell and there is no more tile.
        return if (data.size > 9) 10 else  data.size
    }

    override fun getItemViewType(position: Int): Int {
        // Position 9 only exists when more than nine templates are present, so the more tile
        // appears only then.
        return if (position == 9) TYPE_MORE else TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TemplateViewHolder){
            val binding = holder.binding
            binding.imgBuy.isVisible = buyVisible && position >= 0
            val template = data[position]
            // The cell index is stored on the template model itself before the template is handed
            // to the click callback.
            template.position = position
            when (template) {
                is AssetTemplate -> {
                    Glide.with(holder.itemView.context)
                        .load(File(template.assetPath + "/preview.webp"))
                        .into(binding.imageView)
                    // This overrides the badge set above, so bundled templates never show it.
                    binding.imgBuy.isVisible = false
                }
                else -> {
                    // Every template that is not bundled as an asset is a cloud template
                    template as CloudTemplate
                    // The recycled image is reset to the cloud icon before any load. A cell whose
                    // downloaded folder has neither preview file therefore keeps the icon instead
                    // of an old preview.
                    binding.imageView.setImageResource(R.drawable.ic_cloud_computing)
                    val templateDir = checkTemplateDownloaded(template)
                    if (templateDir != null) {
                        // The webp preview is preferred, and the png one is tried only when no
                        // webp file exists.
                        var previewFile = File(templateDir, "preview.webp")
                        if (previewFile.exists()) {
                            Glide.with(holder.itemView.context)
                                .load(previewFile)
                                .placeholder(R.drawable.ic_cloud_computing).error(R.drawable.ic_error_outline_white_36dp)
                                .into(binding.imageView)
                        } else {
                            previewFile = File(templateDir, "preview.png")
                            if (previewFile.exists()) {
                                Glide.with(holder.itemView.context)
                                    .load(previewFile).placeholder(R.drawable.ic_cloud_computing)
                                    .error(R.drawable.ic_error_outline_white_36dp).into(binding.imageView)
                            }
                        }
                    } else {
                        // The template is not downloaded yet, so the preview comes from Firebase
                        // Storage. Banners and thumbnails sit under their own root's template
                        // folder, with a "template/" prefix on previewPath. Any other cloud
                        // template resolves against the poster-maker root, using the repository's
                        // templates directory as the prefix.
                        val storageRef: StorageReference
                        val relativePath: String
                        if (template is CloudBanner) {
                            storageRef = FirebaseStorage.getInstance().reference.child("banner_maker")
                                .child("template")
                            relativePath = "template/" + (template as CloudBanner).previewPath
                        } else if (template is CloudThumbnail) {
                            storageRef =
                                FirebaseStorage.getInstance().reference.child("thumbnail_maker")
                                    .child("template")
                            relativePath = "template/" + (template as CloudThumbnail).previewPath
                        } else {
                            storageRef = FirebaseStorage.getInstance().reference.child("poster-maker")
                            relativePath = TemplateRepository.getInstance(holder.itemView.context)
                                .getTemplatesDir() + "/" + (template as CloudTemplate).previewPath
                        }
                        GlideHelper.withContext(holder.itemView.context)
                            .load(storageRef.child(relativePath)).placeholder(R.drawable.ic_cloud_computing)
                            .error(R.drawable.ic_error_outline_white_36dp).into(binding.imageView)
                    }
                }
            }
            // The listener captures this bind's template, so a recycled view always reports the
            // template it currently shows.
            binding.root.setOnClickListener {
                onTemplateClick(template)
            }

        }else if (holder is MoreViewHolder){
           holder.binding.root.setOnClickListener {
               onMoreClick()
           }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType, so only position 9 inflates the more layout.
        return if (viewType == TYPE_MORE ){
          val binding = ItemTemplateSmallMoreBinding.inflate(LayoutInflater.from(parent.context) , parent, false)
            MoreViewHolder(binding)
        }else{
           TemplateViewHolder( ItemTemplateSmallBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ))
        }

    }

    inner class TemplateViewHolder(val binding: ItemTemplateSmallBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class MoreViewHolder(val binding: ItemTemplateSmallMoreBinding) :
        RecyclerView.ViewHolder(binding.root)

}
