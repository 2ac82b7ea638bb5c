package app.contest;

import com.google.firebase.messaging.FirebaseMessaging;

import app.media.DispatchHandler;
import kotlinx.coroutines.CoroutineScope;
import coroutines.SuspendLambda;
import functions.Function2;
import continuations.Continuation2;
import intrinsics.CoroutineSingletons;
import results.Results;
import units.UnitValue;

public final class DeleteTokenContinuation extends SuspendLambda implements Function2 {
    public final SocketViewModel viewModel;
    public DeleteTokenContinuation(SocketViewModel viewModel, Continuation2 continuation1){
        super(2, continuation1);
        this.viewModel = viewModel;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Results.throwOnFailure(result);
        // The socket is disconnected first, then the messaging token is deleted. The deletion
        // completes asynchronously and its result goes to the DispatchHandler.
        viewModel.socket.disconnect();
        FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(new DispatchHandler(viewModel, 17));
        return UnitValue.INSTANCE;
    }
    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new DeleteTokenContinuation(this.viewModel, completion);
    }
    @Override
    public final Object invoke(Object value, Object completion) {
        // Each call builds a fresh instance bound to the given completion and runs it once with
        // Unit.
        return ((DeleteTokenContinuation) create((CoroutineScope) value, (Continuation2) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

}
