/*
 * Shows one title and one drawable resource, both passed as arguments through newInstance.
 * onCreate copies the arguments into title and resId, and onViewCreated puts them into the image
 * and text views.
 */
package app.art.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.binding.FragmentBannerBinding;

public class TitledFragment extends Fragment {
    public FragmentBannerBinding binding;
    public static final String TITLE_KEY = "key_title";
    public static final String RES_ID_KEY = "key_resid";
    public String title;
    public int resId;
    public ImageResultListener listener;

    public TitledFragment() {
    }

    /**
     * The only path that sets the arguments. Built with the bare constructor, resId stays 0.
     */
    public static TitledFragment newInstance(String title, int resId) {
        TitledFragment fragment = new TitledFragment();
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putInt(RES_ID_KEY, resId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments both fields keep their defaults, null and 0.
            title = getArguments().getString(TITLE_KEY);
            resId = getArguments().getInt(RES_ID_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBannerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // resId must name an existing drawable; ContextCompat.getDrawable throws
        // Resources.NotFoundException for 0 or an unknown id.
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        binding.imageView.setImageDrawable(drawable);
        binding.textView.setText(title);
    }

    public interface ImageResultListener {
        void onImageResult(Uri uri);
    }

}
