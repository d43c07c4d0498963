/*
 * Lists background shapes as small rendered bitmaps, with a check mark on the last tapped row.
 * setShapes copies shapes into the adapter's own list, and each bind draws its shape afresh
 * through ShapeBitmapUtils. A tap reports the shape to the listener first, then moves the check
 * mark and redraws every row.
 */
package com.solvenor.postermaker.adapter;

import androidx.annotation.NonNull;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvenor.postermaker.utils.ShapeBitmapUtils;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.solvenor.postermaker.model.BGShape;

import java.util.ArrayList;
import java.util.List;

public class RVShapeAdapter extends RecyclerView.Adapter<RVShapeAdapter.ShapeViewHolder> {
    private List<BGShape> shapes;
    private ShapeSelectListener listener;
    /**
     * No row is checked until the first tap.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public RVShapeAdapter(){
        shapes = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return shapes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ShapeViewHolder holder, int position) {
        // INVISIBLE rather than GONE keeps each row the same size whether or not it is checked.
        if(selectedPosition==position){
            holder.imgCheck.setVisibility(View.VISIBLE);
        }else{
            holder.imgCheck.setVisibility(View.INVISIBLE);
        }

        // A new bitmap is built on every bind, including each time a recycled row is rebound while
        // scrolling.
        Bitmap bitmap = ShapeBitmapUtils.createBitmap(shapes.get(position),64, -1);

        holder.imgShape.setImageBitmap(bitmap);
    }

    @NonNull
    @Override
    public ShapeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_bg_shape,parent,false);
        return new ShapeViewHolder(itemView);
    }


    /**
     * Clearing and refilling keeps the adapter's own list, so later changes to the caller's list
     * are not seen; nothing is notified here, so the caller refreshes the view.
     */
    public void setShapes(List<BGShape> shapes) {
        this.shapes.clear();
        this.shapes.addAll(shapes);
    }

    public class ShapeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgShape)
        public ImageView imgShape;
        @BindView(R.id.imgCheck)
        public ImageView imgCheck;
        public ShapeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this::onItemClick);
        }
        private void onItemClick(View view) {
            // Taps on a holder that is being removed or not yet laid out are dropped, which also
            // keeps shapes.get from receiving -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (listener != null){
                listener.onShapeSelected(shapes.get(getAdapterPosition()));
            }

            selectedPosition = getAdapterPosition();
            notifyDataSetChanged();
        }
    }

    public interface ShapeSelectListener {
        void onShapeSelected(BGShape shape);
    }

    public void setListener(ShapeSelectListener mListener) {
        this.listener = mListener;
    }
}
