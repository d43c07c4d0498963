/*
 * Shows a horizontal list of effects loaded from the app's assets, plus a transparency seek bar.
 * It reports picks, transparency changes and cancel taps to the host activity through
 * EffectEditorListener. onAttach keeps the host as listener when it implements that interface, and
 * onDetach clears it. onViewCreated binds the views, wires the list and seek bar, and then starts
 * a background task whose result fills the adapter on the main thread. Views must be bound before
 * setupRecyclerView runs, because it uses both bound fields.
 */
package com.solvenor.postermaker.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvenor.postermaker.base.BaseFragment;
import com.solvenor.postermaker.utils.AssetRepository;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.solvenor.postermaker.adapter.EffectAdapter;
import com.solvenor.postermaker.model.Background;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EffectEditorFragment extends BaseFragment {

    private static final String TAG = EffectEditorFragment.class.getName();
    /**
     * Set in onAttach only when the host implements EffectEditorListener; it is null before attach
     * and after detach.
     */
    private EffectEditorListener listener;
    /**
     * Created in setupRecyclerView and filled later by LoadBackgroundsTask.
     */
    private EffectAdapter adapter;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.seekBarTransparent)
    public SeekBar mSeekbarTransparent;

    public EffectEditorFragment() {
    }

    private void setupRecyclerView() {
        adapter = new EffectAdapter();
        // Horizontal and not reversed, so effects appear left to right in load order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // Each tapped effect is passed straight to the host.
        adapter.setListener(new EffectAdapter.OnEffectClickListener() {
            @Override
            public void onEffectClick(Background effect) {
                listener.onEffectSelected(effect);
            }
        });
        mSeekbarTransparent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // For example, progress 50 gives 0.5 * 255 = 127.5, which the int cast truncates to
            // 127. Changes are forwarded whether or not the user made them.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Map the 0..100 progress onto a 0..255 alpha value
                listener.onTransparencyChanged((int) ((progress / 100.0f) * 255));
            }

            // Touch start and stop need no action; only progress changes are reported.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Takes no parameters, so the fragment carries no argument bundle.
     */
    public static EffectEditorFragment newInstance() {
        EffectEditorFragment fragment = new EffectEditorFragment();
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof EffectEditorListener) {
            listener = (EffectEditorListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_effect_editor, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    /**
     * Linked to the imageCancel view by the view binding; it tells the host to cancel.
     */
    @OnClick(R.id.imageCancel)
    public void onImageCancelClick() {
        listener.onCancel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupRecyclerView();
        // The task starts after setupRecyclerView, so the adapter already exists when
        // onPostExecute fills it.
        new LoadBackgroundsTask().execute();
    }

    @Override
    public void onBaseReady() {

    }

    /**
     * Reads the effect list off the main thread, then hands it to the adapter on the main thread.
     */
    public class LoadBackgroundsTask extends AsyncTask<String, Integer, List<Background>> {

        @Override
        public List<Background> doInBackground(String... strings) {
            List<Background> backgrounds = new ArrayList<>();
            // On an IOException the stack trace is printed and the empty list created above is
            // returned, so the list shows no effects.
            try {
                backgrounds = AssetRepository.getInstance(getContext()).loadEffects();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return backgrounds;
        }

        @Override
        public void onPostExecute(List<Background> backgrounds) {
            super.onPostExecute(backgrounds);
            // Replaces the adapter's data and redraws the whole list.
            adapter.setBackgrounds(backgrounds);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the host activity to receive effect selection,
     * transparency changes and cancel events from this fragment.
     */
    public interface EffectEditorListener {
        void onEffectSelected(Background effect);

        void onTransparencyChanged(int i);

        void onCancel();
    }
}
