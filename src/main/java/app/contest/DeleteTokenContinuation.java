/*
 * Coroutine body run with a SocketViewModel: it closes the view model's socket, then asks Firebase
 * Messaging to delete the device's registration token and attaches a ResultDispatcher built from
 * the view model and 17 as the completion listener. create makes a fresh copy bound to a new
 * completion, and invoke builds that copy and runs its body once with Unit.
 */
package app.contest;

import com.google.firebase.messaging.FirebaseMessaging;

import app.media.ResultDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;

public final class DeleteTokenContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SocketViewModel viewModel;
    public DeleteTokenContinuation(SocketViewModel viewModel, Continuation continuation1){
        super(2, continuation1);
        this.viewModel = viewModel;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        viewModel.socket.disconnect();
        // The deletion finishes later through the listener; this body does not wait for it and
        // returns Unit without suspending.
        FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(new ResultDispatcher(viewModel, 17));
        return Unit.INSTANCE;
    }
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DeleteTokenContinuation(this.viewModel, completion);
    }
    @Override
    public final Object invoke(Object value, Object completion) {
        return ((DeleteTokenContinuation) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

}
