/*
 * Turns a failure caught from a flow into an ERROR view state on one of the eleven state flows of
 * ResponseStateViewModel. An instance built with the two-argument constructor acts as a template:
 * invoke copies its owner and index into a fresh instance bound to the caller's continuation,
 * stores the caught Throwable in cause, then runs invokeSuspend once. invokeSuspend picks the
 * target flow by caseIndex with the same numbering ResultCollector uses, so a request's success
 * and failure update the same flow.
 */
package app.contest;

import com.ixmeza.fantasy.models.BaseResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.FlowCollector;

import app.network.ResourceStatus;
import app.network.ViewState;
import kotlin.ResultKt;

public final class ErrorStateHandler extends SuspendLambda implements FlowCatchAction {
    /**
     * Set by invoke right after construction and read by invokeSuspend. It must be assigned before
     * invokeSuspend runs, or the ERROR state would carry a null error. Each call gets its own
     * instance, so failures arriving together never overwrite each other's cause.
     */
    public Throwable cause;
    /**
     * Selects the target flow. Values 0 to 9 each name one flow; every other value, 10 included,
     * reaches default and writes updateState.
     */
    public final int caseIndex;
    /**
     * The view model whose flows are written. Every copy that invoke makes shares it, so all
     * copies write to the same flow instances.
     */
    public final ResponseStateViewModel owner;

    public ErrorStateHandler(ResponseStateViewModel responsestateviewmodel, Continuation continuation, int i) {
        // Arity 3 matches invoke's three arguments: collector, throwable and continuation. The
        // continuation is null for the template built by the other constructor.
        super(3, continuation);
        this.caseIndex = i;
        this.owner = responsestateviewmodel;
    }

    public ErrorStateHandler(ResponseStateViewModel responsestateviewmodel, int i) {
        // Builds the template with no continuation; invoke supplies the real one on each call.
        this(responsestateviewmodel, null, i);
    }

    /**
     * The branches differ only in the index passed on, which equals caseIndex for 0 to 9. Any
     * other caseIndex, for example 12 or -1, builds a copy with index 10, and invokeSuspend sends
     * that copy to updateState just as it would send 12. invokeSuspend's return value is discarded
     * and Unit is returned, since every branch there ends in a plain setValue.
     */
    @Override
    public final Object invoke(FlowCollector obj, Throwable obj2, Continuation obj3) {
        int i = this.caseIndex;
        FlowCollector flowCollector = (FlowCollector) obj;
        Throwable th = (Throwable) obj2;
        Continuation continuation = (Continuation) obj3;
        switch (i) {
            case 0:
                ErrorStateHandler errorStateHandler = new ErrorStateHandler(this.owner, continuation, 0);
                errorStateHandler.cause = th;
                errorStateHandler.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ErrorStateHandler errorStateHandler2 = new ErrorStateHandler(this.owner, continuation, 1);
                errorStateHandler2.cause = th;
                errorStateHandler2.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                ErrorStateHandler errorStateHandler3 = new ErrorStateHandler(this.owner, continuation, 2);
                errorStateHandler3.cause = th;
                errorStateHandler3.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                ErrorStateHandler errorStateHandler4 = new ErrorStateHandler(this.owner, continuation, 3);
                errorStateHandler4.cause = th;
                errorStateHandler4.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                ErrorStateHandler errorStateHandler5 = new ErrorStateHandler(this.owner, continuation, 4);
                errorStateHandler5.cause = th;
                errorStateHandler5.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                ErrorStateHandler errorStateHandler6 = new ErrorStateHandler(this.owner, continuation, 5);
                errorStateHandler6.cause = th;
                errorStateHandler6.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                ErrorStateHandler errorStateHandler7 = new ErrorStateHandler(this.owner, continuation, 6);
                errorStateHandler7.cause = th;
                errorStateHandler7.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                ErrorStateHandler errorStateHandler8 = new ErrorStateHandler(this.owner, continuation, 7);
                errorStateHandler8.cause = th;
                errorStateHandler8.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                ErrorStateHandler errorStateHandler9 = new ErrorStateHandler(this.owner, continuation, 8);
                errorStateHandler9.cause = th;
                errorStateHandler9.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                ErrorStateHandler errorStateHandler10 = new ErrorStateHandler(this.owner, continuation, 9);
                errorStateHandler10.cause = th;
                errorStateHandler10.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ErrorStateHandler errorStateHandler11 = new ErrorStateHandler(this.owner, continuation, 10);
                errorStateHandler11.cause = th;
                errorStateHandler11.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    /**
     * ResultKt.throwOnFailure rethrows only if obj is a failed Result. invoke passes
     * Unit.INSTANCE, so the branch goes on to write ERROR with null data and a null message,
     * carrying only cause. Example: caseIndex 4 with an IOException sets listState to ERROR
     * holding that IOException.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        // The index maps as follows: 0 fetchState, 1 loadState, 2 initiateState, 3 saveState, 4
        // listState, 5 deleteState, 6 syncState, 7 searchState, 8 detailState, 9 refreshState, and
        // anything else updateState. Changing this mapping breaks the pairing with
        // ResultCollector.
        switch (this.caseIndex) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // The data previously held by fetchState is replaced by null rather than kept, so
                // observers that read data on ERROR get null.
                this.owner.fetchState.setValue(new ViewState(ResourceStatus.ERROR, (BaseResponse) null, (String) null, this.cause));
                return unitValue;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                this.owner.loadState.setValue(new ViewState(ResourceStatus.ERROR, (BaseResponse) null, (String) null, this.cause));
                return unitValue;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                this.owner.initiateState.setValue(new ViewState(ResourceStatus.ERROR, (BaseResponse) null, (String) null, this.cause));
                return unitValue;
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                this.owner.saveState.setValue(new ViewState(ResourceStatus.ERROR, (BaseResponse) null, (String) null, this.cause));
                return unitValue;
            case 4:
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                this.owner.listState.setValue(new ViewState(ResourceStatus.ERROR, (BaseResponse) null, (String) null, this.cause));
                return unitValue;
            case 5:
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                this.owner.deleteState.setValue(new ViewState(ResourceStatus.ERROR, (BaseResponse) null, (String) null, this.cause));
                return unitValue;
            case 6:
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                this.owner.syncState.setValue(new ViewState(ResourceStatus.ERROR, (BaseResponse) null, (String) null, this.cause));
                return unitValue;
            case 7:
                CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                this.owner.searchState.setValue(new ViewState(ResourceStatus.ERROR, (BaseResponse) null, (String) null, this.cause));
                return unitValue;
            case 8:
                CoroutineSingletons coroutineSingletons9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                this.owner.detailState.setValue(new ViewState(ResourceStatus.ERROR, (BaseResponse) null, (String) null, this.cause));
                return unitValue;
            case 9:
                CoroutineSingletons coroutineSingletons10 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                this.owner.refreshState.setValue(new ViewState(ResourceStatus.ERROR, (BaseResponse) null, (String) null, this.cause));
                return unitValue;
            // Reached by index 10, which invoke uses for every out-of-range caseIndex, and by any
            // other value passed to a constructor.
            default:
                CoroutineSingletons coroutineSingletons11 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                this.owner.updateState.setValue(new ViewState(ResourceStatus.ERROR, (BaseResponse) null, (String) null, this.cause));
                return unitValue;
        }
    }
}
