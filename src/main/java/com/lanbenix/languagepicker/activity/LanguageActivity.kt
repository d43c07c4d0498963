package com.lanbenix.languagepicker.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LanguagePickerDialogBinding
import app.language.LanguageAdapter
import app.language.LanguageViewModel
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import util.LanguageUtils

/**
 * The first-run language screen that the splash opens: the user picks a language and confirms;
 * the app then runs in it and the screen returns RESULT_OK. Once a language was chosen, later starts
 * return RESULT_OK at once.
 */
class LanguageActivity : AppCompatActivity() {
    private lateinit var binding: LanguagePickerDialogBinding
    private val viewModel: LanguageViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (LanguageUtils.getCurrentCode().isNotEmpty()) {
            setResult(RESULT_OK)
            finish()
            return
        }
        binding = LanguagePickerDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.txtTitle.setText(R.string.choose_language)
        binding.txtCancel.visibility = View.GONE
        binding.viewExit.visibility = View.GONE
        val languages = viewModel.languages.value.orEmpty()
        val adapter = LanguageAdapter(LanguageUtils.indexOfCurrent(languages)) { }
        adapter.setLanguages(languages)
        binding.rcLanguage.layoutManager = LinearLayoutManager(this)
        binding.rcLanguage.adapter = adapter
        viewModel.loading.observe(this) { binding.txtConfirm.isEnabled = it != true }
        binding.txtConfirm.setOnClickListener {
            adapter.selectedLanguage?.let { LanguageUtils.setLanguage(it) }
            setResult(RESULT_OK)
            finish()
        }
    }
}
