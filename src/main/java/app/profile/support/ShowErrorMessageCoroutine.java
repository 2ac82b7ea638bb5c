/*
 * Runs as a coroutine that shows a ProfileDetailsActivity's generic image error message in a
 * dialog. invoke builds a fresh instance through create for the given scope and continuation, then
 * runs its body straight away. The body never suspends and always yields Unit. The dialog appears
 * only when the activity's mContext is non-null and the message has a non-zero trimmed length.
 */
package app.profile.support;

import app.di.StringRes;
import dialogs.DialogHelper;

import com.ixmeza.fantasy.ui.base.BaseActivity;
import com.ixmeza.fantasy.ui.profile.ProfileDetailsActivity;

import helpers.Helpers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ShowErrorMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ProfileDetailsActivity activity;

    public ShowErrorMessageCoroutine(
            ProfileDetailsActivity activity,
            Continuation continuation
    ) {
        // Arity 2 matches Function2's two arguments, the scope and the continuation.
        super(2, continuation);

        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation2 = (Continuation) obj2;

        ShowErrorMessageCoroutine coroutine =
                (ShowErrorMessageCoroutine) create(
                        (CoroutineScope) obj, continuation2
                );

        Unit unit = Unit.INSTANCE;

        // Runs synchronously, and its return value is dropped because the body only ever returns
        // Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new ShowErrorMessageCoroutine(
                this.activity, continuation
        );
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons =
                CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the value passed in carries a failure, before any UI work happens.
        ResultKt.throwOnFailure(obj);

        ProfileDetailsActivity activity =
                this.activity;

        BaseActivity context =
                activity.mContext;

        String message =
                activity.getString(
                        StringRes.something_went_wrong_please_try_again_or_try_a_different_image
                );

        // Any of these failing skips the dialog silently, with no other fallback.
        if (context != null
                && message != null
                && Helpers.trimmedLength(message) != 0) {
            DialogHelper.showMessage(context, message);
        }

        return Unit.INSTANCE;
    }
}
