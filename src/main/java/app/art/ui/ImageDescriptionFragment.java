/*
 * Shows a drawable image with a description text below it. newInstance stores both in the
 * arguments bundle, onCreate reads them back into fields, and onViewCreated loads the image into
 * the binding with Glide and sets the text, so the view always shows the values passed at
 * creation.
 */
package app.art.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import app.binding.PurchaseBannerBinding;

public class ImageDescriptionFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance for writing and onCreate for reading; both must use the
     * same constants.
     */
    public static final String KEY_RESID = "key_resid";
    public static final String KEY_DESCRIPTION = "key_description";

    public @DrawableRes
    int resId;
    public String description;

    public PurchaseBannerBinding binding;



    public ImageDescriptionFragment() {
        // Required empty public constructor
    }


    public static ImageDescriptionFragment newInstance(String description, @DrawableRes int resid) {
        ImageDescriptionFragment fragment = new ImageDescriptionFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_RESID, resid);
        args.putString(KEY_DESCRIPTION, description);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments the fields keep their defaults, resId 0 and description null.
            resId = getArguments().getInt(KEY_RESID);
            description = getArguments().getString(KEY_DESCRIPTION);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = PurchaseBannerBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Glide loads the drawable resource asynchronously, scoped to the view's context.
        Glide.with(view.getContext())
                .load(resId)
                .into(binding.img);

        binding.tvDes.setText(description);
    }
}
