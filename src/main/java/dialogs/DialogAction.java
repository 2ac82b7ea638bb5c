/*
 * Lets a Java subclass act as the Kotlin (Int) -> Unit listener that the dialogs take, with the
 * button id dropped.
 */
package dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base of the one-shot actions that the app hands to dialogs.DialogHelper: onConfirm() is the action,
 * run when the dialog's positive button is pressed (the button id is not used). Written in Java so
 * that the Java actions (PermissionSettingsAction) can extend it too.
 */
public abstract class DialogAction implements Function1<Integer, Unit> {
    public abstract void onConfirm();

    @Override
    public final Unit invoke(Integer which) {
        onConfirm();
        return Unit.INSTANCE;
    }
}
