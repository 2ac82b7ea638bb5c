package android.support.v4.media.session

/**
 * Base of the one-shot actions that the app hands to dialogs.DialogHelper: z() is the action,
 * run when the dialog's positive button is pressed (the button id is not used).
 */
abstract class g_2 : (Int) -> Unit {
    abstract fun z()

    override fun invoke(which: Int) = z()
}
