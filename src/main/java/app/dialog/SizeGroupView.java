/*
 * Shows a titled group of poster ratios as a three-column vertical grid and forwards choices from
 * its PosterRatioAdapter to one GroupListener. setup runs from every constructor: it inflates the
 * group layout into this view, builds the adapter over the given list with the directSelect flag
 * and connects the adapter's two callbacks. Plain ratio clicks become onRatioSelected, while the
 * adapter's size action becomes onAction with its flag and ratio. The XML constructors start with
 * an empty title and an empty list.
 */
package app.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.PosterRatioAdapter;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.xiaopo.flying.sticker.model.PosterRatio;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Nullable;

public class SizeGroupView extends LinearLayout {
    public RecyclerView recyclerView;
    public PosterRatioAdapter adapter;
    public List<PosterRatio> ratios;

    public TextView titleView;
    public GroupListener listener;

    public SizeGroupView(Context context) {
        super(context);
        setup(context, "", new ArrayList<>(), true);
    }

    public SizeGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, "", new ArrayList<>(), true);
    }

    public SizeGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context, "", new ArrayList<>(), true);
    }

    public SizeGroupView(Context context, String title, List<PosterRatio> ratios, boolean directSelect) {
        super(context);
        setup(context, title, ratios, directSelect);
    }

    public SizeGroupView(Context context, int resId, List<PosterRatio> ratios, boolean directSelect) {
        super(context);
        setup(context, context.getResources().getString(resId), ratios, directSelect);
    }

    public final void setup(Context context, String title, List<PosterRatio> ratios, boolean directSelect) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_size_group, this);

        titleView = view.findViewById(R.id.tvGroupTitle);
        recyclerView = view.findViewById(R.id.rvSize);
        // Three items per row, filled top to bottom without reversed order.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));

        titleView.setText(title);
        // The same list object is kept here and given to the adapter.
        this.ratios = ratios;

        adapter = new PosterRatioAdapter(ratios, directSelect);
        recyclerView.setAdapter(adapter);
        // With no item animator, item updates show at once without change animations.
        recyclerView.setItemAnimator(null);  // Disable item animations

        adapter.setRatioListener(this::notifyRatioClicked);
        adapter.setSizeListener(this::dispatchRatioAction);
    }

    public final void notifyRatioClicked(PosterRatio ratio) {
        // A click that arrives before setListener is dropped.
        if (listener != null) {
            listener.onRatioSelected(ratio);
        }
    }

    public final void dispatchRatioAction(boolean directSelect, PosterRatio ratio) {
        // A listener has to be set before the adapter fires this action.
        listener.onAction(directSelect, ratio);
    }

    public void setListener(GroupListener listener) {
        this.listener = listener;
    }

    public interface GroupListener {
        void onRatioSelected(PosterRatio ratio);

        void onAction(boolean directSelect, @Nullable PosterRatio ratio);
    }
}
