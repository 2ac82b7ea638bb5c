/*
 * Abstract callback that takes a value and a Continuation and returns nothing, for suspend-style
 * calls.
 */
package app.sequences;

import kotlin.coroutines.Continuation;

public abstract class SuspendFunction {
    public abstract void invoke(Object value, Continuation continuation);
}
