/*
 * Shows one page of the art gallery as a grid and passes taps on to the hosting activity. The page
 * index comes from the arguments that newInstance sets, and onAttach reads it. The arts for that
 * index come from the ArtViewModel that belongs to the activity. Each tap goes to onArtSelected or
 * to onArtPreview, depending on whether the adapter treated the item as locked.
 */
package com.solvenor.postermaker.activity.art

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.solvenor.postermaker.activity.iap.ProPurchaseActivity
import com.solvenor.postermaker.model.Art
import app.binding.FragmentArtGalleryBinding
import app.ui.adapter.ArtAdapter

class ArtFragment : Fragment() {
    /**
     * Scoped to the activity, so every page and the activity read from the same ArtViewModel
     * instance.
     */
    private val viewModel: ArtViewModel by activityViewModels()

    /**
     * Inflated once per fragment instance; every onCreateView call returns this same root view.
     */
    private val binding by lazy { FragmentArtGalleryBinding.inflate(layoutInflater) }

    private lateinit var listArtAdapter: ArtAdapter

    private var position: Int = 0

    /**
     * Set only when the hosting context implements ArtListener. Otherwise it stays null, and the
     * null-safe calls below drop every tap.
     */
    private var listener: ArtListener? = null

    interface ArtListener {
        fun onArtSelected(art: Art)
        fun onArtPreview(art: Art)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ArtListener) {
            listener = context
        }
        // With no arguments, or no position among them, the page shows index 0.
        position = arguments?.getInt(ARG_POSITION, 0) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }


    private fun setupRecyclerView() {
        // Items show as locked unless some product has been bought. The flag is read once, when
        // the list is built, so a purchase made while the page is open shows only after the view
        // is rebuilt.
        listArtAdapter = ArtAdapter(!ProPurchaseActivity.isAnyProductPurchased())
        listArtAdapter.setArts(viewModel.getArts(position))
        // Taps on unlocked items become selections. Taps on locked items become previews.
        listArtAdapter.setListener(object : ArtAdapter.ArtListener {
            override fun onArtClicked(art: Art) = handleArtSelected(art)
            override fun onLockedArtClicked(art: Art) = handleArtPreview(art)
        })
        binding.recyclerView.adapter = listArtAdapter
        // The column count comes from an integer resource, so it can differ by configuration.
        binding.recyclerView.layoutManager = GridLayoutManager(
            requireContext(),
            resources.getInteger(R.integer.column_art)
        )
    }

    private fun handleArtSelected(art: Art) {
        listener?.onArtSelected(art)
    }

    private fun handleArtPreview(art: Art) {
        listener?.onArtPreview(art)
    }

    companion object {
        const val ARG_POSITION = "position"
        fun newInstance(pos: Int): ArtFragment {
            val fragment = ArtFragment()

            val args = Bundle()
            args.putInt(ARG_POSITION, pos)
            fragment.arguments = args
            return fragment
        }
    }
}
