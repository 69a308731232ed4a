/*
 * Saves the switch's state on every change as "yes" or "no" through saveSwitchState. It reads the
 * Switch stored at construction rather than the callback arguments, which is the same switch when
 * wired as in the settings dialog.
 */
package app.ui;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.mrayush.calculator.MainActivity;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Switch swtch;
    public final MainActivity activity;

    public SwitchCheckListener(Switch swtch, MainActivity activity) {
        this.swtch = swtch;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        Switch swtch = this.swtch;
        MainActivity activity = this.activity;
        activity.saveSwitchState(swtch.isChecked() ? "yes" : "no");
    }
}
