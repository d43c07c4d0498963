/*
 * Shows a list of fonts as text rows and keeps a single highlighted row. Callers fill two parallel
 * lists: the row count comes from the names list, while each row's face comes from the typefaces
 * list at the same index, so typefaces must hold at least as many entries as names. A tap goes
 * from the holder's click listener to selectPosition, which stores the index, redraws all rows and
 * reports the typeface. selectTypeface and selectFont move the highlight without telling the
 * listener.
 */
package com.solvenor.postermaker.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import java.util.ArrayList;
import java.util.List;

public class RVFontsAdapter extends RecyclerView.Adapter<RVFontsAdapter.FontViewHolder> {
    private List<Typeface> typefaces = new ArrayList<>();
    private List<String> fontNames = new ArrayList<>();
    private FontSelectListener listener;
    /**
     * Index of the highlighted row, with -1 meaning none; every bind compares its position against
     * it.
     */
    private int selectedPosition = -1;
    @NonNull
    @Override
    public FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_font_item, null);
        return new FontViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FontViewHolder holder, int position) {
        holder.tvText.setTypeface(typefaces.get(position));
        // Recycled holders keep the look of the row they last showed, so both branches set
        // background and text color: the selected row gets the button drawable with white text,
        // all others transparent with black.
        if(selectedPosition == position){
            holder.tvText.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.shape_button_edit));
            holder.tvText.setTextColor(Color.WHITE);
        }else{
            holder.tvText.setBackgroundColor(Color.TRANSPARENT);
            holder.tvText.setTextColor(Color.BLACK);
        }
        // A fresh callback is set on every bind, and position1 is the holder's adapter position at
        // click time rather than the position captured here.
        holder.setItemClickListener((view, position1) -> {
            selectPosition(view, position1);
        });

    }

    private void selectPosition(View view, int position) {
        selectedPosition = position;
        // A full refresh is needed because both the previously highlighted row and the new one
        // must redraw.
        notifyDataSetChanged();
        // A -1 clears the highlight without calling the listener; getAdapterPosition also yields
        // -1 for a holder no longer in the list, so such taps end here.
        if(position == -1) return;
        if(listener != null){
            listener.onFontSelected(typefaces.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return fontNames.size();
    }

    public List<String> getFontNames() {
        return fontNames;
    }

    public List<Typeface> getTypefaces() {
        return typefaces;
    }

    public class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.tvText)
        public TextView tvText;

        private ItemClickListener itemClickListener;

        public FontViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
        }

        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void onClick(View view) {
            // A tap before the first bind has no callback yet and is ignored.
            if(this.itemClickListener != null){
                this.itemClickListener.onItemClick(view, this.getAdapterPosition());
            }
        }
    }

    public interface ItemClickListener{
        void onItemClick(View view, int position);
    }
    public interface FontSelectListener{
        void onFontSelected(Typeface typeface, int position);
    }

    public void setFontSelectListener(FontSelectListener fontSelectListener){
        this.listener = fontSelectListener;
    }

    public void setFontNames(List<String> fontNames) {
        this.fontNames = fontNames;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

    public void selectTypeface(Typeface typeface){
        // indexOf compares with equals and returns -1 for an unknown typeface, which clears the
        // highlight.
        selectedPosition = typefaces.indexOf(typeface);
        notifyDataSetChanged();
    }

    public void selectFont(String fontName) {
        // Only rows whose look changes are refreshed: moving from 2 to 5 notifies rows 2 and 5,
        // selecting the same name again notifies nothing, and an unknown name notifies just the
        // old row.
        int oldPosition = selectedPosition;
        selectedPosition = fontNames.indexOf(fontName);
        if(oldPosition != selectedPosition){
            if(oldPosition != -1){
                notifyItemChanged(oldPosition);
            }
            if(selectedPosition != -1){
                notifyItemChanged(selectedPosition);
            }
        }
    }

    public void setTypefaces(List<Typeface> typefaces) {
        this.typefaces = typefaces;
    }
}
