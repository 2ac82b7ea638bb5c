/*
 * Packs several unrelated one-argument functions into one Lambda class. Each instance keeps a
 * target object and a selector, and invoke casts the target and argument to the types that
 * selector expects. A target or argument of any other type makes invoke throw ClassCastException.
 * The modes that only cause side effects return Unit.
 */
package app.sequences

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
import app.coroutines.FetchOverDetailsCoroutine
import app.flow.BreakdownState
import app.flow.CallbackHolder
import app.flow.ChannelHolder
import app.flow.LoadResult
import app.futures.ResultFuture
import app.measurement.MeasurementClient
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

// numberOfParams selects which of the merged one-argument functions runs on myClass_
class MultiFunction<T, R>(val myClass_: Any?, val numberOfParams: Int) :
    Lambda<R?>(1), (T) -> R? {

    /**
     * Mode 0 on this instance invokes FetchOverDetailsCoroutine.instance as a no-argument function
     * and ignores the argument.
     */
    constructor() : this(
        FetchOverDetailsCoroutine.instance, 0)


    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: T): R? {
        return when (numberOfParams) {
            0 -> (myClass_ as () -> Any?).invoke() as R?
            1 -> {
                // The argument is a map entry whose value is a View. The result is whether the
                // target collection contains that view's transition name, which can be null.
                val entry = p1 as Map.Entry<*, *>
                val value = entry.value as View
                val transitionName = ViewCompat.getTransitionName(value)
                (myClass_ as Collection<String?>).contains(transitionName) as R?
            }
            2 -> {
                (myClass_ as ChannelHolder).close()
                Unit as R?
            }
            // State updates run only when the new load state differs from the one stored in e. If
            // u gives true for the old state and false for the new one, position 0 is notified as
            // removed; false then true notifies an insertion; true for both notifies a change;
            // false for both notifies nothing.
            3 -> {
                val loadStates = p1 as BreakdownState
                val stateAdapter = myClass_ as androidx.media3.ui.n_2
                val loadState = loadStates.loadState
                if ((stateAdapter.e as LoadResult) != loadState) {
                    val wasShown = androidx.media3.ui.n_2.u(stateAdapter.e as LoadResult)
                    val isShown = androidx.media3.ui.n_2.u(loadState)
                    val observable = stateAdapter.a_3
                    if (wasShown && !isShown) {
                        observable.notifyItemRangeRemoved(0, 1)
                    } else if (isShown && !wasShown) {
                        observable.notifyItemRangeInserted(0, 1)
                    } else if (wasShown && isShown) {
                        observable.notifyItemRangeChanged(0, 1, null)
                    }
                    // Storing the new state makes the next call compare against it.
                    stateAdapter.e = loadState
                }
                Unit as R?
            }
            4 -> {
                (myClass_ as CallbackHolder).loadStates.value = p1 as BreakdownState
                Unit as R?
            }
            5 -> {
                // An IntRange's last is inclusive, hence the +1. For example, 2..4 on "abcdef"
                // gives "cde".
                val range = p1 as IntRange
                val sequence = myClass_ as CharSequence
                sequence.subSequence(range.first, range.last + 1).toString() as R?
            }
            6 -> {
                // A null throwable requires the future to be done already, otherwise
                // IllegalArgumentException is thrown. A cancellation cancels the future with
                // interruption. Any other throwable passes its cause, or itself when it has none,
                // to setException.
                val throwable = p1 as Throwable?
                val completer = myClass_ as androidx.concurrent.futures.m_2
                if (throwable == null) {
                    if (!(completer.k as ResultFuture).isDone) {
                        throw IllegalArgumentException("Failed requirement.")
                    }
                } else if (throwable is CancellationException) {
                    (completer.k as ResultFuture).cancel(true)
                } else {
                    val future = completer.k as ResultFuture
                    future.setException(throwable.cause ?: throwable)
                }
                Unit as R?
            }
            7 -> {
                val context = myClass_ as Context
                // Creates a measurement client around the platform MeasurementManager for the
                // target context.
                val manager = MeasurementManager.get(context)
                MeasurementClient(manager) as R?
            }
            else -> (if (p1 === myClass_) "(this Collection)" else p1.toString()) as R?
        }
    }

}
