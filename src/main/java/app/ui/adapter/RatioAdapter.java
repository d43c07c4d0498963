/*
 * Offers a fixed list of aspect ratios built once in the constructor. Entry 0 is 0:0 and is
 * labelled with the "free" string instead of its own text. The selected row is drawn in white text
 * on bg_button and the others in black on a transparent background; the selection starts at 0. A
 * click stores the index, rebinds every row and then passes the index to the listener, which can
 * look the ratio up with getRatio or getRatioAt.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.RatioItemBinding;
import app.listener.AspectRatioSelectionListener;

public class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.RatioViewHolder> {

    /**
     * The indices given to the listener are positions in this list, so changing the order in
     * populateRatios changes what each index means.
     */
    public List<AspectRatio> ratios = new ArrayList<>();
    public AspectRatioSelectionListener listener;
    public int selectedPosition;

    public RatioAdapter(AspectRatioSelectionListener listener) {
        this.listener = listener;
        populateRatios();
        // The first entry, the free ratio, starts out selected.
        selectedPosition = 0;
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }

    /**
     * An index outside 0 to 11 throws IndexOutOfBoundsException.
     */
    public AspectRatio getRatio(int pos) {
        return ratios.get(pos);
    }

    public AspectRatio getRatioAt(int pos) {
        return ratios.get(pos);
    }

    @Override
    public void onBindViewHolder(@NonNull RatioViewHolder holder, int position) {
        AspectRatio ratio = ratios.get(position);

        // The free row is picked by its index, not by its 0:0 value.
        if (position == 0) {
            holder.binding.tvRatio.setText(R.string.free);
        } else {
            // Other rows show the text from the ratio's own toString.
            holder.binding.tvRatio.setText(ratio.toString());
        }

        bindSelection(position == selectedPosition, holder);
    }

    @NonNull
    @Override
    public RatioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ratio_item, parent, false);
        return new RatioViewHolder(view);
    }

    /**
     * Entries are appended, so calling this again would add all twelve a second time. The order is
     * free, square, four landscape-leaning ratios, then their portrait counterparts.
     */
    public final void populateRatios() {
        // free ratio
        ratios.add(new AspectRatio(0, 0));

        ratios.add(new AspectRatio(1, 1));

        // 4:3
        ratios.add(new AspectRatio(4, 3));

        // 16:9
        ratios.add(new AspectRatio(16, 9));

        // 3:2
        ratios.add(new AspectRatio(3, 2));

        // 5:4
        ratios.add(new AspectRatio(5, 4));

        // 7:5
        ratios.add(new AspectRatio(7, 5));

        // 3:4
        ratios.add(new AspectRatio(3, 4));

        // 9:16
        ratios.add(new AspectRatio(9, 16));

        // 2:3 
        ratios.add(new AspectRatio(2, 3));

        // 4:5 
        ratios.add(new AspectRatio(4, 5));

        // 5:7 
        ratios.add(new AspectRatio(5, 7));
    }


    /**
     * Both branches set both the text color and the background, because holders are recycled.
     */
    public final void bindSelection(boolean selected, RatioViewHolder holder) {
        if (selected) {
            holder.binding.tvRatio.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
            holder.binding.getRoot().setBackgroundResource(R.drawable.bg_button);
        } else {
            holder.binding.tvRatio.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), android.R.color.black));
            holder.binding.getRoot().setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public class RatioViewHolder extends RecyclerView.ViewHolder {

        public RatioItemBinding binding;

        public RatioViewHolder(View itemView) {
            super(itemView);
            binding = RatioItemBinding.bind(itemView);
            itemView.setOnClickListener(this::onItemClick);
        }


        private void onItemClick(View v) {
            selectedPosition = getAdapterPosition();
            // -1 is RecyclerView.NO_POSITION; such a click skips both the rebind and the listener.
            if (selectedPosition == -1) {
                return;
            }

            // The rebind happens before the listener runs, so the highlight moves even if the
            // listener changes screens.
            RatioAdapter.this.notifyDataSetChanged();

            // The listener gets the index rather than the ratio. It comes from the constructor and
            // is called without a null check.
            listener.onRatioSelected(selectedPosition);
        }

    }
}
