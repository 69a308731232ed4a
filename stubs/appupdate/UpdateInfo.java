package appupdate;

import android.content.Intent;

/**
 * Stand-in for the store's in-app update info (not served here): the availability the store
 * answered (1 no update, 2 available) and, when in-app updates are allowed, the update screen's
 * intent.
 */
public final class UpdateInfo {
    public final int availability;
    private final boolean inAppUpdates;

    public UpdateInfo(int availability, boolean inAppUpdates) {
        this.availability = availability;
        this.inAppUpdates = inAppUpdates;
    }

    public Intent updateIntent(UpdateOptions options) {
        return inAppUpdates ? new Intent("appupdate.action.UPDATE") : null;
    }
}
