/*
 * Shows color swatches from a list of color strings, paints each cell's image view with the parsed
 * color, and passes the tapped string to a ColorListener. Binding and clicking both read the color
 * at the holder's adapter position, so the list must match what is on screen.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.ColorCellBinding;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
    public ColorListener listener;
    public Context context;
    public List<String> colors;

    public ColorAdapter(Context context) {
        this.context = context;
        colors = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // The null check keeps the count at zero if colors is ever unset.
        return colors == null ? 0 : colors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
        // applyColor reads the holder's adapter position instead of the given position; these are
        // equal during a normal bind.
        holder.applyColor();
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_color_cell, parent, false);
        return new ColorViewHolder(view);
    }

    public void setListener(ColorListener listener) {
        this.listener = listener;
    }

    public void setColors(List<String> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public ColorCellBinding binding;
        public ColorViewHolder(View itemView) {
            super(itemView);
            binding = ColorCellBinding.bind(itemView);
            // Only taps on the swatch image are caught, not on the rest of the cell.
            binding.image.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            dispatchSelection();
        }

        public final void applyColor() {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB", so "#FF0000" paints
            // opaque red. Any other form throws IllegalArgumentException.
            this.binding.image.setBackgroundColor(Color.parseColor(colors.get(getAdapterPosition())));
        }

        public final void dispatchSelection() {
            // Taps on a holder without a current position send nothing.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (listener != null)
                listener.onColorSelected(colors.get(getAdapterPosition()));
        }
    }

    public interface ColorListener {
        void onColorSelected(String color);
    }

}
