package app.contest;

import com.ixmeza.fantasy.models.BaseResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import app.network.ResourceStatus;
import app.network.ViewState;

/**
 * Turns each emitted ViewState into a SUCCESS state on one field of owner. caseIndex picks that
 * field and is fixed at construction, so each target state needs its own instance.
 */
public final class SuccessCollector implements FlowCollector {
    public final int caseIndex;
    public final ContestViewModel owner;

    public SuccessCollector(ContestViewModel contestviewmodel, int i) {
        this.caseIndex = i;
        this.owner = contestviewmodel;
    }

    /**
     * Only data is carried over. The incoming status, message and error are dropped and the status
     * is forced to SUCCESS, so anything upstream emits is shown as success. A value that is not a
     * ViewState fails the cast with ClassCastException. Always returns Unit without suspending.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Indices 0 to 16 each map to their own state, the same one MultiErrorStateContinuation
        // writes for that index. Any other value, negatives included, falls to default and writes
        // contestRulesState. Renumbering a case changes which state every existing caller updates.
        switch (this.caseIndex) {
            case 0:
                ViewState viewState = (ViewState) obj;
                owner.contestDeleteState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 1:
                ViewState viewState2 = (ViewState) obj;
                owner.contestShareState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState2.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 2:
                ViewState viewState3 = (ViewState) obj;
                owner.contestLoadState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState3.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 3:
                ViewState viewState4 = (ViewState) obj;
                owner.contestScoreState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState4.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 4:
                ViewState viewState5 = (ViewState) obj;
                owner.contestFilterState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState5.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 5:
                ViewState viewState6 = (ViewState) obj;
                owner.contestOversState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState6.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 6:
                ViewState viewState7 = (ViewState) obj;
                owner.contestReportState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState7.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 7:
                ViewState viewState8 = (ViewState) obj;
                owner.contestStatsState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState8.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 8:
                ViewState viewState9 = (ViewState) obj;
                owner.contestLeaderboardState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState9.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 9:
                ViewState viewState10 = (ViewState) obj;
                owner.contestInviteState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState10.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 10:
                ViewState viewState11 = (ViewState) obj;
                owner.contestJoinState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState11.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 11:
                ViewState viewState12 = (ViewState) obj;
                owner.contestLeaveState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState12.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 12:
                ViewState viewState13 = (ViewState) obj;
                owner.contestSearchState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState13.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 13:
                ViewState viewState14 = (ViewState) obj;
                owner.contestsState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState14.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 14:
                ViewState viewState15 = (ViewState) obj;
                owner.contestDetailsState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState15.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 15:
                ViewState viewState16 = (ViewState) obj;
                owner.contestPrizesState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState16.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 16:
                ViewState viewState17 = (ViewState) obj;
                owner.contestEntriesState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState17.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            // Reached for 17 and for every index not listed above.
            default:
                ViewState viewState18 = (ViewState) obj;
                owner.contestRulesState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState18.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
        }
    }
}
