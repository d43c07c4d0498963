/*
 * Shows a three-column grid of fonts for one nation inside the poster editor, with a single button
 * in place of the grid while the shared view model has no fonts for that nation. The nation
 * arrives as a code string in the arguments written by newInstance, and is resolved before the
 * grid is set up because updateVisibility reads it. Two collectors on the activity-scoped view
 * model push the selected font name and the lists of names and typefaces into one FontAdapter.
 * Pressing the button hides it and asks the view model for that nation's fonts; the grid appears
 * once a later list emission finds fonts for the nation.
 */
package app.art.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FontFragmentBinding
import app.ui.adapter.FontAdapter
import app.base.BaseEditFragment
import com.solvenor.postermaker.activity.design.PosterDesignViewModel
import com.solvenor.postermaker.model.NationEnum
import kotlinx.coroutines.launch

class FontFragment : BaseEditFragment() {
    private lateinit var _binding: FontFragmentBinding
    private val binding get() = _binding

    /**
     * Stays COMMON when the argument is missing or its code matches no NationEnum entry.
     */
    private var nation: NationEnum = NationEnum.COMMON
    /**
     * Created once per fragment, so it outlives each view and is attached again to every new
     * RecyclerView.
     */
    private val adapter = FontAdapter()
    /**
     * Assigned only through setFontSelectListener, which also hands the same listener to the
     * adapter.
     */
    private lateinit var fontSelectListener: FontAdapter.FontListener

    /**
     * Scoped to the host activity, so every FontFragment there shares the same selected font and
     * font lists.
     */
    private val viewModel: PosterDesignViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FontFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before setupRecyclerView, whose updateVisibility call decides visibility from
        // nation.
        loadArguments()
        setupRecyclerView()
        observeData()
    }

    override fun loadArguments() {
        // Compares the stored code with each entry's code and keeps the first match.
        arguments?.getString(ARG_NATION)?.let { code ->
            NationEnum.entries.find { it.code == code }?.let { nation = it }
        }
    }

    fun setFontSelectListener(fontSelectListener: FontAdapter.FontListener) {
        this.fontSelectListener = fontSelectListener
        adapter.setListener(this.fontSelectListener)
    }

    private fun setupRecyclerView() {
        binding.rcv.apply {
            // Three columns, filled row by row while scrolling vertically.
            layoutManager = GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false)
            adapter = this@FontFragment.adapter
            itemAnimator = null
        }

        binding.btn.setOnClickListener {
            // Hidden at once; whether the grid shows is decided again by updateVisibility on the
            // next list emission.
            binding.btn.visibility = View.GONE
            viewModel.updateFontNation(nation, true)
        }

        updateVisibility()
    }

    private fun observeData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run in the view's lifecycle scope, so they are cancelled with the
            // view and started afresh for a new one.
            viewModel.fontNameInput.collect { selectedFont ->
                adapter.setSelectedName(selectedFont)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission is a pair of names and typefaces; the adapter gets both before one
            // full refresh.
            viewModel.fontListInput.collect { (nations, fonts) ->
                updateVisibility()
                adapter.setNames(nations)
                adapter.setTypefaces(fonts)
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun updateVisibility() {
        // Public, so it can be called while the fragment is detached; it then returns without
        // touching views.
        if (!isAdded) return
        val hasContent = viewModel.hasFont(nation.code)

        // Exactly one of the button and the grid is visible: the grid when fonts exist, the button
        // otherwise.
        binding.btn.visibility = if (hasContent) View.GONE else View.VISIBLE
        binding.rcv.visibility = if (hasContent) View.VISIBLE else View.GONE
    }

    companion object {
        private const val ARG_NATION = "key_nation"

        /**
         * Only the nation's code goes into the Bundle; loadArguments maps it back to the enum.
         */
        fun newInstance(nation: NationEnum): FontFragment {
            return FontFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_NATION, nation.code)
                }
            }
        }
    }

}
