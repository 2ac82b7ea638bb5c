/*
 * Writes a SUCCESS view state into one of eighteen ContestViewModel flows for each value emitted,
 * choosing the flow by caseIndex. Only the emitted ViewState's data carries over; the message and
 * error are cleared to null.
 */
package app.contest;

import com.ixmeza.fantasy.models.BaseResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import app.network.ResourceStatus;
import app.network.ViewState;

public final class SuccessCollector implements FlowCollector {
    /**
     * Final and set once, so a given collector writes the same flow for its whole life.
     */
    public final int caseIndex;
    /**
     * Owns the target flows. Every collector built with the same view model writes to the same
     * flow instances.
     */
    public final ContestViewModel owner;

    public SuccessCollector(ContestViewModel contestviewmodel, int i) {
        this.caseIndex = i;
        this.owner = contestviewmodel;
    }

    /**
     * The cast needs a ViewState; anything else throws ClassCastException out of emit and fails
     * the collecting flow. The data cast needs a BaseResponse or null. MutableStateFlow skips a
     * value equal to its current one, so whether a repeated identical result re-notifies observers
     * depends on how ViewState defines equality.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Indices 0 to 16 each map to their own state, the same one MultiErrorStateContinuation
        // writes for that index. Any other value, negatives included, falls to default and writes
        // referralCheckState. Renumbering a case changes which state every existing caller updates.
        switch (this.caseIndex) {
            case 0:
                ViewState viewState = (ViewState) obj;
                // Example: a collector built with index 0 that receives a ViewState holding
                // response R sets fcmTokenState to SUCCESS with data R, a null message and a null
                // error, replacing whatever the flow held before.
                owner.fcmTokenState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 1:
                ViewState viewState2 = (ViewState) obj;
                owner.deleteAccountState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState2.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 2:
                ViewState viewState3 = (ViewState) obj;
                owner.profileState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState3.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 3:
                ViewState viewState4 = (ViewState) obj;
                owner.referralUsersState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState4.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 4:
                ViewState viewState5 = (ViewState) obj;
                owner.rewardsState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState5.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 5:
                ViewState viewState6 = (ViewState) obj;
                owner.signupBonusState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState6.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 6:
                ViewState viewState7 = (ViewState) obj;
                owner.notificationsState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState7.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 7:
                ViewState viewState8 = (ViewState) obj;
                owner.signInOtpResendState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState8.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 8:
                ViewState viewState9 = (ViewState) obj;
                owner.phoneOtpResendState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState9.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 9:
                ViewState viewState10 = (ViewState) obj;
                owner.kycState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState10.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            // Indices 10 to 16 continue the list. A new target flow needs its own case before
            // default, because any unlisted index is taken by referralCheckState.
            case 10:
                ViewState viewState11 = (ViewState) obj;
                owner.profileUpdateState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState11.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 11:
                ViewState viewState12 = (ViewState) obj;
                owner.profilePicState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState12.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 12:
                ViewState viewState13 = (ViewState) obj;
                owner.gstNumberState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState13.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 13:
                ViewState viewState14 = (ViewState) obj;
                owner.contestsState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState14.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 14:
                ViewState viewState15 = (ViewState) obj;
                owner.signOutState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState15.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 15:
                ViewState viewState16 = (ViewState) obj;
                owner.phoneOtpCheckState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState16.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 16:
                ViewState viewState17 = (ViewState) obj;
                owner.signInOtpCheckState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState17.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            // A wrong index such as 17 or 42 raises no error; it silently becomes a
            // referralCheckState update.
            default:
                ViewState viewState18 = (ViewState) obj;
                owner.referralCheckState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState18.data, (String) null, (Throwable) null));
                // Returning Unit rather than COROUTINE_SUSPENDED tells the caller that emit has
                // completed, so the upstream producer continues immediately.
                return Unit.INSTANCE;
        }
    }
}
