/*
 * Lists font names, each drawn in its own Typeface. The row whose name equals selectedName is
 * highlighted with a drawable background and black text, and the others are white on transparent.
 * names and typefaces are paired by index and held by reference. selectedName decides the
 * highlight, and selectedPosition is kept in step with it during binding, taps and
 * setSelectedName. A tap on a different font updates both, rebinds all rows and reports the
 * typeface, name and position to the FontListener.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.binding.FontItemBinding;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
    public List<Typeface> typefaces = new ArrayList<>();
    public List<String> names = new ArrayList<>();
    /**
     * -1 means that no listed row matches selectedName.
     */
    public int selectedPosition = -1;
    public String selectedName = "";
    public FontListener listener;

    @Override
    public void onBindViewHolder(@NonNull FontViewHolder holder, int position) {
        // The count comes from names, so typefaces must hold at least as many entries as names.
        holder.bind(names.get(position), typefaces.get(position));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @NonNull
    @Override
    public FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        FontItemBinding binding = FontItemBinding.inflate(inflater, parent, false);

        return new FontViewHolder(binding);
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {

        public FontItemBinding binding;

        public FontViewHolder(FontItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(String fontName, Typeface typeface) {
            binding.tvText.setTypeface(typeface);
            binding.tvText.setText(fontName);
            if (fontName.equals(selectedName)) {
                // Keeps selectedPosition pointing at the row where the selected name was actually
                // bound, even if the name was set from elsewhere.
                if (selectedPosition != getAdapterPosition()) {
                    selectedPosition = getAdapterPosition();
                }
                binding.tvText.setBackground(androidx.core.content.ContextCompat.getDrawable(itemView.getContext(), R.drawable.shape_button_edit));
                binding.tvText.setTextColor(Color.BLACK);
            } else {
                binding.tvText.setBackgroundColor(Color.TRANSPARENT);
                binding.tvText.setTextColor(Color.WHITE);
            }
            // The listener is set again on each bind so that it captures this row's current name
            // and typeface.
            binding.getRoot().setOnClickListener(v -> {
                onItemClick(fontName, typeface, v);
            });
        }

        public final void onItemClick(String fontName, Typeface typeface, View view) {
            // A tap on the font that is already selected does nothing and sends no callback.
            if (Objects.equals(fontName, selectedName)){
                return;
            }
            selectedName = fontName;
            selectedPosition = getAdapterPosition();

            // Rebinding everything clears the old highlight and draws the new one in one step.
            notifyDataSetChanged();
            if (listener != null)
                listener.onFontSelected(typeface, fontName, selectedPosition);
        }
    }

    public interface FontListener {
        void onFontSelected(Typeface typeface, String name, int position);
    }

    public void setTypefaces(List<Typeface> typefaces) {
        this.typefaces = typefaces;
    }

    public void setNames(List<String> names) {
        this.names = names;

    }

    public List<String> getNames() {
        return names;
    }

    public List<Typeface> getTypefaces() {
        return typefaces;
    }
    public void setSelectedName(String fontName){
        this.selectedName = fontName;
        // The old row is refreshed first so that its highlight is cleared before the new position
        // is looked up.
        notifyItemChanged(selectedPosition);
        if (names.contains(selectedName)){
            // If a name is repeated, indexOf picks its first occurrence.
            selectedPosition = names.indexOf(selectedName);
            notifyItemChanged(selectedPosition);
        }else {
            selectedPosition = -1;
        }
    }

    public void setListener(FontListener listener) {
        this.listener = listener;
    }
}
