/*
 * Shows one category's templates in a grid and passes the user's pick up to the host activity
 * together with that category. The category and lock flag travel in the arguments; onCreate reads
 * them and builds the adapter before any view exists, and onViewCreated chooses the column count
 * and fills the adapter. The fragment serves as the adapter's listener, sending selections to the
 * host and answering cached-file lookups for cloud templates through TemplateFiles. The host must
 * implement TemplateSelectionListener or attaching throws.
 */
package app.art.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.solvenor.postermaker.model.template.CloudTemplate;
import com.solvenor.postermaker.model.template.Template;
import com.solvenor.postermaker.model.template.TemplateCategory;

import app.ui.adapter.TemplateAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.binding.FragmentArtGalleryBinding;

import app.art.TemplateFiles;

public class TemplateGalleryFragment
        extends Fragment
        implements TemplateAdapter.TemplateListener {
    public static final String TAG = "kb.h0";
    public static final String KEY_CATEGORY = "CATEGORY";
    public static final String KEY_IS_LOCK = "IS_LOCK";

    public FragmentArtGalleryBinding binding;
    public TemplateAdapter adapter;
    /**
     * Boxed flag, overwritten in onCreate from a boolean resource that can differ by device
     * configuration.
     */
    public Boolean isTablet = false;
    public TemplateSelectionListener listener;
    public TemplateCategory category;
    /**
     * Read once from the arguments and given to the adapter; setLocked later changes only the
     * adapter, not this field.
     */
    public boolean isLocked;

    public interface TemplatesLoadedListener {

        void onTemplatesLoaded(List<Template> templateList);
    }

    public static TemplateGalleryFragment newInstance(TemplateCategory category, boolean isLock) {
        TemplateGalleryFragment fragment = new TemplateGalleryFragment();
        Bundle bundle = new Bundle();
        // Stored as Serializable and read back with getSerializable in onCreate.
        bundle.putSerializable(KEY_CATEGORY, category);
        bundle.putBoolean(KEY_IS_LOCK, isLock);

        fragment.setArguments(bundle);
        return fragment;
    }

    public interface TemplateSelectionListener {
        void onTemplateChosen(TemplateCategory category, Template template);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TemplateSelectionListener) {
            listener = (TemplateSelectionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ArtGalleryFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();

        isTablet = getResources().getBoolean(R.bool.is_tablet);
        isLocked = getArguments().getBoolean(KEY_IS_LOCK);
        category = (TemplateCategory) arguments.getSerializable(KEY_CATEGORY);
        // Created in onCreate, which runs once per fragment instance, so the same adapter is
        // reused if the view is created again.
        adapter = new TemplateAdapter(isLocked);
        adapter.setListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentArtGalleryBinding.inflate(inflater, container, false);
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
        int orientation = getResources().getConfiguration().orientation;
        // Two columns only on a non-tablet in portrait, otherwise three; e.g. a phone in landscape
        // or a tablet in portrait gets 3.
        GridLayoutManager manager
                = new GridLayoutManager(getContext(),
                !isTablet && orientation == Configuration.ORIENTATION_PORTRAIT ? 2 : 3, RecyclerView.VERTICAL, false);

        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(null);
        refreshTemplates();
    }

    private void refreshTemplates() {
        // The adapter gets a new list copied from the category, so later changes to the adapter's
        // list leave the category's list alone.
        adapter.setTemplates(getTemplates(category));
        adapter.notifyDataSetChanged();
    }

    public final List<Template> getTemplates(TemplateCategory category) {
        List<Template> newTemplateList = new ArrayList<>(category.getTemplateList());

        return newTemplateList;
    }


    @Override
    public void onTemplateSelected(Template template) {
        // Adds the fragment's category so the host knows which category the template came from.
        listener.onTemplateChosen(this.category, template);
    }

    @Override
    public File getCachedFile(CloudTemplate template) {
        // Cached location for a cloud template, resolved by TemplateFiles from the current
        // context.
        return TemplateFiles.getTemplateFile(getContext(), template);
    }


    public void setLocked(boolean locked) {
        adapter.setShowLock(locked);
    }
}
