/*
 * Lists languages for a single choice in a RecyclerView. The adapter owns its own list of
 * languages and keeps the chosen index in selectedPosition, with -1 for none. Each row shows the
 * name, marks its background and check view as selected, and loads a flag image from the app
 * assets with Glide. A tap redraws the old and new chosen rows and reports the new index to
 * onItemSelected; selectedLanguage maps the index back to an item.
 */
package app.language

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import languagepicker.R
import model.Language

class LanguageAdapter(
    private var selectedPosition: Int = -1,
    private val onItemSelected: (position: Int) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /**
     * setLanguages copies items into this list, so later changes to the caller's list do not reach
     * the adapter.
     */
    private val languages: MutableList<Language> = mutableListOf()

    override fun getItemCount(): Int = languages.size

    /**
     * Null for the starting -1 and for an index left beyond the end after a shorter list is set.
     */
    val selectedLanguage: Language?
        get() = if (selectedPosition in 0..<languages.size) languages[selectedPosition] else null

    /**
     * Glide refuses to start a load for a destroyed Activity, so bind() skips the flag in that
     * case; a non-Activity context always counts as alive.
     */
    fun isContextAlive(context: Context?): Boolean {
        if (context == null) return false

        if (context is Activity) {
            return !context.isDestroyed && !context.isFinishing
        }

        // For ApplicationContext or ServiceContext
        return true
    }
    inner class LanguageViewHolder(private val itemRoot: View) :
        RecyclerView.ViewHolder(itemRoot) {


        fun bind(language: Language, selected: Boolean) {
            itemRoot.findViewById<TextView>(R.id.tvName)?.text = language.getName()

            val itemBackground = itemRoot.findViewById<RelativeLayout>(R.id.layoutItem)
            itemBackground?.isSelected = selected

            val itemCheck = itemRoot.findViewById<AppCompatImageView>(R.id.imgCheck)

            itemCheck?.isSelected = selected

            val itemIcon = itemRoot.findViewById<AppCompatImageView>(R.id.imgIcon)
            // Code "pt-BR" loads flags/pt-BR.webp and on error flags/pt.webp; a code without "-"
            // retries the same path.
            if (itemIcon != null && isContextAlive(itemView.context)) {
                // Falls back to the flag of the base language code (the part before "-")
                Glide.with(itemView.context)
                    .load("file:///android_asset/flags/${language.getCode()}.webp")
                    .error(
                        Glide.with(itemView.context)
                            .load("file:///android_asset/flags/${
                                language.getCode().substringBefore("-")
                            }.webp")
                    )
                    .into(itemIcon)

            }

            // The listener is set on every bind; the position is read at click time, so a recycled
            // holder reports its current row.
            itemView.setOnClickListener(::onItemClicked)
        }

        /* ----------------------------------------------------------------------------------------
         * Listeners
         * ----------------------------------------------------------------------------------------
         */
        private fun onItemClicked(view: View) {
            // bind() reads selectedPosition, so redrawing the old row clears its mark and
            // redrawing the new row after the update sets it.
            notifyItemChanged(selectedPosition)
            selectedPosition = layoutPosition
            notifyItemChanged(selectedPosition)
            onItemSelected.invoke(selectedPosition)
        }
    }

    fun setLanguages(data: List<Language>) {
        languages.clear()
        languages.addAll(data)
        // selectedPosition is kept across a new list, so it now points into the new data.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(languages[position], position == selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        return LanguageViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_language, parent, false)
        )
    }
}
