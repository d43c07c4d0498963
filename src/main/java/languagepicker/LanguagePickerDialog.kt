/*
 * Builds a dialog that lists the languages from LanguageUtils with the current one preselected,
 * and reports the outcome through the callback given to newInstance. Cancel and the exit area
 * dismiss the dialog and report null. Confirm does the same unless a different language is
 * selected. In that case it first applies the language to the whole app and then reports it.
 */
package languagepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LanguagePickerDialogBinding
import app.language.LanguageAdapter
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import model.Language
import util.LanguageUtils

/** The home screen's language dialog: confirm applies the picked language and reports it, cancel reports null. */
class LanguagePickerDialog : DialogFragment() {
    private var onResult: (Language?) -> Unit = {}

    companion object {
        const val TAG = "LanguagePickerDialog"

        fun newInstance(onResult: (Language?) -> Unit) = LanguagePickerDialog().also { it.onResult = onResult }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LanguagePickerDialogBinding.inflate(inflater, container, false)
        val languages = LanguageUtils.getLanguages(requireContext())
        // The row click callback is empty because the choice is read from selectedLanguage only
        // when confirm is tapped. indexOfCurrent gives -1 when the current code is not in the
        // list.
        val adapter = LanguageAdapter(LanguageUtils.indexOfCurrent(languages)) { }
        adapter.setLanguages(languages)
        binding.txtTitle.setText(R.string.choose_language)
        binding.rcLanguage.layoutManager = LinearLayoutManager(requireContext())
        binding.rcLanguage.adapter = adapter
        binding.txtCancel.setOnClickListener { finish(null) }
        binding.viewExit.setOnClickListener { finish(null) }
        binding.txtConfirm.setOnClickListener {
            val language = adapter.selectedLanguage
            // Picking the language already in use counts as no change, so nothing is reapplied and
            // the caller gets null.
            if (language != null && language.code != LanguageUtils.getCurrentCode()) {
                LanguageUtils.setLanguage(language)
                finish(language)
            } else {
                finish(null)
            }
        }
        return binding.root
    }

    private fun finish(language: Language?) {
        // Dismissing with allowed state loss keeps a tap that arrives after the host saved its
        // state from throwing. The callback runs after the dismissal.
        dismissAllowingStateLoss()
        onResult(language)
    }
}
