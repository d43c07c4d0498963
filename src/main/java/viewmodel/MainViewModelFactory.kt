/*
 * Each create call builds a new MainViewModel whatever class is asked for; the cast is unchecked,
 * so only that class fits.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.main.MainViewModel

/** Creates the home screen's [MainViewModel] on the application. */
class MainViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MainViewModel(application) as T
}
