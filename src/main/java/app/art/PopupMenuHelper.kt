package app.art

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.binding.FileActionsPopupBinding
import com.solvenor.postermaker.model.Image
import java.io.File

/**
 * The "more" popups of the my-design lists: delete for a design folder; share and delete for an
 * exported image. Each button runs its callback with the item and closes the popup.
 */
object PopupMenuHelper {

    fun showFolderPopup(folder: File, anchor: View, onDelete: (Any) -> Unit) {
        val binding = FileActionsPopupBinding.inflate(LayoutInflater.from(anchor.context))
        // Folders offer only delete, so the share button is hidden.
        binding.btnShare.visibility = View.GONE
        val popup = show(binding, anchor)
        binding.btnDelete.setOnClickListener {
            // The popup is dismissed before the callback runs, so it is already closed whatever
            // the callback opens or throws.
            popup.dismiss()
            onDelete(folder)
        }
    }

    fun showImagePopup(image: Image, anchor: View, onShare: (Any) -> Unit, onDelete: (Image) -> Unit) {
        val binding = FileActionsPopupBinding.inflate(LayoutInflater.from(anchor.context))
        val popup = show(binding, anchor)
        binding.btnShare.setOnClickListener {
            popup.dismiss()
            onShare(image)
        }
        binding.btnDelete.setOnClickListener {
            popup.dismiss()
            onDelete(image)
        }
    }

    private fun show(binding: FileActionsPopupBinding, anchor: View): PopupWindow {
        val popup = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        // Drops down below the anchor view.
        popup.showAsDropDown(anchor)
        return popup
    }
}
