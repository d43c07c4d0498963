package app.main.design

import android.view.View
import app.art.AppUtils
import app.main.MainViewModel
import com.solvenor.postermaker.model.Image
import com.solvenor.postermaker.model.ProcessState

/**
 * Collects load states of the design list and mirrors them onto the fragment's permission banner,
 * list and empty view.
 */
class ThumbnailStateCollector(private val fragment: MyDesignFragment) :
    suspend (ProcessState<List<Image>>) -> Unit {

    override suspend fun invoke(state: ProcessState<List<Image>>) {
        when {
            // Below Android Q a failed load means storage access is missing, so ask for it
            !AppUtils.isAtLeastQ() && state is ProcessState.Error -> {
                fragment.permissionLauncher.launch(MainViewModel.requiredPermissions())
                fragment.binding.llPermission.visibility = View.VISIBLE
                fragment.binding.rcDesigns.visibility = View.GONE
            }
            else -> {
                fragment.binding.llPermission.visibility =
                    if (fragment.viewModel.hasMediaPermission()) View.GONE else View.VISIBLE
                fragment.binding.rcDesigns.visibility =
                    if (state is ProcessState.Error) View.GONE else View.VISIBLE
                when (state) {
                    is ProcessState.Success -> {
                        // A null payload leaves every view as set above; an empty list clears the
                        // old designs, hides the list and shows the empty view.
                        state.data?.let { list ->
                            // Clearing then adding keeps the adapter's list the same instance,
                            // so the adapter sees the new items.
                            fragment.designs.clear()
                            fragment.designs.addAll(list)
                            // Whole-list refresh, since the old and new lists are not compared
                            // item by item.
                            fragment.listThumbnailAdapter.notifyDataSetChanged()
                            fragment.binding.rcDesigns.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
                            fragment.binding.llEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                        }
                    }
                    else -> {}
                }
            }
        }

    }
}
