/*
 * Handles the result of an update-info request. It logs the availability and then takes one of
 * three paths: start the in-app update flow with an install-state callback attached, send the user
 * to openPlayStore, or report that the app is already up to date.
 */
package app.ui;

import android.content.IntentSender;
import android.util.Log;
import android.widget.Toast;

import com.mrayush.calculator.MainActivity;
import com.mrayush.calculator.R;

import appupdate.UpdateInfo;
import appupdate.UpdateOptions;
import callback.Callback;
import tasks.SuccessListener;

public final class AppUpdateCheckListener implements SuccessListener {
    public final MainActivity activity;
    public final Callback listener;
    public final boolean showToast;

    public AppUpdateCheckListener(MainActivity activity, Callback listener) {
        this.activity = activity;
        this.listener = listener;
        // This constructor always sets true, so the toast branches below always run for instances
        // built here.
        this.showToast = true;
    }

    @Override
    public final void onSuccess(Object info) {
        UpdateInfo updateInfo = (UpdateInfo) info;
        Log.e(activity.tag, String.valueOf(updateInfo.availability));
        // The callback is registered before startUpdateFlow, so state changes from the flow reach
        // the listener.
        if (updateInfo.availability == 2 && updateInfo.updateIntent(UpdateOptions.defaults()) != null) {
            InstallStateCallback stateCallback = new InstallStateCallback(listener);
            try {
                activity.appUpdateManager.registerListener(stateCallback);
                activity.appUpdateManager.startUpdateFlow(updateInfo, activity, activity.updateRequestCode);
            } catch (IntentSender.SendIntentException e) {
                // Removes the callback again when the flow can't start, so it isn't left attached.
                activity.appUpdateManager.unregisterListener(stateCallback);
                Log.e(activity.tag, "callInUpdate : " + e.getMessage());
            }
        } else if (updateInfo.availability == 2) {
            if (showToast) {
                Toast.makeText(activity, activity.getString(R.string.Open_Play_store), Toast.LENGTH_SHORT).show();
                activity.openPlayStore();
            }
        } else if (showToast) {
            Toast.makeText(activity, activity.getString(R.string.Already_update), Toast.LENGTH_SHORT).show();
        }
    }
}
