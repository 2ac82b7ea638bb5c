/*
 * Writes a SUCCESS view state into one of ResponseStateViewModel's flows for each value emitted to
 * it, keeping only the emitted value's data. caseIndex picks the flow with the same numbering
 * ErrorStateHandler uses, so a request's success and failure land in the same flow.
 */
package app.contest;

import com.ixmeza.fantasy.models.BaseResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import app.network.ResourceStatus;
import app.network.ViewState;

public final class ResultCollector implements FlowCollector {
    /**
     * Values 0 to 9 each have their own flow; any other value, negatives included, writes
     * updateState.
     */
    public final int caseIndex;
    public final ResponseStateViewModel owner;

    public ResultCollector(ResponseStateViewModel responsestateviewmodel, int i) {
        this.caseIndex = i;
        this.owner = responsestateviewmodel;
    }

    /**
     * Each emitted value must be a ViewState, or the cast throws ClassCastException and the
     * collecting flow fails; its data must be a BaseResponse or null. The emitted message and
     * error are dropped, so a SUCCESS written here always has a null message and a null error.
     * emit returns Unit without suspending, so the upstream resumes right after the write.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                ViewState viewState = (ViewState) obj;
                // Example: with caseIndex 0, emitting a ViewState whose data is response R sets
                // fetchState to SUCCESS with data R. A later emission replaces that value, so
                // observers see only the latest result.
                owner.fetchState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 1:
                ViewState viewState2 = (ViewState) obj;
                owner.loadState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState2.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 2:
                ViewState viewState3 = (ViewState) obj;
                owner.initiateState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState3.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 3:
                ViewState viewState4 = (ViewState) obj;
                owner.saveState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState4.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 4:
                ViewState viewState5 = (ViewState) obj;
                owner.listState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState5.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 5:
                ViewState viewState6 = (ViewState) obj;
                owner.deleteState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState6.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 6:
                ViewState viewState7 = (ViewState) obj;
                owner.syncState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState7.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 7:
                ViewState viewState8 = (ViewState) obj;
                owner.searchState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState8.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 8:
                ViewState viewState9 = (ViewState) obj;
                owner.detailState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState9.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            case 9:
                ViewState viewState10 = (ViewState) obj;
                owner.refreshState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState10.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
            // Matches ErrorStateHandler, whose default branch also writes updateState.
            default:
                ViewState viewState11 = (ViewState) obj;
                owner.updateState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState11.data, (String) null, (Throwable) null));
                return Unit.INSTANCE;
        }
    }
}
