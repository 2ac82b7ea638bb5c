package android.support.v4.media.session;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base of the one-shot actions that the app hands to dialogs.DialogHelper: z() is the action,
 * run when the dialog's positive button is pressed (the button id is not used). Written in Java so
 * that the Java actions (PermissionSettingsAction) can extend it too.
 */
public abstract class g_2 implements Function1<Integer, Unit> {
    public abstract void z();

    @Override
    public final Unit invoke(Integer which) {
        z();
        return Unit.INSTANCE;
    }
}
