/*
 * Shows one art category as a grid and passes the user's choice to the host activity. newInstance
 * stores the category in the arguments; onCreate builds the adapter with a lock flag taken from
 * PurchaseHelper; onViewCreated binds views, sets a grid of 3 columns in portrait or 5 otherwise,
 * reads the category back and fills the adapter. The adapter reports taps through
 * ArtClickListener: onArtSelected goes straight to the host listener, while onArtLocked parks the
 * art in pendingArt and starts PurchaseActivity, and onActivityResult forwards it once
 * PurchaseHelper reports a purchase.
 */
package com.solvenor.postermaker.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.n.a.m.PurchaseCallbacks;
import c.n.a.m.PurchaseHelper;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.solvenor.postermaker.activity.PurchaseActivity;
import com.solvenor.postermaker.adapter.ArtGalleryAdapter;
import com.solvenor.postermaker.model.Art;
import com.solvenor.postermaker.model.ArtCategory;

import java.util.List;

public class ArtGalleryFragment extends Fragment implements ArtGalleryAdapter.ArtClickListener {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.layout_root)
    public LinearLayout layout_root;

    /**
     * Set in onAttach and cleared in onDetach; onArtSelected uses it without a check, so
     * selections must arrive while the fragment is attached.
     */
    private ArtGalleryFragmentListener listener;

    public ArtGalleryAdapter adapter;

    private static final String ARGUMENT_CATEGORY_KEY = "CATEGORY";
    private static final int REQUEST_CODE_PURCHASE = 1001;
    /**
     * The art whose purchase is in progress, kept so it can be delivered after PurchaseActivity
     * returns.
     */
    private Art pendingArt;


    /**
     * Null until onViewCreated reads it from the arguments.
     */
    public ArtCategory category;

    public static ArtGalleryFragment newInstance(ArtCategory category) {
        ArtGalleryFragment artGalleryFragment = new ArtGalleryFragment();
        Bundle bundle = new Bundle();
        // Fragment arguments are restored when the framework recreates the fragment, so the
        // category survives; it is read back with getParcelable under the same key.
        bundle.putParcelable(ARGUMENT_CATEGORY_KEY, category);
        artGalleryFragment.setArguments(bundle);
        return artGalleryFragment;
    }

    @Override
    public void onArtLocked(Art art, PurchaseCallbacks.PurchaseListener resultCallBack) {
        pendingArt = art;
        Intent intent = new Intent(getContext(), PurchaseActivity.class);
        startActivityForResult(intent, REQUEST_CODE_PURCHASE);
    }

    @Override
    public void onArtSelected(Art art) {
        listener.onArtSelected(art);
    }

    public interface ArtGalleryFragmentListener {
        void onArtSelected(Art art);

        void requestPurchase(PurchaseCallbacks.PurchaseListener resultCallBack);
    }


    public ArtGalleryFragment() {
    }

    public ArtCategory getCategory() {
        return category;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the purchase request is handled, and success is taken from PurchaseHelper's state
        // rather than from resultCode.
        if(requestCode == REQUEST_CODE_PURCHASE) {
            if(PurchaseHelper.getInstance(getContext()).isPurchased()) {
                adapter.setLocked(true);
                adapter.notifyDataSetChanged();
                onArtSelected(pendingArt);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails at attach time with a RuntimeException
        // naming the context.
        if (context instanceof ArtGalleryFragmentListener) {
            listener = (ArtGalleryFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ArtGalleryFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lock state is the inverse of the purchase flag, read once when the fragment is created.
        boolean locked = !PurchaseHelper.getInstance(getContext()).isPurchased();
        adapter = new ArtGalleryAdapter(locked);
        adapter.setListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_art_gallery, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        int spanCount;
        int orientation = getResources().getConfiguration().orientation;
        // Any orientation other than portrait, including an undefined one, gets 5 columns.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait
            spanCount = 3;
        } else {
            // In landscape
            spanCount = 5;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),spanCount,GridLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // Requires arguments set through newInstance; updateArtList below depends on category
        // being read first.
        category = getArguments().getParcelable(ARGUMENT_CATEGORY_KEY);
        updateArtList();
        // Names are upper-cased on both sides, so "Shape" or "TEXT" also match and get the
        // primary-color background.
        if(category.getName().toUpperCase()
                .equals( "shape".toUpperCase() )
                || category.getName().toUpperCase()
                .equals( "text".toUpperCase() )){
            layout_root.setBackgroundColor(ContextCompat.getColor(getContext(),(R.color.colorPrimary)));
        }


    }

    private void updateArtList(){
        // Replaces the adapter's list with the category's own and redraws the whole grid.
        List<Art> arts = category.getList();
        adapter.setArts(arts);
        adapter.notifyDataSetChanged();

    }
}
