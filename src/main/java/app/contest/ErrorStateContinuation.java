/*
 * Turns a thrown error into an ERROR state on a view model. invoke receives the collector, the
 * caught Throwable and a continuation, builds a new instance with that continuation and the
 * matching kind, stores the Throwable on it and runs its invokeSuspend at once with Unit.
 * invokeSuspend then writes a ViewState with ResourceStatus.ERROR, null data and that Throwable to
 * the state picked by kind. Nothing suspends, so invoke returns Unit on every path, and each
 * failure gets its own instance.
 */
package app.contest;

import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import app.network.ResourceStatus;
import app.network.ViewState;

/**
 * Error branch for flows. kind chooses which view model state receives an ERROR ViewState carrying
 * the caught Throwable. Kinds 0 to 5 need a MatchViewModel. Any other kind needs a SocketViewModel2,
 * or the cast throws ClassCastException.
 */
public final class ErrorStateContinuation extends SuspendLambda implements FlowCatchAction {
    /**
     * Set only on the instances invoke creates; one built through a constructor keeps null here.
     */
    public Throwable error;
    /**
     * Carried unchanged into each instance invoke builds for 0 to 5; any other value is rebuilt as
     * 6.
     */
    public final int kind;
    public final ViewModel viewModel;
    /**
     * The 3 passed to SuspendLambda is the arity, matching invoke's collector, Throwable and
     * continuation.
     */
    public ErrorStateContinuation(ViewModel viewModel, Continuation continuation, int i) {
        super(3, continuation);
        kind = i;
        this.viewModel = viewModel;
    }

    /**
     * Form used when wiring up a flow; its null completion does not matter for the error path,
     * since invoke runs the work on a new instance bound to the continuation it is given.
     */
    public ErrorStateContinuation(ViewModel viewModel, int i) {
        this(viewModel, null, i);
    }

    @Override
    public final Object invoke(FlowCollector p0, Throwable p1, Continuation p2) {
        ErrorStateContinuation next;
        FlowCollector collector;
        Throwable error;
        Continuation continuation;
        Unit unit;
        // Each cast to MatchViewModel or SocketViewModel2 is evaluated before the new instance
        // exists, so a mismatched view model fails here and no state is written.
        switch(kind){
            case 0:
                collector = (FlowCollector) p0;
                error = (Throwable) p1;
                continuation = (Continuation) p2;
                next = new ErrorStateContinuation((MatchViewModel) viewModel, continuation, 0);
                next.error = error;
                unit = Unit.INSTANCE;
                // Run directly rather than resumed through the continuation; because the body
                // returns without suspending, the state is already written when invoke returns.
                next.invokeSuspend(unit);
                return unit;
            case 1:
                collector = (FlowCollector) p0;
                error = (Throwable) p1;
                continuation = (Continuation) p2;
                next = new ErrorStateContinuation((MatchViewModel) viewModel, continuation, 1);
                next.error = error;
                unit = Unit.INSTANCE;
                next.invokeSuspend(unit);
                return unit;
            case 2:
                collector = (FlowCollector) p0;
                error = (Throwable) p1;
                continuation = (Continuation) p2;
                next = new ErrorStateContinuation((MatchViewModel) viewModel, continuation, 2);
                next.error = error;
                unit = Unit.INSTANCE;
                next.invokeSuspend(unit);
                return unit;
            case 3:
                collector = (FlowCollector) p0;
                error = (Throwable) p1;
                continuation = (Continuation) p2;
                next = new ErrorStateContinuation((MatchViewModel) viewModel, continuation, 3);
                next.error = error;
                unit = Unit.INSTANCE;
                next.invokeSuspend(unit);
                return unit;
            case 4:
                collector = (FlowCollector) p0;
                error = (Throwable) p1;
                continuation = (Continuation) p2;
                next = new ErrorStateContinuation((MatchViewModel) viewModel, continuation, 4);
                next.error = error;
                unit = Unit.INSTANCE;
                next.invokeSuspend(unit);
                return unit;
            case 5:
                collector = (FlowCollector) p0;
                error = (Throwable) p1;
                continuation = (Continuation) p2;
                next = new ErrorStateContinuation((MatchViewModel) viewModel, continuation, 5);
                next.error = error;
                unit = Unit.INSTANCE;
                next.invokeSuspend(unit);
                return unit;
            default:
                collector = (FlowCollector) p0;
                error = (Throwable) p1;
                continuation = (Continuation) p2;
                // Example: kind 9 is rebuilt as 6, and 6 also falls to the default branch of
                // invokeSuspend, so both write lastState.
                next = new ErrorStateContinuation((SocketViewModel2) viewModel, continuation, 6);
                next.error = error;
                unit = Unit.INSTANCE;
                next.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        ViewModel pageHolder = viewModel;
        // result is Unit when called from invoke; throwOnFailure only throws for a failed Result,
        // in which case no state is written.
        switch(kind) {
            case 0:
                CoroutineSingletons suspended0 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // The data slot stays null here; StateEmitter fills it for SUCCESS with the same
                // kind numbering, so kind 0 here and kind 0 there both target promoCodeState.
                Throwable error = this.error;
                ((MatchViewModel) pageHolder).promoCodeState.setValue(new ViewState(ResourceStatus.ERROR, null, null, error));
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons suspended1 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error1 = this.error;
                ((MatchViewModel) pageHolder).stateCheckState.setValue(new ViewState(ResourceStatus.ERROR, null, null, error1));
                return Unit.INSTANCE;
            case 2:
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error2 = this.error;
                ((MatchViewModel) pageHolder).appVersionState.setValue(new ViewState(ResourceStatus.ERROR, null, null, error2));
                return Unit.INSTANCE;
            case 3:
                CoroutineSingletons suspended3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error3 = this.error;
                ((MatchViewModel) pageHolder).bannersState.setValue(new ViewState(ResourceStatus.ERROR, null, null, error3));
                return Unit.INSTANCE;
            case 4:
                CoroutineSingletons suspended4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error4 = this.error;
                ((MatchViewModel) pageHolder).socialLinksState.setValue(new ViewState(ResourceStatus.ERROR, null, null, error4));
                return Unit.INSTANCE;
            case 5:
                CoroutineSingletons suspended5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error5 = this.error;
                ((MatchViewModel) pageHolder).supportQueryState.setValue(new ViewState(ResourceStatus.ERROR, null, null, error5));
                return Unit.INSTANCE;
            default:
                // No separate case 6 exists, so the kind 6 that invoke builds relies on this
                // branch; adding a case 6 above would change where those errors go.
                CoroutineSingletons suspended6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error6 = this.error;
                ((SocketViewModel2) pageHolder).lastState.setValue(new ViewState(ResourceStatus.ERROR, null, null, error6));
                return Unit.INSTANCE;
        }
    }
}
