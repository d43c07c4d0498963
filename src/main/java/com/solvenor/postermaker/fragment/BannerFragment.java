package com.solvenor.postermaker.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link BannerFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BannerFragment extends Fragment {


    /**
     * newInstance writes and onCreate reads these keys, so both must change together.
     */
    private static final String keyTitle = "key_title";
    private static final String keyResId = "key_resid";



    private ImageUriListener listener;

    @BindView(R.id.imageView)
    public ImageView mImageView;
    @BindView(R.id.textView)
    public TextView mTextView;

    /**
     * Filled from the arguments in onCreate. With no arguments, resId stays 0 and title stays
     * null.
     */
    public int resId;
    public String title;

    public BannerFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment BannerFragment.
     */
    public static BannerFragment newInstance(String title, int resId) {
        // Values travel in the arguments Bundle so the fragment gets them back when the system
        // recreates it through the empty constructor.
        BannerFragment fragment = new BannerFragment();
        Bundle args = new Bundle();
        args.putString(keyTitle, title);
        args.putInt(keyResId, resId);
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
            this.title = getArguments().getString(keyTitle);
            // getInt returns 0 when the key is absent.
            this.resId = getArguments().getInt(keyResId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_banner, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mImageView and mTextView are null until this bind runs.
        ButterKnife.bind(this, view);

        // resId must name a drawable. ContextCompat.getDrawable throws Resources.NotFoundException
        // for 0 or an unknown id.
        mImageView.setImageDrawable(ContextCompat.getDrawable(getContext(),resId));
        mTextView.setText(title);

    }


    public interface ImageUriListener {
        void onImageUri(Uri uri);
    }
}
