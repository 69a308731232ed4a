package appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import java.util.ArrayList;
import java.util.List;

import listener.StateListener;
import tasks.SuccessListener;

/**
 * Stand-in for the store's in-app update service (not served here). The store's answer is "no
 * update" (availability 1, in-app updates off) unless a test's own call sets the fields.
 */
public class UpdateManager {
    public static final Integer DOWNLOADED = 11;

    public int availability = 1;
    public boolean inAppUpdates;
    private final List<StateListener> listeners = new ArrayList<>();

    public UpdateManager(Context context) {}

    public void requestUpdateInfo(SuccessListener listener) {
        listener.onSuccess(new UpdateInfo(availability, inAppUpdates));
    }

    public void registerListener(StateListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(StateListener listener) {
        listeners.remove(listener);
    }

    /** Starts the update screen for result, then reports the download to each listener. */
    public void startUpdateFlow(UpdateInfo info, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        activity.startActivityForResult(info.updateIntent(UpdateOptions.defaults()), requestCode);
        for (StateListener listener : new ArrayList<>(listeners)) {
            listener.onStateUpdate(DOWNLOADED);
        }
    }

    /** Installs the downloaded update: the store then has none to offer. */
    public void completeUpdate() {
        availability = 1;
    }
}
