/*
 * Lists BGShape items as thumbnails made by ShapeThumbnails and marks one with a check image. A
 * click passes the shape to the listener, stores its index in selectedPosition and rebinds every
 * row, so only that row shows the check. selectedPosition starts at -1, so no row is checked
 * before the first click. setShapes copies the items but does not notify, so the caller refreshes
 * the list.
 */
package app.ui.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.solvenor.postermaker.model.BGShape;

import java.util.ArrayList;
import java.util.List;

import app.art.ShapeThumbnails;
import app.binding.ViewItemBgShapeBinding;

public class BgShapeAdapter extends RecyclerView.Adapter<BgShapeAdapter.BgShapeViewHolder> {
    public OnShapeSelectedListener listener;
    public List<BGShape> shapes = new ArrayList<>();
    /**
     * -1 means no selection; it matches no row index.
     */
    public int selectedPosition = -1;

    @Override
    public int getItemCount() {
        return shapes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BgShapeViewHolder holder, int position) {
        // Both branches are needed because holders are recycled; otherwise a reused row could keep
        // an old check.
        if (selectedPosition == position) {
            holder.binding.imgCheck.setVisibility(View.VISIBLE);
        } else {
            holder.binding.imgCheck.setVisibility(View.INVISIBLE);
        }

        // createThumbnail is called on every bind, including the full rebind after each click.
        Bitmap bitmap = ShapeThumbnails.createThumbnail(shapes.get(position), 64, -1);

        holder.binding.imgShape.setImageBitmap(bitmap);
    }

    @NonNull
    @Override
    public BgShapeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_bg_shape, parent, false);
        return new BgShapeViewHolder(view);
    }

    public void setShapes(List<BGShape> shape) {
        this.shapes.clear();
        // The items are copied, so the caller's list can change later without affecting the
        // adapter.
        this.shapes.addAll(shape);
    }

    public void setListener(OnShapeSelectedListener listener) {
        this.listener = listener;
    }

    public class BgShapeViewHolder extends RecyclerView.ViewHolder {

        public ViewItemBgShapeBinding binding;

        public BgShapeViewHolder(View itemView) {
            super(itemView);
            binding = ViewItemBgShapeBinding.bind(itemView);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (listener != null) {
                // getAdapterPosition() can be -1 while the layout is pending; such clicks are
                // ignored above.
                listener.onShapeSelected(shapes.get(position));
            }
            // The selection is recorded even when no listener is set.
            selectedPosition = position;
            // A full rebind clears the check on the old row and draws it on the new one, because
            // the old index is not kept anywhere else.
            BgShapeAdapter.this.notifyDataSetChanged();
        }
    }

    public interface OnShapeSelectedListener {
        void onShapeSelected(BGShape shape);
    }
}
