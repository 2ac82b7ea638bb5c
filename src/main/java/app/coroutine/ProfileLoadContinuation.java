/*
 * Holds the state that MatchesPageLoader.load keeps across a suspension: saved params and an int,
 * the resume label and the delivered result. On resume, invokeSuspend stores the result and
 * re-enters load with null params and itself.
 */
package app.coroutine;

import androidx.paging.PagingSource.LoadParams;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileLoadContinuation extends ContinuationImpl {

    /**
     * Kept here because re-entry from invokeSuspend passes null params.
     */
    public LoadParams savedParams;
    public int savedInt;
    public final MatchesPageLoader owner;
    public int label;
    public Object result;

    public ProfileLoadContinuation(MatchesPageLoader owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the label so load() resumes with this continuation
        label |= 0x80000000;
        return owner.load(null, this);
    }
}
