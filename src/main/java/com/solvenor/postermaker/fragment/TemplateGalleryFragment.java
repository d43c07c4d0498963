/*
 * Shows the templates of one category in a vertical grid and passes the grid adapter's callbacks
 * on to the host activity. newInstance puts the category into the argument bundle. onCreate reads
 * it back and builds the adapter, telling it whether the user lacks premium. onViewCreated sets a
 * two- or three-column grid and fills the adapter with what buildTemplates makes from the
 * category's template names. The host must implement TemplateGalleryListener, since onAttach
 * throws otherwise.
 */
package com.solvenor.postermaker.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvenor.postermaker.utils.CloudTemplateManager;
import com.solvenor.postermaker.utils.PurchaseCallbacks;
import com.solvenor.postermaker.utils.PurchaseHelper;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.solvenor.postermaker.adapter.TemplateGalleryAdapter;
import com.solvenor.postermaker.model.template.AssetTemplate;
import com.solvenor.postermaker.model.template.AssetTemplateCategory;
import com.solvenor.postermaker.model.template.CloudBanner;
import com.solvenor.postermaker.model.template.CloudBannerCategory;
import com.solvenor.postermaker.model.template.CloudTemplate;
import com.solvenor.postermaker.model.template.CloudTemplateCategory;
import com.solvenor.postermaker.model.template.CloudThumbnail;
import com.solvenor.postermaker.model.template.CloudThumbnailCategory;
import com.solvenor.postermaker.model.template.Template;
import com.solvenor.postermaker.model.template.TemplateCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TemplateGalleryFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TemplateGalleryFragment extends Fragment implements TemplateGalleryAdapter.TemplateListener {

    private static final String TAG = TemplateGalleryFragment.class.getName();
    private static final String CATEGORY_KEY = "CATEGORY";
    /**
     * Read from the arguments in onCreate; its class decides which Template subtype buildTemplates
     * creates.
     */
    private TemplateCategory category;

    /**
     * The host activity, set in onAttach and cleared in onDetach.
     */
    private TemplateGalleryListener listener;
    private TemplateGalleryAdapter adapter;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;


    public TemplateGalleryFragment() {
        // Required empty public constructor
    }

    /**
     * The instanceof checks run in order and the first match wins, so a category that is an
     * instance of more than one of these classes takes the earliest branch. A category of none of
     * them yields an empty list. For example, an AssetTemplateCategory with names a and b gives
     * two AssetTemplates in that order.
     */
    private List<Template> buildTemplates(TemplateCategory category) {
        List<Template> templates = new ArrayList<>();
        if (category instanceof AssetTemplateCategory) {
            for (String templateName : category.templates) {
                templates.add(new AssetTemplate(templateName));
            }
        } else if (category instanceof CloudBannerCategory) {
            for (String templateName : category.templates) {
                templates.add(new CloudBanner((CloudBannerCategory) category, templateName));
            }
        } else if (category instanceof CloudThumbnailCategory) {
            for (String templateName : category.templates) {
                templates.add(new CloudThumbnail((CloudThumbnailCategory) category, templateName));
            }
        } else if (category instanceof CloudTemplateCategory) {
            for (String templateName : category.templates) {
                templates.add(new CloudTemplate((CloudTemplateCategory) category, templateName));
            }
        }
        return templates;

    }

    /**
     * Rebuilds the whole list from category on every call and redraws the full grid.
     */
    private void updateAdapter() {
        adapter.setTemplates(buildTemplates(category));
        adapter.notifyDataSetChanged();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment TemplateGalleryFragment.
     */
    public static TemplateGalleryFragment newInstance(TemplateCategory category) {
        TemplateGalleryFragment fragment = new TemplateGalleryFragment();
        Bundle args = new Bundle();
        // TemplateCategory must be Serializable to go into the bundle; onCreate casts it back.
        args.putSerializable(CATEGORY_KEY, category);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The callback reaches the host unchanged, so the host reports the purchase result directly to
     * it.
     */
    @Override
    public void onPurchaseRequested(PurchaseCallbacks.PurchaseListener resultCallBack) {
        listener.requestPurchase(resultCallBack);
    }

    @Override
    public void onTemplateSelected(Template template) {
        listener.onTemplateSelected(template);
    }

    @Override
    public boolean isTemplateCached(CloudTemplate template) {
        // A template counts as cached when a file exists at template/<category title>/<name>; for
        // example, title Sale and name t1 give template/Sale/t1.
        return CloudTemplateManager.getInstance(getContext()).fileExists("template/"+template.getCategory().title + "/" + template.getName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TemplateGalleryListener) {
            listener = (TemplateGalleryListener) context;
        } else {
            // Failing here on attach means listener is set for the rest of the attached lifetime.
            throw new RuntimeException(context.toString() + " must implement ArtGalleryFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter gets the inverse of isPremium, so a user without premium makes it true.
        boolean isPremium = PurchaseHelper.getInstance(getContext()).isPremium();
        // Instances must come from newInstance, because with no arguments this line throws a
        // NullPointerException.
        category = (TemplateCategory) getArguments().getSerializable(CATEGORY_KEY);
        adapter = new TemplateGalleryAdapter(!isPremium);
        adapter.setListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_art_gallery, container, false);
        return view;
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
        int orientation = getResources().getConfiguration().orientation;
        // Portrait gives 2 columns; any other orientation gives 3.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), orientation == Configuration.ORIENTATION_PORTRAIT ? 2 : 3, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // The adapter is filled after it is attached, so notifyDataSetChanged redraws the bound
        // grid.
        updateAdapter();

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface TemplateGalleryListener {


        /**
         * Called when the adapter needs a purchase; the host runs it and reports through
         * resultCallBack.
         */
        void requestPurchase(PurchaseCallbacks.PurchaseListener resultCallBack);

        void onTemplateSelected(Template template);

    }
    /**
     * Receives a complete list of templates in one call.
     */
    public interface TemplatesLoadedListener {
        void onTemplatesLoaded(List<Template> templates);
    }
}
