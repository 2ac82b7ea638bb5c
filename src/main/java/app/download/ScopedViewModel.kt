/*
 * Gives ViewModel subclasses a coroutine scope on the main dispatcher that ends when the ViewModel
 * is cleared.
 */
package app.download

import androidx.lifecycle.ViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * A ViewModel that provides [CoroutineScope] tied to its lifecycle.
 *
 * Coroutines run on the main dispatcher plus [scopeJob], which is cancelled when the
 * ViewModel is cleared.
 */
abstract class ScopedViewModel: ViewModel(), CoroutineScope {

    val scopeJob: CompletableJob = Job()

    final override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + scopeJob

    /**
     * scopeJob stays cancelled after this, so coroutines launched later in this scope start out
     * cancelled. Being final, the cancellation cannot be overridden away.
     */
    public final override fun onCleared() {
        scopeJob.cancel()
    }
}
