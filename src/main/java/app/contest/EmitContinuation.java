/*
 * Resume state for FlowCollectorHolder.emit: result and label persist between calls, and
 * invokeSuspend stores the value it was resumed with, then calls emit again with a null value and
 * this object as the continuation.
 */
package app.contest;

import app.flow.FlowCollectorHolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public final FlowCollectorHolder flowCollector;
    public int label;
    public Object result;

    public EmitContinuation(FlowCollectorHolder flowCollector, Continuation completion) {
        super(completion);
        this.flowCollector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the label so emit resumes instead of starting over.
        label |= Integer.MIN_VALUE;
        return this.flowCollector.emit((Object) null, this);
    }
}
