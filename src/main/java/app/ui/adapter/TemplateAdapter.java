/*
 * Shows template previews from three sources: asset templates from their asset path; cloud
 * templates from a local cache folder when the listener reports one; otherwise from Firebase
 * Storage, under a root picked by the cloud template's subtype. A buy badge marks non-free cloud
 * templates while showLock is true, and asset templates never show it. Each bind writes the
 * current index into the template, and a click records selectedTemplate and passes it to
 * TemplateListener. The listener must be set before the first cloud template is bound, because
 * binding asks it for the cached folder.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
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

import app.art.GlideHelper;
import app.art.TemplateRepository;
import app.binding.ItemTemplateBinding;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder> {
    public static final String TAG = "gb.l0";
    public Template selectedTemplate;
    public List<Template> templates = new ArrayList<>();
    public TemplateListener listener;
    public boolean showLock;

    public TemplateAdapter(boolean showLock) {
        this.showLock = showLock;
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    /**
     * Null gives false, an Application gives true, an Activity gives true unless it is destroyed,
     * and any other context gives true.
     */
    public final boolean isContextAlive(Context context) {
        if (context == null) return false;
        if (context instanceof android.app.Application) {
            return true;
        } else if (context instanceof android.app.Activity) {
            return !((android.app.Activity) context).isDestroyed();
        }
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateViewHolder holder, int position) {
        Template template = templates.get(position);
        // The template object keeps the index it was last bound at, which changes as rows are
        // rebound.
        template.setPosition(position);

        // For example, an assetPath of "a/t1" loads "a/t1/preview.webp" as a string model.
        if (template instanceof AssetTemplate) {
            AssetTemplate assetTemplate = (AssetTemplate) template;
            Glide.with(holder.itemView.getContext())
                    .load(assetTemplate.assetPath + "/preview.webp")
                    .into(holder.binding.imageView);
            // Hiding the badge here matters because a recycled holder may come from a locked cloud
            // row.
            holder.binding.imgBuy.setVisibility(View.GONE);
        } else {
            if (showLock && !template.isFree()) {
                holder.binding.imgBuy.setVisibility(View.VISIBLE);
            } else {
                holder.binding.imgBuy.setVisibility(View.GONE);
            }

            // Every template that is not an AssetTemplate must be a CloudTemplate, or this cast
            // throws ClassCastException.
            CloudTemplate cloudTemplate = (CloudTemplate) template;
            // The cloud icon is set first so a recycled row never shows the previous image; it
            // stays when a cached folder holds neither preview file.
            holder.binding.imageView.setImageResource(R.drawable.ic_cloud_computing);

            // Null means not cached, which sends the load to Firebase Storage.
            File cachedFile = listener.getCachedFile(cloudTemplate);
            if (cachedFile != null) {
                // load preview
                File previewFile = new File(cachedFile, "preview.webp");
                // The webp preview is tried first, then png.
                if (previewFile.exists()) {
                    Glide.with(holder.itemView.getContext())
                            .load(previewFile)
                            .placeholder(R.drawable.ic_cloud_computing)
                            .error(R.drawable.ic_error_outline_white_36dp)
                            .into(holder.binding.imageView);
                } else {
                    previewFile = new File(cachedFile, "preview.png");
                    if (previewFile.exists()) {
                        Glide.with(holder.itemView.getContext())
                                .load(previewFile)
                                .placeholder(R.drawable.ic_cloud_computing)
                                .error(R.drawable.ic_error_outline_white_36dp)
                                .into(holder.binding.imageView);
                    }
                }
            } else {
                StorageReference rootRef;
                String path;

                // Subclasses are checked before the general case, so a banner or thumbnail never
                // falls through to the poster-maker root.
                if (cloudTemplate instanceof CloudBanner) {
                    rootRef = FirebaseStorage.getInstance()
                            .getReference()
                            .child("banner_maker")
                            .child("template");
                    // For example, a preview path of "p1.webp" resolves to
                    // banner_maker/template/template/p1.webp, because the child path carries its
                    // own "template/" prefix.
                    path = "template/" + cloudTemplate.getPreviewPath();
                } else if (cloudTemplate instanceof CloudThumbnail) {
                    rootRef = FirebaseStorage.getInstance()
                            .getReference()
                            .child("thumbnail_maker")
                            .child("template");
                    path = "template/" + cloudTemplate.getPreviewPath();
                } else {
                    rootRef = FirebaseStorage.getInstance().getReference().child("poster-maker");
                    // This root uses the repository's templates directory as the path prefix,
                    // joined to the preview path with "/".
                    path = TemplateRepository.getInstance(holder.itemView.getContext()).getTemplatesDir() +
                            "/" + cloudTemplate.getPreviewPath();
                }

                // The cloud icon shows while the image loads, and the error icon shows if the load
                // fails.
                GlideHelper.withContext(holder.itemView.getContext())
                        .load(rootRef.child(path))
                        .placeholder(R.drawable.ic_cloud_computing)
                        .error(R.drawable.ic_error_outline_white_36dp)
                        .into(holder.binding.imageView);
            }
        }
    }

    @NonNull
    @Override
    public TemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template, parent, false);
        return new TemplateViewHolder(view);
    }

    /**
     * This keeps the caller's list itself and does not notify, so the caller refreshes the list.
     */
    public void setTemplates(List<Template> templates) {
        this.templates = templates;
    }

    public void setListener(TemplateListener listener) {
        this.listener = listener;
    }

    public void setShowLock(boolean showLock) {
        this.showLock = showLock;
        // A full rebind updates the buy badge on every visible row.
        notifyDataSetChanged();
    }

    public interface TemplateListener {
        void onTemplateSelected(Template template);

        /**
         * Returns the local folder holding the template's files, or null when it is not cached.
         */
        File getCachedFile(CloudTemplate template);
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        public ItemTemplateBinding binding;

        public TemplateViewHolder(View itemView) {
            super(itemView);
            binding = ItemTemplateBinding.bind(itemView);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            int pos = getAdapterPosition();
            // This rejects NO_POSITION (-1) and indices left over from a list that has since
            // become shorter.
            if (pos < 0 || pos >= templates.size()) {
                return;
            }
            selectedTemplate = templates.get(pos);
            // The listener is called without a null check and must be set.
            listener.onTemplateSelected(selectedTemplate);
        }
    }
}
