/*
 * Displays one promotional slide made of a drawable image and a description. Both values are
 * passed to newInstance and kept in the fragment's argument bundle. onCreate reads them back, and
 * onViewCreated binds the views, loads the drawable with Glide and sets the text. Keeping the
 * values in arguments instead of constructor parameters lets the system re-create the fragment
 * with the same content.
 */
package com.solvenor.postermaker.fragment;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PurchaseBannerFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PurchaseBannerFragment extends Fragment {

    /**
     * newInstance and onCreate both use these bundle keys, so the strings must match on each side.
     */
    private static final String keyDescription = "key_description";
    private static final String keyResId = "key_resid";
    /**
     * Stays 0 when the fragment has no arguments.
     */
    @DrawableRes
    private int resId;
    private String description;

    @BindView(R.id.img)
    public ImageView mImageView;
    @BindView(R.id.tvDes)
    public TextView tvDes;

    public PurchaseBannerFragment() {
        // Required empty public constructor
    }

    public static PurchaseBannerFragment newInstance(String description, @DrawableRes int resId) {
        PurchaseBannerFragment fragment = new PurchaseBannerFragment();
        Bundle args = new Bundle();
        args.putInt(keyResId, resId);
        args.putString(keyDescription, description);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields keep their defaults: resId 0 and a null description.
        if (getArguments() != null) {
            resId = getArguments().getInt(keyResId);
            description = getArguments().getString(keyDescription);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_purchase_banner, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Glide loads the drawable resource id into the image view, using this view's context.
        Glide.with(view.getContext())
                .load(resId)
                .into(mImageView);
        tvDes.setText(description);
    }
}
