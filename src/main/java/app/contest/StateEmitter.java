package app.contest;

import com.ixmeza.fantasy.models.BaseResponse;

import app.network.ResourceStatus;
import app.network.ViewState;
import kotlinx.coroutines.flow.FlowCollector;
import continuations.Continuation2;
import units.UnitValue;

/**
 * Collector for successful results. kind picks which PageHolder state gets a SUCCESS ViewState.
 * Kinds 0 to 4 each map to one state, and any other kind writes historyState.
 */
public final class StateEmitter implements FlowCollector {
    public final int kind;
    public final PageHolder viewModel;
    public StateEmitter(PageHolder viewModel, int i){
        this.kind = i;
        this.viewModel = viewModel;
    }
    @Override
    public final Object emit(Object value, @SuppressWarnings("unused") Continuation2 continuation) {
        // The value must be a ViewState whose data is a BaseResponse, or a cast throws
        // ClassCastException. Only data is carried over. The other fields of the incoming state
        // are replaced with null.
        ViewState viewState = (ViewState) value;
        switch (kind) {
            case 0:
                viewModel.overviewState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState.data, null, null));
                break;
            case 1:
                viewModel.statsState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState.data, null, null));
                break;
            case 2:
                viewModel.scoreState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState.data, null, null));
                break;
            case 3:
                viewModel.summaryState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState.data, null, null));
                break;
            case 4:
                viewModel.detailState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState.data, null, null));
                break;
            default:
                viewModel.historyState.setValue(new ViewState(ResourceStatus.SUCCESS, (BaseResponse) viewState.data, null, null));
                break;
        }
        return UnitValue.INSTANCE;
    }
}
