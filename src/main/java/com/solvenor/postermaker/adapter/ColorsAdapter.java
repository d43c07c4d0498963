/*
 * Shows a row of color swatches in a RecyclerView, one for each color string, and reports the
 * tapped color to a ColorSelectListener. Each holder paints its swatch from the string at its own
 * adapter position, and the generated click binding routes taps on the swatch to the holder's
 * onClick.
 */
package com.solvenor.postermaker.adapter;

import androidx.annotation.NonNull;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import java.util.ArrayList;
import java.util.List;

public class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.ColorViewHolder> {
    private Context context;
    private ColorSelectListener listener;
    private List<String> colors;

    public ColorsAdapter(Context context) {
        this.context = context;
        this.colors = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return colors == null ? 0 : colors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
        holder.applyColor();
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_color_cell, parent, false);
        return new ColorViewHolder(view);
    }

    public void setListener(ColorSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the strings into the adapter's own list. Each string must be a format
     * Color.parseColor accepts, such as #FF0000, or binding that cell throws
     * IllegalArgumentException.
     */
    public void setColors(List<String> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    public interface ColorSelectListener {
        void onColorSelected(String color);
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        public ImageView mImg;

        private ColorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void applyColor() {
            // The color comes from this holder's adapter position; onBindViewHolder relies on that
            // position and does not pass its own position argument.
            mImg.setBackgroundColor(Color.parseColor(colors.get(getAdapterPosition())));
        }

        @OnClick(R.id.img)
        public void onClick() {
            // When no listener is set, the tap is ignored.
            if (listener != null) {
                listener.onColorSelected(colors.get(getAdapterPosition()));
            }
        }
    }
}
