/*
 * Kotlin no-argument callback that runs one navigation step on a BaseActivity and always returns
 * Unit.INSTANCE. Action 0 shows a dialog on the activity's context, and 1 opens a settings screen
 * picked by locationState. Any other code restarts at LoginActivity.
 */
package app.observers;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ixmeza.fantasy.ui.base.BaseActivity;
import com.ixmeza.fantasy.ui.login.LoginActivity;

import dialogs.DialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each instance carries one fixed action code, chosen at construction and read when invoke() runs.
 */
public final class ActivityNavigationAction implements Function0<Unit> {

    public final BaseActivity<?> activity;
    public final int action;

    public ActivityNavigationAction(BaseActivity<?> baseActivity, int i) {
        action = i;
        activity = baseActivity;
    }

    @Override
    public final Unit invoke() {
        Intent intent;

        switch (action) {
            case 0:
                BaseActivity<?> baseActivity = activity;
                DialogHelper.show(baseActivity.mContext);
                break;
            case 1:
                // locationState 1 opens this app's details page, built from its package name, and
                // 2 opens the location source settings. Any other value does nothing.
                if (activity.locationState == 1) {
                    intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri fromParts = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(fromParts);
                    activity.startActivity(intent);
                } else if (activity.locationState == 2) {
                    intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivity(intent);
                } else {
                    break;
                }
                break;
            default:
                BaseActivity<?> baseActivity2 = activity;
                intent = new Intent(baseActivity2.mContext, LoginActivity.class);
                intent.setFlags(268468224);
                activity.startActivity(intent);
                // finishAffinity also finishes the activities below this one in the task that
                // share its affinity, so Back does not return to them.
                activity.finishAffinity();
        }
        return Unit.INSTANCE;
    }
}
