/*
 * Hands back the activity's own default ViewModel factory each time it is invoked, usable wherever
 * a factory-producing function is expected.
 */
package com.solvenor.postermaker.activity.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
