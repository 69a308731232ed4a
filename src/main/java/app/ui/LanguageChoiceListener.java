/*
 * Applies a choice from the language list. Index 0 sets the "en" locale and index 1 sets "hi", and
 * each then recreates the activity so the change shows. Any other index changes nothing, and the
 * dialog is dismissed in every case.
 */
package app.ui;

import android.content.DialogInterface;

import com.mrayush.calculator.MainActivity;

public final class LanguageChoiceListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public LanguageChoiceListener(MainActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        if (which != 0) {
            if (which == 1) {
                activity.setLocale("hi");
                activity.recreate();
            }
        } else {
            activity.setLocale("en");
            activity.recreate();
        }
        dialog.dismiss();
    }
}
