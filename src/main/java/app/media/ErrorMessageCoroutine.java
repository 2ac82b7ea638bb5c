/*
 * Kotlin coroutine body bound to a VerifyAccountActivity that shows a generic "try again or use a
 * different image" message dialog. create makes a new instance for each launch, invoke runs that
 * copy straight through because the body never suspends, and invokeSuspend checks the resume
 * result before showing the message.
 */
package app.media;

import com.ixmeza.fantasy.ui.accountVerification.VerifyAccountActivity;
import com.ixmeza.fantasy.ui.base.BaseActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import app.di.StringRes;

import dialogs.DialogHelper;

import helpers.Helpers;

public final class ErrorMessageCoroutine
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final VerifyAccountActivity activity;

    public ErrorMessageCoroutine(VerifyAccountActivity verifyAccountActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = verifyAccountActivity;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        ErrorMessageCoroutine errorMessageCoroutine = new ErrorMessageCoroutine(this.activity, continuation);
        return errorMessageCoroutine;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Each call works on a fresh copy from create, so one launch's state is never carried into
        // another.
        ErrorMessageCoroutine errorMessageCoroutine = (ErrorMessageCoroutine)this.create(object, (Continuation)object2);
        Unit unit = Unit.INSTANCE;
        errorMessageCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so no dialog is shown in that case.
        ResultKt.throwOnFailure(object);
        BaseActivity baseActivity = this.activity.mContext;
        String string = this.activity.getString(StringRes.something_went_wrong_please_try_again_or_try_a_different_image);
        // The dialog is skipped when the activity has no mContext, the string is null, or
        // Helpers.trimmedLength reports 0 for it.
        if (baseActivity != null && string != null && Helpers.trimmedLength(string) != 0) {
            DialogHelper.showMessage(baseActivity, string);
        }
        return Unit.INSTANCE;
    }
}
