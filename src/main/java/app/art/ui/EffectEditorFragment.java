/*
 * Lets the user pick an effect from a horizontal list and set its opacity with a seek bar, sending
 * each change to the host activity through EffectEditorListener. The host must implement that
 * listener or attaching fails, and the reference is dropped again on detach. Once the view exists,
 * setupViews wires the list and seek bar, then BackgroundLoadTask reads the effects off the main
 * thread and fills the adapter. applyControls restores alpha and selected path from the arguments,
 * and the cancel button removes the effect and clears the selection.
 */
package app.art.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.postermaker.model.Background;

import app.base.BaseEditFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.binding.EffectEditorBinding;
import app.ui.adapter.EffectAdapter;
import app.art.AssetLoader;

public class EffectEditorFragment extends BaseEditFragment {
    public EffectAdapter adapter;
    public EffectEditorListener listener;
    /**
     * Set in onCreateView, so it is null before the view is created and must not be touched
     * earlier.
     */
    public EffectEditorBinding binding;

    /**
     * Host callbacks: opacity values come straight from seek bar progress, edit start and cancel
     * bracket a drag on the seek bar, and a pick or removal reports the effect chosen from the
     * list.
     */
    public interface EffectEditorListener {

        void onOpacityChanged(int alpha);
        int getEffectAlpha();
        void onEffectEditStart();
        void onEffectCancelled();
        void onEffectRemoved();

        void onEffectPicked(Background background);
    }

    /**
     * Sets no arguments, so loadArguments only reads a bundle if something else supplies one.
     */
    public static EffectEditorFragment newInstance() {
        EffectEditorFragment fragment = new EffectEditorFragment();
        return fragment;
    }
    public EffectEditorFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the activity does not implement the listener,
        // instead of failing later on the first callback.
        if (context instanceof EffectEditorListener) {
            listener = (EffectEditorListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement EffectEditorFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        binding = EffectEditorBinding.inflate(inflater, container, false);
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

        setupViews();
        // Runs after setupViews because onPostExecute writes into the adapter that setupViews
        // creates.
        new BackgroundLoadTask().execute();
    }

    private void setupViews() {
        adapter = new EffectAdapter();

        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // Turns off RecyclerView's default item animations, so notifyDataSetChanged redraws items
        // without them.
        binding.recyclerView.setItemAnimator(null);
        if (listener != null){
            // The seek bar listener is attached only below, so seeding progress here does not echo
            // back through onOpacityChanged.
            binding.seekBarTransparent.setProgress(listener.getEffectAlpha());
        }
        adapter.setListener(new EffectAdapter.OnBackgroundSelectedListener() {
            @Override
            public void onBackgroundSelected(Background background) {
                EffectEditorFragment.this.onBackgroundSelected(background);
            }
        });
        binding.seekBarTransparent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for every progress change, including programmatic ones from loadArguments,
                // since fromUser is ignored.
                listener.onOpacityChanged(progress);
                // Shows the raw progress, e.g. 128 becomes "128"; the fixed locale keeps the digit
                // format independent of the device language.
                binding.tvAlpha.setText(String.format(Locale.UK, "%d", progress));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null)
                    listener.onEffectEditStart();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the thumb ends the edit that onStartTrackingTouch began, reported to
                // the host as onEffectCancelled.
                if (listener != null)
                    listener.onEffectCancelled();
            }
        });

        binding.imageCancel.setOnClickListener(this::onResetClicked);
        // Needed because the initial setProgress ran before the listener existed, so the label was
        // never updated by it.
        binding.tvAlpha.setText(String.format(Locale.UK, "%d", binding.seekBarTransparent.getProgress()));
    }


    @Override
    public void applyControls() {
        loadArguments();
    }

    public final void loadArguments() {
        Bundle arguments = getArguments();

        if (arguments != null) {
            // A missing key falls back to 255; setProgress then triggers onProgressChanged, which
            // passes the value on to the host.
            int alpha = arguments.getInt("effect_alpha", 255);
            binding.seekBarTransparent.setProgress(alpha);

            // A missing path becomes an empty string rather than null; the adapter check covers
            // calls before setupViews has created it.
            String path = arguments.getString("effect_PATH", "");

            if (adapter != null)
                adapter.setSelectedPath(path);
        }
        binding.tvAlpha.setText(String.format(Locale.UK, "%d", binding.seekBarTransparent.getProgress()));
    }

    /**
     * Loads the effect list on a worker thread and hands it to the adapter on the main thread.
     */
    public class BackgroundLoadTask extends AsyncTask<String, Integer, List<Background>> {

        @Override
        public List<Background> doInBackground(String... strings) {

            List<Background> backgrounds = new ArrayList<>();

            try {
                backgrounds = AssetLoader.getInstance(getContext()).listEffects();
            } catch (IOException e) {
                // On failure the empty list created above is returned, so the adapter still
                // receives a non-null list.
                e.printStackTrace();
            }
            return backgrounds;
        }

        @Override
        public void onPostExecute(List<Background> backgrounds) {
            super.onPostExecute(backgrounds);
            adapter.setBackgrounds(backgrounds);
            adapter.notifyDataSetChanged();
        }
    }

    public final void onBackgroundSelected(Background background) {
        // Forwards the adapter's item click to the host unchanged.
        listener.onEffectPicked(background);
    }

    public final void onResetClicked(View view) {
        resetEffect();
    }
    /**
     * Tells the host to remove the effect, then clears the highlighted item by setting a null path.
     */
    public final void resetEffect() {
        listener.onEffectRemoved();
        adapter.setSelectedPath(null);
    }
}
