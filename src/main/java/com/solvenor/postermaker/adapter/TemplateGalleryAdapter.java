/*
 * Displays template previews in a list and hands taps to a TemplateListener. Asset templates load
 * their preview straight from the asset path. Cloud templates first show a cloud placeholder, then
 * load a cached local preview when the listener reports the template cached and the file exists,
 * or otherwise ask Firebase Storage for a download URL and load it through Glide. The lock flag
 * decides which cloud rows carry the buy tag. The listener must be set before the first bind,
 * because the cloud branch and every tap call it without a null check.
 */
package com.solvenor.postermaker.adapter;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solvenor.postermaker.utils.AppStorage;
import com.solvenor.postermaker.utils.BillingHelper;
import com.solvenor.postermaker.utils.CloudStorageHelper;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.solvenor.postermaker.model.template.AssetTemplate;
import com.solvenor.postermaker.model.template.CloudBanner;
import com.solvenor.postermaker.model.template.CloudTemplate;
import com.solvenor.postermaker.model.template.CloudThumbnail;
import com.solvenor.postermaker.model.template.Template;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TemplateGalleryAdapter extends RecyclerView.Adapter<TemplateGalleryAdapter.ViewHolder> {
    private static final String TAG = TemplateGalleryAdapter.class.getName();
    public List<Template> templates;
    private Template selectedTemplate;
    private TemplateListener listener;
    /**
     * When true, cloud templates at position 4 and above show the buy tag.
     */
    private boolean isLock;

    public TemplateGalleryAdapter(boolean isLock) {
        templates = new ArrayList<>();
        this.isLock = isLock;
    }

    /**
     * Null is never usable, an activity is usable until destroyed, and an application or any other
     * kind of context is always treated as usable.
     */
    private boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        } else if (context instanceof Application) {
            return true;
        } else if (context instanceof Activity) {
            return !((Activity) context).isDestroyed();
        } else {
            return true;
        }
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final Template template = templates.get(position);
        // The template records its current list position and becomes the row's tag, which the
        // asynchronous callbacks below compare against.
        template.setPosition(position);
        holder.itemView.setTag(template);
        if (template instanceof AssetTemplate) {
            AssetTemplate assetTemplate = (AssetTemplate) template;
            // Asset previews load from the template's assetPath joined with preview.webp and
            // always carry the free icon.
            Glide.with(holder.itemView.getContext()).load(assetTemplate.assetPath + "/preview.webp").into(holder.imageView);
            holder.imgBuy.setImageResource(R.drawable.ic_free);
        } else {
            if (isLock) {
                // Positions 0 to 3 stay free, so with the lock on, index 3 shows the free icon and
                // index 4 the buy tag.
                if (position >= 4) {
                    holder.imgBuy.setImageResource(R.drawable.ic_tag_buy);
                    holder.imgBuy.setVisibility(View.VISIBLE);
                } else {
                    holder.imgBuy.setImageResource(R.drawable.ic_free);
                }
            } else {
                holder.imgBuy.setImageResource(R.drawable.ic_free);
            }
            final CloudTemplate cloudTemplate = (CloudTemplate) template;
            StorageReference storageRef;
            String downloadPath;
            // Banner and thumbnail templates use a template-relative path under their own root
            // folder; other cloud templates use the folder reported by CloudStorageHelper under a
            // separate root.
            if (cloudTemplate instanceof CloudBanner){
                storageRef = FirebaseStorage.getInstance().getReference().child("banner_maker").child("template");
                downloadPath = "template" + "/" + cloudTemplate.getPreviewPath();

            }else if(cloudTemplate instanceof CloudThumbnail){
                storageRef = FirebaseStorage.getInstance().getReference().child("thumbnail_maker").child("template");
                downloadPath = "template" + "/" + cloudTemplate.getPreviewPath();
            }else{
                storageRef = FirebaseStorage.getInstance().getReference().child("poster-maker");
                downloadPath = CloudStorageHelper.getInstance(holder.itemView.getContext()).getTemplateFolder() + "/" +cloudTemplate.getPreviewPath();
            }

            // The placeholder is set first so a recycled row does not keep the previous template's
            // image while the new one loads.
            holder.imageView.setImageResource(R.drawable.ic_cloud_computing);
            if (listener.isTemplateCached(cloudTemplate)) {
                // Cached previews live under the app root at template, then category folder, then
                // template name, then preview.webp; if that file is missing, the placeholder
                // stays.
                String localPath = AppStorage.getInstance(holder.itemView.getContext())
                        .getRootDirectory().getPath() + "/template/" +
                        cloudTemplate.getCategory().folder + "/" + cloudTemplate.getName() + "/" + "preview.webp";
                if (new File(localPath).exists()) {
                    String logMessage = "onBindViewHolder: " + localPath;
                    Glide.with(holder.itemView.getContext())
                            .load(localPath)
                            .placeholder(R.drawable.ic_cloud_computing)
                            .error(R.drawable.ic_error_outline_white_36dp)
                            .into(holder.imageView);
                }
            } else {
                // This request is asynchronous; by the time it finishes the holder may already be
                // showing a different item, so the result is applied only if the holder still shows this one.
                storageRef.child(downloadPath).getDownloadUrl()
                        .addOnSuccessListener(uri -> {
                            if (holder.itemView.getTag() == cloudTemplate) loadPreview(holder, uri);
                        })
                        .addOnFailureListener(e -> {
                            if (holder.itemView.getTag() == cloudTemplate)
                                holder.imageView.setImageResource(R.drawable.ic_error_outline_white_36dp);
                        });
            }
        }
    }

    private void loadPreview(ViewHolder holder, Uri uri) {
        final Context context = holder.itemView.getContext();
        // The URL callback can arrive after the screen has closed, and Glide.with rejects a
        // destroyed activity, so no load starts for a finishing or destroyed one.
        if (context instanceof Activity && (((Activity) context).isFinishing()))
            return;
        if (!isContextAlive(context))
            return;
        Glide.with(context).load(uri)
                .placeholder(R.drawable.ic_cloud_computing)
                .error(R.drawable.ic_error_outline_white_36dp)
                .into(holder.imageView);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template, parent, false);
        return new ViewHolder(view);
    }


    /**
     * The given list is kept by reference, not copied, and nothing is notified, so the caller
     * refreshes the view.
     */
    public void setTemplates(List<Template> templates) {
        this.templates = templates;
    }

    public void setListener(TemplateListener listener) {
        this.listener = listener;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    /**
     * Callbacks the host screen supplies: a tap reports the chosen template, and isTemplateCached
     * chooses between the local file and a download for each cloud row.
     */
    public interface TemplateListener {
        void onTemplateSelected(Template template);

        boolean isTemplateCached(CloudTemplate cloudTemplate);

        void onPurchaseRequested(BillingHelper.PurchaseListener purchaseListener);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        public ImageView imageView;
        @BindView(R.id.imgBuy)
        public ImageView imgBuy;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this::onItemClick);

        }

        private void onItemClick(View view) {
            int selectedPosition = getAdapterPosition();
            selectedTemplate = templates.get(selectedPosition);
            listener.onTemplateSelected(selectedTemplate);
        }
    }
}
