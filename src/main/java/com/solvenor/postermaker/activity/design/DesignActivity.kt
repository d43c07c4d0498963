package com.solvenor.postermaker.activity.design

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.xiaopo.flying.sticker.StickerView
import app.poster.SaveDesignTask
import app.art.AssetLoader
import app.dialog.ConfirmDialog
import ya.BackgroundState
import ya.BackgroundType

class DesignActivity {
    class ViewModelFactory(private val activity: DesignActivity) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Unchecked cast: the same PosterDesignViewModel is returned whatever modelClass is
            // asked for.
            return PosterDesignViewModel(activity.application) as T
        }
    }

    class FunctionObserver(private val function: (a: Any?) -> Unit) : Observer<Any> {
        override fun onChanged(value: Any) = function(value)

        /**
         * Equality follows the wrapped function, so wrapping the same function twice gives equal
         * observers with equal hashes.
         */
        override fun equals(other: Any?): Boolean {
            return if (other == null || other !is FunctionObserver) {
                false
            } else {
                function == other.function
            }
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    class ConfirmListener(private val activity: DesignActivity) : ConfirmDialog.Listener {
        override fun onConfirmed(isConfirmed: Boolean?) {
            // Saves only when confirmed and there are stickers to save; otherwise it goes straight
            // to the exit ad.
            if (isConfirmed == true && activity.getViewModelOf().stickerList.isNotEmpty()) {
                SaveDesignTask("", activity, true, activity.isFreeTemplateOf)
                    .execute()
                activity.getViewModelOf().setDirty(true)
            } else {
                activity.showExitAd()

            }
        }

        override fun onDismissed() {
        }

    }

    class BackgroundLoadListener(
        private val view: StickerView,
        private val backgroundState: BackgroundState,
        private val activity: DesignActivity
    ) : RequestListener<Bitmap> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide go on with its own failure handling.
            return false
        }

        override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            view.setBgMaterial(resource)
            view.setBgStyle(backgroundState.style)
            view.setBgAlpha(backgroundState.alpha)
            // The effect flag is set before the effect bitmap, so it is also applied when no
            // effect is loaded.
            view.setUsingEffect(backgroundState.hasEffect)
            if (backgroundState.hasEffect) {
                // If the effect bitmap fails to decode or load, the error is swallowed and the
                // background is still drawn without the effect.
                try {
                    view.setBackgroundEffect(
                        if (backgroundState.type == BackgroundType.FILE) {
                            BitmapFactory.decodeFile(backgroundState.path)
                        } else {
                            AssetLoader.getInstance(activity).loadEffectBitmap(backgroundState.path)
                        }
                    )
                    view.setBackgroundEffectAlpha(backgroundState.effectAlpha)
                } catch (e: Throwable) {
                }
            }
            view.invalidate()
            // Returning false lets Glide also hand the bitmap to the target.
            return false
        }

    }
}
