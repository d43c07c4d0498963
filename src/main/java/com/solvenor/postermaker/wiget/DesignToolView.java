/*
 * Tool bar of the poster editor: five ItemToolView entries, each tied to one EditTool.Tool value.
 * A tap goes through select, which marks that entry and then calls the matching listener method.
 * setCurrentTool only moves the highlight, so the editor can sync or clear it, as hideTools does,
 * without triggering callbacks. currentTool is the one piece of state, read back through
 * getCurrentTool.
 */
package com.solvenor.postermaker.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import app.binding.ViewDesignToolBinding;
import app.tool.EditTool;

/** The editor's tools bar (Background, Art, Text, Effect, Image); remembers which tool is open. */
public class DesignToolView extends FrameLayout {

    /**
     * One callback per tool; NONE has no callback.
     */
    public interface DesignToolListener {
        void onArtSelected();

        void onImageSelected();

        void onBackgroundSelected();

        void onTextSelected();

        void onEffectSelected();
    }

    private final ViewDesignToolBinding binding;
    private DesignToolListener listener;
    /**
     * NONE until a tool is chosen, and again after hideTools.
     */
    private EditTool.Tool currentTool = EditTool.Tool.NONE;

    public DesignToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view itself, so the bound items are the children of this frame.
        binding = ViewDesignToolBinding.inflate(LayoutInflater.from(context), this, true);
        binding.itemBackground.setItem(R.drawable.ic_tool_background, R.string.background);
        binding.itemArt.setItem(R.drawable.ic_tool_art, R.string.art);
        binding.itemText.setItem(R.drawable.ic_tool_text, R.string.text);
        binding.itemEffect.setItem(R.drawable.ic_tool_effect, R.string.effect);
        binding.itemImage.setItem(R.drawable.ic_tool_image, R.string.image);
        // Each entry passes its own tool to select, which handles highlighting and the callback.
        binding.itemBackground.setOnClickListener(v -> select(EditTool.Tool.BACKGROUND));
        binding.itemArt.setOnClickListener(v -> select(EditTool.Tool.ART));
        binding.itemText.setOnClickListener(v -> select(EditTool.Tool.TEXT));
        binding.itemEffect.setOnClickListener(v -> select(EditTool.Tool.EFFECT));
        binding.itemImage.setOnClickListener(v -> select(EditTool.Tool.IMAGE));
    }

    public ViewDesignToolBinding getBinding() {
        return binding;
    }

    public void setDesignToolViewListener(DesignToolListener listener) {
        this.listener = listener;
    }

    public EditTool.Tool getCurrentTool() {
        return currentTool;
    }

    /**
     * Each item is marked only when it equals tool, so at most one indicator shows and NONE clears
     * them all.
     */
    public void setCurrentTool(EditTool.Tool tool) {
        currentTool = tool;
        binding.itemBackground.setItemSelected(tool == EditTool.Tool.BACKGROUND);
        binding.itemArt.setItemSelected(tool == EditTool.Tool.ART);
        binding.itemText.setItemSelected(tool == EditTool.Tool.TEXT);
        binding.itemEffect.setItemSelected(tool == EditTool.Tool.EFFECT);
        binding.itemImage.setItemSelected(tool == EditTool.Tool.IMAGE);
    }

    /**
     * Clears the highlight and resets currentTool without notifying the listener.
     */
    public void hideTools() {
        setCurrentTool(EditTool.Tool.NONE);
    }

    /**
     * The highlight moves before the listener is called, so getCurrentTool already returns the new
     * tool inside the callback.
     */
    private void select(EditTool.Tool tool) {
        setCurrentTool(tool);
        // With no listener attached a tap still moves the highlight; it just reports nothing.
        if (listener == null) return;
        // Tapping the tool that is already open calls its method again; nothing here toggles it
        // closed.
        switch (tool) {
            case BACKGROUND: listener.onBackgroundSelected(); break;
            case ART: listener.onArtSelected(); break;
            case TEXT: listener.onTextSelected(); break;
            case EFFECT: listener.onEffectSelected(); break;
            case IMAGE: listener.onImageSelected(); break;
            default: break;
        }
    }
}
