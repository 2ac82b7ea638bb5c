/*
 * Catch handler for ContestViewModel flows that turns a thrown error into an ERROR ViewState on
 * one of eighteen state flows. invoke gets the collector, the Throwable and a continuation, makes
 * a fresh instance bound to that continuation with the matching kind, stores the Throwable in it
 * and runs its invokeSuspend straight away with Unit. invokeSuspend checks the result, then writes
 * a ViewState with ResourceStatus.ERROR, no data and the stored Throwable to the flow picked by
 * kind. Nothing here suspends, so invoke returns Unit, and one handler can serve many failures
 * because each failure gets its own instance.
 */
package app.contest;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import app.network.ResourceStatus;
import app.network.ViewState;

/**
 * Error branch for the ContestViewModel flows. kind chooses which state gets an ERROR ViewState with
 * the caught Throwable: 0 delete, 1 share, 2 load, 3 score, 4 filter, 5 overs, 6 report, 7 stats,
 * 8 leaderboard, 9 invite, 10 join, 11 leave, 12 search, 13 contests, 14 details, 15 prizes, 16
 * entries. 17 or any other value writes rules.
 */
public final class MultiErrorStateContinuation extends SuspendLambda implements FlowCatchAction {
    /**
     * Filled only on instances invoke creates, just before their invokeSuspend runs; an instance
     * built through a constructor keeps null, and its invokeSuspend would post ERROR with a null
     * Throwable.
     */
    public Throwable error;
    /**
     * Selects the target flow. invoke copies it for 0 to 16 and turns anything else into 17, so
     * once through invoke the value is always between 0 and 17.
     */
    public final int kind;
    /**
     * Shared by every instance invoke creates, so all errors land on this one ContestViewModel's
     * state flows.
     */
    public final ContestViewModel viewModel;
    /**
     * Arity 3 for SuspendLambda matches invoke's three arguments: collector, Throwable and
     * continuation.
     */
    public MultiErrorStateContinuation(ContestViewModel viewModel, Continuation continuation2, int kind){
        super(3,continuation2);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    /**
     * Form used when attaching the handler to a flow; the missing completion is supplied per
     * failure, since invoke builds a new instance bound to the continuation it receives.
     */
    public MultiErrorStateContinuation(ContestViewModel viewModel, int kind) {
        this(viewModel, null, kind);
    }

    @Override
    public final Object invoke(FlowCollector p0, Throwable p1, Continuation p2) {
        FlowCollector collector;
        Throwable error;
        Continuation continuation;
        Unit unit;
        MultiErrorStateContinuation c;
        // Every case repeats the same steps with its own number. A new state needs a case here and
        // one in invokeSuspend: a kind added only in invokeSuspend, say 18, would be rebuilt here
        // as 17 and write referralCheckState instead.
        switch(kind) {
            case 0:
                // p1 becomes the stored Throwable and p2 the completion of the new instance; the
                // kind passed to the constructor in each case is a literal, so it must stay in
                // step with the case label.
                collector = (FlowCollector) p0;
                error = (Throwable) p1;
                continuation = (Continuation) p2;
                // A new instance per failure keeps each Throwable and completion apart, so two
                // flows failing one after the other never share the error field, and the handler's
                // own fields are left as they were.
                c = new MultiErrorStateContinuation(viewModel, continuation, 0);
                c.error = error;
                unit = Unit.INSTANCE;
                // Called directly instead of resumed: with Unit as input throwOnFailure passes,
                // the flow is written before this line returns, and the Unit invokeSuspend gives
                // back is dropped in favour of the local one.
                c.invokeSuspend(unit);
                return unit;
            case 1:
                collector = (FlowCollector) p0;
                error = (Throwable) p1;
                continuation = (Continuation) p2;
                c = new MultiErrorStateContinuation(viewModel, continuation, 1);
                c.error = error;
                unit = Unit.INSTANCE;
                c.invokeSuspend(unit);
                return unit;
            case 2:
                collector = (FlowCollector) p0;
                error = (Throwable) p1;
                continuation = (Continuation) p2;
                c = new MultiErrorStateContinuation(viewModel, continuation, 2);
                c.error = error;
                unit = Unit.INSTANCE;
                c.invokeSuspend(unit);
                return unit;
            case 3:
                collector = (FlowCollector) p0;
                error = (Throwable) p1;
                continuation = (Continuation) p2;
                c = new MultiErrorStateContinuation(viewModel, continuation, 3);
                c.error = error;
                unit = Unit.INSTANCE;
                c.invokeSuspend(unit);
                return unit;
            case 4:
                collector = (FlowCollector) p0;
                error = (Throwable) p1;
                continuation = (Continuation) p2;
                c = new MultiErrorStateContinuation(viewModel, continuation, 4);
                c.error = error;
                unit = Unit.INSTANCE;
                c.invokeSuspend(unit);
                return unit;
            case 5:
                collector = (FlowCollector) p0;
                error = (Throwable) p1;
                continuation = (Continuation) p2;
                c = new MultiErrorStateContinuation(viewModel, continuation, 5);
                c.error = error;
                unit = Unit.INSTANCE;
                c.invokeSuspend(unit);
                return unit;
            case 6:
                collector = (FlowCollector) p0;
                error = (Throwable) p1;
                continuation = (Continuation) p2;
                c = new MultiErrorStateContinuation(viewModel, continuation, 6);
                c.error = error;
                unit = Unit.INSTANCE;
                c.invokeSuspend(unit);
                return unit;
            case 7:
                collector = (FlowCollector) p0;
                error = (Throwable) p1;
                continuation = (Continuation) p2;
                c = new MultiErrorStateContinuation(viewModel, continuation, 7);
                c.error = error;
                unit = Unit.INSTANCE;
                c.invokeSuspend(unit);
                return unit;
            case 8:
                collector = (FlowCollector) p0;
                error = (Throwable) p1;
                continuation = (Continuation) p2;
                 c = new MultiErrorStateContinuation(viewModel, continuation, 8);
                c.error = error;
                unit = Unit.INSTANCE;
                c.invokeSuspend(unit);
                return unit;
            case 9:
                collector = (FlowCollector) p0;
                error = (Throwable) p1;
                continuation = (Continuation) p2;
                c = new MultiErrorStateContinuation(viewModel, continuation, 9);
                c.error = error;
                unit = Unit.INSTANCE;
                c.invokeSuspend(unit);
                return unit;
            case 10:
                collector = (FlowCollector) p0;
                error = (Throwable) p1;
                continuation = (Continuation) p2;
                c = new MultiErrorStateContinuation(viewModel, continuation, 10);
                c.error = error;
                unit = Unit.INSTANCE;
                c.invokeSuspend(unit);
                return unit;
            case 11:
                collector = (FlowCollector) p0;
                error = (Throwable) p1;
                continuation = (Continuation) p2;
                c = new MultiErrorStateContinuation(viewModel, continuation, 11);
                c.error = error;
                unit = Unit.INSTANCE;
                c.invokeSuspend(unit);
                return unit;
            case 12:
                collector = (FlowCollector) p0;
                error = (Throwable) p1;
                continuation = (Continuation) p2;
                c = new MultiErrorStateContinuation(viewModel, continuation, 12);
                c.error = error;
                unit = Unit.INSTANCE;
                c.invokeSuspend(unit);
                return unit;
            case 13:
                collector = (FlowCollector) p0;
                error = (Throwable) p1;
                continuation = (Continuation) p2;
                c = new MultiErrorStateContinuation(viewModel, continuation, 13);
                c.error = error;
                unit = Unit.INSTANCE;
                c.invokeSuspend(unit);
                return unit;
            case 14:
                collector = (FlowCollector) p0;
                error = (Throwable) p1;
                continuation = (Continuation) p2;
                c = new MultiErrorStateContinuation(viewModel, continuation, 14);
                c.error = error;
                unit = Unit.INSTANCE;
                c.invokeSuspend(unit);
                return unit;
            case 15:
                collector = (FlowCollector) p0;
                error = (Throwable) p1;
                continuation = (Continuation) p2;
                c = new MultiErrorStateContinuation(viewModel, continuation, 15);
                c.error = error;
                unit = Unit.INSTANCE;
                c.invokeSuspend(unit);
                return unit;
            case 16:
                collector = (FlowCollector) p0;
                error = (Throwable) p1;
                continuation = (Continuation) p2;
                c = new MultiErrorStateContinuation(viewModel, continuation, 16);
                c.error = error;
                unit = Unit.INSTANCE;
                c.invokeSuspend(unit);
                return unit;
            // Negative kinds and kinds above 16 rebuild as 17. That copy takes the default branch
            // of invokeSuspend, so it writes referralCheckState.
            default:
                collector = (FlowCollector) p0;
                error = (Throwable) p1;
                continuation = (Continuation) p2;
                c = new MultiErrorStateContinuation(viewModel, continuation, 17);
                c.error = error;
                unit = Unit.INSTANCE;
                c.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        ContestViewModel holder = viewModel;
        // Going by the code, kinds map as: 0 fcmTokenState, 1 deleteAccountState, 2 profileState,
        // 3 referralUsersState, 4 rewardsState, 5 signupBonusState, 6 notificationsState, 7
        // signInOtpResendState, 8 phoneOtpResendState, 9 kycState, 10 profileUpdateState, 11
        // profilePicState, 12 gstNumberState, 13 contestsState, 14 signOutState, 15
        // phoneOtpCheckState, 16 signInOtpCheckState, and any other value referralCheckState.
        switch(kind) {
            case 0:
                CoroutineSingletons suspended0 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure throws only when result is a failed Result; then nothing is
                // written and the exception goes to the caller of invokeSuspend.
                ResultKt.throwOnFailure(result);
                // Read from the field rather than from invoke's arguments, which is why invoke
                // sets error on the new instance before calling this.
                Throwable error0 = this.error;
                // One failure writes exactly one flow. Example: a kind 0 handler on a failing flow
                // leaves fcmTokenState as ERROR, with null data and the Throwable in the last
                // slot, while the other seventeen flows are not touched by this call.
                holder.fcmTokenState.setValue(new ViewState(ResourceStatus.ERROR, null, null, error0));
                // Returning Unit instead of COROUTINE_SUSPENDED marks the body as finished in one
                // step, so there is nothing to resume later.
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons suspended1 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error1 = this.error;
                holder.deleteAccountState.setValue(new ViewState(ResourceStatus.ERROR, null, null, error1));
                return Unit.INSTANCE;
            case 2:
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error2 = this.error;
                holder.profileState.setValue(new ViewState(ResourceStatus.ERROR, null, null, error2));
                return Unit.INSTANCE;
            case 3:
                CoroutineSingletons suspended3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error3 = this.error;
                holder.referralUsersState.setValue(new ViewState(ResourceStatus.ERROR, null, null, error3));
                return Unit.INSTANCE;
            case 4:
                CoroutineSingletons suspended4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error4 = this.error;
                holder.rewardsState.setValue(new ViewState(ResourceStatus.ERROR, null, null, error4));
                return Unit.INSTANCE;
            case 5:
                CoroutineSingletons suspended5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error5 = this.error;
                holder.signupBonusState.setValue(new ViewState(ResourceStatus.ERROR, null, null, error5));
                return Unit.INSTANCE;
            case 6:
                CoroutineSingletons suspended6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error6 = this.error;
                holder.notificationsState.setValue(new ViewState(ResourceStatus.ERROR, null, null, error6));
                return Unit.INSTANCE;
            case 7:
                CoroutineSingletons suspended7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error7 = this.error;
                // Kinds 7, 8, 15 and 16 write four distinct OTP flows, so a failure in one resend
                // or check leaves the other three as they were.
                holder.signInOtpResendState.setValue(new ViewState(ResourceStatus.ERROR, null, null, error7));
                return Unit.INSTANCE;
            case 8:
                CoroutineSingletons suspended8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error8 = this.error;
                holder.phoneOtpResendState.setValue(new ViewState(ResourceStatus.ERROR, null, null, error8));
                return Unit.INSTANCE;
            case 9:
                CoroutineSingletons suspended9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error9 = this.error;
                holder.kycState.setValue(new ViewState(ResourceStatus.ERROR, null, null, error9));
                return Unit.INSTANCE;
            case 10:
                CoroutineSingletons suspended10 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error10 = this.error;
                holder.profileUpdateState.setValue(new ViewState(ResourceStatus.ERROR, null, null, error10));
                return Unit.INSTANCE;
            case 11:
                CoroutineSingletons suspended11 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error11 = this.error;
                holder.profilePicState.setValue(new ViewState(ResourceStatus.ERROR, null, null, error11));
                return Unit.INSTANCE;
            case 12:
                CoroutineSingletons suspended12 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error12 = this.error;
                holder.gstNumberState.setValue(new ViewState(ResourceStatus.ERROR, null, null, error12));
                return Unit.INSTANCE;
            case 13:
                CoroutineSingletons suspended13 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // Example trace: a handler made with kind 13 catches an exception; invoke builds a
                // kind 13 instance holding it, and this branch sets contestsState to ERROR with
                // that exception.
                Throwable error13 = this.error;
                holder.contestsState.setValue(new ViewState(ResourceStatus.ERROR, null, null, error13));
                return Unit.INSTANCE;
            case 14:
                CoroutineSingletons suspended14 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error14 = this.error;
                holder.signOutState.setValue(new ViewState(ResourceStatus.ERROR, null, null, error14));
                return Unit.INSTANCE;
            case 15:
                CoroutineSingletons suspended15 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error15 = this.error;
                holder.phoneOtpCheckState.setValue(new ViewState(ResourceStatus.ERROR, null, null, error15));
                return Unit.INSTANCE;
            case 16:
                CoroutineSingletons suspended16 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error16 = this.error;
                holder.signInOtpCheckState.setValue(new ViewState(ResourceStatus.ERROR, null, null, error16));
                return Unit.INSTANCE;
            // Also taken when invokeSuspend runs on an instance whose kind was set through a
            // constructor to any value outside 0 to 16 without passing through invoke, since the
            // switch treats all such values alike.
            default:
                CoroutineSingletons suspended17 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error17 = this.error;
                holder.referralCheckState.setValue(new ViewState(ResourceStatus.ERROR, null, null, error17));
                return Unit.INSTANCE;
        }
    }
}
