/*
 * Shows a list of OurApp entries in a RecyclerView, each row an icon and a name, and reports a
 * tapped row's package name to an optional listener. replaceApps copies the given entries into the
 * adapter's own list and refreshes every row. Each holder binds its views once when created and
 * reads its entry from the shared list by adapter position when bound. A click looks the entry up
 * again at that moment, so the package name reported is the one for the row's current position.
 */
package com.solvenor.postermaker.otherapps;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.data.apps.model.OurApp;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import java.util.ArrayList;
import java.util.List;

public class OurAppAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Owned list created in the constructor; it is only ever cleared and refilled, never replaced.
     */
    private List<OurApp> apps;
    private OnAppClickListener listener;

    public interface OnAppClickListener {
        void onAppClick(String appPkg);
    }

    public OurAppAdapter(Context context) {
        this.context = context;
        apps = new ArrayList<>();
    }

    /**
     * Copies instead of keeping the caller's list, so later changes to the argument don't reach
     * the adapter; notifyDataSetChanged redraws all rows because no finer change is reported.
     */
    public void replaceApps(List<OurApp> apps) {
        this.apps.clear();
        this.apps.addAll(apps);
        notifyDataSetChanged();
    }

    public void setListener(OnAppClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // so the row's layout params resolve against it.
        View layoutItemView = LayoutInflater.from(context).inflate(R.layout.item_our_app, parent, false);
        return new OurAppViewHolder(layoutItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns OurAppViewHolder, so this check passes for every
        // row and serves to guard the cast.
        if (holder instanceof OurAppViewHolder) {
            final OurAppViewHolder ourAppViewHolder = (OurAppViewHolder) holder;
            ourAppViewHolder.bindData();
        }
    }

    public class OurAppViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgAppIcon)
        public ImageView mImgAppIcon;
        @BindView(R.id.tvAppName)
        public TextView mTvAppName;

        public OurAppViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means the child lookups run once per holder, not on every
            // bind.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> onItemClick(view));
        }

        private void bindData() {
            // Uses the holder's adapter position rather than onBindViewHolder's position argument;
            // a null entry leaves the row showing what the recycled holder showed before.
            final OurApp app = apps.get(getAdapterPosition());
            if (app != null) {
                mImgAppIcon.setImageResource(app.getIcon());
                mTvAppName.setText(app.getName());
            }
        }

        private void onItemClick(View v) {
            // NO_POSITION occurs while a row is removed or the data has changed and the layout has
            // not been recomputed yet.
            final int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            final OurApp app = apps.get(position);
            // A click is ignored when the row has no position, no listener is set or the entry is null.
            if (app != null && listener != null) {
                listener.onAppClick(app.getPackageName());
            }
        }
    }

    @Override
    public int getItemCount() {
        return apps == null ? 0 : apps.size();
    }
}
