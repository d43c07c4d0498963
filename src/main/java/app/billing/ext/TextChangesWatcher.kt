/*
 * Forwards text edits into the coroutine channel behind the flow built by EditText.textChanges.
 */
package app.billing.ext

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.channels.ProducerScope

internal class TextChangesWatcher(
    private val coroutineScope: ProducerScope<CharSequence?>,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // trySend never suspends; if the channel is full or closed, the value is dropped.
        coroutineScope.trySend(s)
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
