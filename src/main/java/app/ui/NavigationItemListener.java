/*
 * Dispatches navigation menu selections by item id. It can start the AboutUs activity, show a
 * language list handled by LanguageChoiceListener, build a settings dialog, or request update info
 * with a callback. Every selection returns true and so counts as handled, even an id that matches
 * no branch.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Switch;

import appupdate.UpdateManager;

import com.google.android.material.navigation.NavigationView;
import com.mrayush.calculator.AboutUs;
import com.mrayush.calculator.MainActivity;
import com.mrayush.calculator.R;

/**
 * Handles the navigation menu's items: About us, Language, Settings and Check for update.
 */
public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public NavigationItemListener(MainActivity activity) { this.activity = activity; }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        MainActivity activity = this.activity;
        int id = item.getItemId();
        if (id == R.id.aboutUs) {
            activity.startActivity(new Intent(activity, AboutUs.class));
        } else if (id == R.id.language) {
            // A checked index of -1 preselects nothing. The list positions 0 and 1 are the indexes
            // LanguageChoiceListener maps to locales.
            new AlertDialog.Builder(activity).setTitle(R.string.language).setSingleChoiceItems(new String[]{"English", "हिन्दी"}, -1, new LanguageChoiceListener(activity)).show();
        } else if (id == R.id.settings) {
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.settings);
            Switch swtch = dialog.findViewById(R.id.soundSwitch);
            // The switch gets its saved state before its listener is attached, so this initial
            // setChecked doesn't trigger a save.
            swtch.setChecked(activity.isSwitchOn());
            swtch.setOnCheckedChangeListener(new SwitchCheckListener(swtch, activity));
            // The close control goes through DialogDismissListener, which plays the feedback
            // before dismissing.
            dialog.findViewById(R.id.close).setOnClickListener(new DialogDismissListener(activity, dialog));
            dialog.show();
        } else if (id == R.id.checkForUpdate) {
            // The Restart button shows once the update has downloaded.
            activity.appUpdateManager.requestUpdateInfo(new AppUpdateCheckListener(activity, state -> {
                // Calling equals on the constant first keeps a null state from throwing.
                if (UpdateManager.DOWNLOADED.equals(state)) {
                    activity.findCachedViewById(R.id.restart).setVisibility(View.VISIBLE);
                }
            }));
        }
        return true;
    }
}
