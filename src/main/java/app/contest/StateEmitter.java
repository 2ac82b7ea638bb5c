/*
 * Success-path collector for MatchViewModel flows: each emitted ViewState is unwrapped to its
 * data, cast to BaseResponse and republished as a fresh SUCCESS ViewState with a null error on the
 * state kind selects. The numbering matches ErrorStateContinuation, where kind 5 also targets
 * supportQueryState. emit never suspends and returns Unit.
 */
package app.contest;

import com.ixmeza.fantasy.models.BaseResponse;

import app.network.ResourceStatus;
import app.network.ViewState;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * Collector for successful results. kind picks which MatchViewModel state gets a SUCCESS ViewState.
 * Kinds 0 to 4 each map to one state, and any other kind writes supportQueryState.
 */
public final class StateEmitter implements FlowCollector {
    public final int kind;
    public final MatchViewModel viewModel;
    public StateEmitter(MatchViewModel viewModel, int i){
        this.kind = i;
        this.viewModel = viewModel;
    }
    @Override
    public final Object emit(Object value, @SuppressWarnings("unused") Continuation continuation) {
        // A value that is not a ViewState, or whose data is not a BaseResponse, throws
        // ClassCastException before any state is written.
        ViewState viewState = (ViewState) value;
        switch (kind) {
            case 0:
                // A null data passes the cast and is published as SUCCESS with null data.
                viewModel.promoCodeState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState.data, null, null));
                break;
            case 1:
                viewModel.stateCheckState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState.data, null, null));
                break;
            case 2:
                viewModel.appVersionState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState.data, null, null));
                break;
            case 3:
                viewModel.bannersState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState.data, null, null));
                break;
            case 4:
                viewModel.socialLinksState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState.data, null, null));
                break;
            default:
                viewModel.supportQueryState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState.data, null, null));
                break;
        }
        return Unit.INSTANCE;
    }
}
