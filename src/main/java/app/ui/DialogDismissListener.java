/*
 * Click handler for a dialog's close control. It gives the activity's sound and vibration
 * feedback, then dismisses the dialog passed at construction.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.mrayush.calculator.MainActivity;

public final class DialogDismissListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public DialogDismissListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        Dialog dialog = this.dialog;
        activity.playSound();
        activity.vibrate();
        dialog.dismiss();
    }
}
