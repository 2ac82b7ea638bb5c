/*
 * Static helpers for reading Serializable extras from an Intent and for registering a back-gesture
 * callback. Each getter reads one key with the class-checked getSerializableExtra overload and
 * returns the value as a plain Serializable, so the caller casts it back. Four getters share the
 * key EXTRA_DATA and differ only in the class they expect, so the caller must pick the getter that
 * matches what the launching screen stored.
 */
package app.collector;

import android.content.Intent;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;


import com.ixmeza.fantasy.models.ContestModel;
import com.ixmeza.fantasy.models.MatchModel;
import com.ixmeza.fantasy.models.MatchStatisticsModel;
import com.ixmeza.fantasy.models.PredictionsData;
import com.ixmeza.fantasy.models.TransactionModel;
import com.ixmeza.fantasy.models.UserLoginModel;

import java.io.Serializable;

public abstract class IntentExtras {
    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback callback) {
        // The priority 1000000 is above the platform default of 0, so this callback is offered the
        // back event before default-priority callbacks.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static OnBackInvokedCallback asBackCallback(Object object) {
        // The cast throws ClassCastException when the object is not an OnBackInvokedCallback.
        return (OnBackInvokedCallback)object;
    }

    public static Serializable getContestExtra(Intent intent) {
        // The typed overload returns null when the key is absent or the stored value is not of the
        // given class.
        return intent.getSerializableExtra("EXTRA_DATA", ContestModel.class);
    }

    public static Serializable getMatchContestExtra(Intent intent) {
        return intent.getSerializableExtra("EXTRA_MATCH_CONTEST", ContestModel.class);
    }

    public static Serializable getMatchContestPredictionExtra(Intent intent) {
        return intent.getSerializableExtra("EXTRA_MATCH_CONTEST_PREDICTION", PredictionsData.class);
    }

    public static Serializable getMatchExtra(Intent intent) {
        return intent.getSerializableExtra("EXTRA_MATCH", MatchModel.class);
    }

    public static Serializable getMatchStatisticsExtra(Intent intent) {
        return intent.getSerializableExtra("EXTRA_DATA", MatchStatisticsModel.class);
    }

    public static Serializable getTransactionExtra(Intent intent) {
        return intent.getSerializableExtra("EXTRA_DATA", TransactionModel.class);
    }

    public static Serializable getUserLoginExtra(Intent intent) {
        return intent.getSerializableExtra("EXTRA_DATA", UserLoginModel.class);
    }
}
