/*
 * Shows template categories as vertical rows, each with a capitalised title, an underlined "see
 * all" link and a horizontal ListTemplateAdapter strip of that category's templates. The host
 * supplies the template lookup, lock check and download check as constructor functions. It sets
 * the two click callbacks afterwards, and both do nothing by default. Every click handler in a row
 * reads categories[position] when it fires and takes the lock state from isLock at that moment.
 */
package app.ui.adapter

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TemplateCategoryItemBinding
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.solvenor.postermaker.model.template.CloudTemplate
import com.solvenor.postermaker.model.template.Template
import com.solvenor.postermaker.model.template.TemplateCategory
import java.io.File

class CategoryAdapter(
    data: List<TemplateCategory>,
    val getListTemplates: (TemplateCategory) -> List<Template>,
    val isLock: (TemplateCategory) -> Boolean,
    val checkTemplateDownloaded: (CloudTemplate) -> File?
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
    /**
     * This is the backing list read by the count and by bind. Assigning a new list does not notify
     * the adapter by itself.
     */
    var categories: List<TemplateCategory> = data
     var onTemplateClick: (TemplateCategory, Template) -> Unit = { category, template ->
        Unit
    }
     var onSeeAllClick: (TemplateCategory, Boolean , View) -> Unit = { category , lock, titleView->
        Unit
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CategoryViewHolder(
            TemplateCategoryItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val binding = holder.binding
        val title = categories[position].title
        // Only the first character is capitalised, so "sports" becomes "Sports". The title must be
        // non-empty, because first() throws on an empty string.
        binding.tvCategory.text =   title.first().uppercaseChar().toString() + title.removeRange(0 ,1)

        val seeAllSpannableString = SpannableString(binding.root.context.getString(R.string.see_all))
        seeAllSpannableString.setSpan(
            UnderlineSpan(),
            0,
            seeAllSpannableString.length,
            0
        )
        binding.tvSeeAll.text = seeAllSpannableString
        // A fresh layout manager and child adapter are built on every bind, so a recycled row
        // never keeps the previous category's templates.
        binding.recyclerView.apply {
            layoutManager =
                LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
            adapter = ListTemplateAdapter(
                getListTemplates(categories[position]),
                checkTemplateDownloaded = {
                    checkTemplateDownloaded(it)
                },
                onTemplateClick = {
                    onTemplateClick(categories[position], it)
                } ,
                onMoreClick = {
                    onSeeAllClick(
                        categories[position],
                        isLock(categories[position]),
                        binding.tvCategory
                    )
                }
            ).apply {
                // The buy badge shows on each template when the category is locked, and the setter
                // also refreshes the strip's cells.
                buyVisible =  isLock(categories[position])
            }
            itemAnimator = null
        }

        binding.tvSeeAll.setOnClickListener {
            onSeeAllClick(
                categories[position],
                isLock(categories[position]),
                binding.tvCategory
            )
        }
    }

    inner class CategoryViewHolder(val binding: TemplateCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root)

}
