/*
 * Click handler for a group of calculator keys in which action, fixed at construction, selects the
 * operation code sent to the activity's setOperation. Actions 0 to 6 first give vibration and
 * sound feedback, then call updateButtons with a button-state code and then setOperation. Any
 * other action value finishes an app update through completeUpdate instead, with no feedback.
 */
package app.ui;

import android.view.View;

import com.mrayush.calculator.MainActivity;

public final class MenuActionListener implements View.OnClickListener {
    /**
     * Values 0 to 6 map to operation codes 9, 2, 3, 6, 16, 12 and 15. Any other value is the
     * update-completion action.
     */
    public final int action;
    public final MainActivity activity;

    public MenuActionListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // This path makes no vibration, sound or updateButtons call.
            default: {
                activity.appUpdateManager.completeUpdate();
                return;
            }
            // Actions 0 to 2 use updateButtons code 13, actions 3 and 4 use 11, and actions 5 and
            // 6 use 9. These match the codes OperatorClickListener passes for its operator keys.
            case 0:
                {
                    MainActivity activity2 = this.activity;
                    activity2.vibrate();
                    activity2.playSound();
                    MainActivity.updateButtons(activity2, 13);
                    activity2.setOperation(9);
                    return;
                }
            case 1:
                {
                    MainActivity activity3 = this.activity;
                    activity3.vibrate();
                    activity3.playSound();
                    MainActivity.updateButtons(activity3, 13);
                    activity3.setOperation(2);
                    return;
                }
            case 2:
                {
                    MainActivity activity4 = this.activity;
                    activity4.vibrate();
                    activity4.playSound();
                    MainActivity.updateButtons(activity4, 13);
                    activity4.setOperation(3);
                    return;
                }
            case 3:
                {
                    MainActivity activity5 = this.activity;
                    activity5.vibrate();
                    activity5.playSound();
                    MainActivity.updateButtons(activity5, 11);
                    activity5.setOperation(6);
                    return;
                }
            case 4:
                {
                    MainActivity activity6 = this.activity;
                    activity6.vibrate();
                    activity6.playSound();
                    MainActivity.updateButtons(activity6, 11);
                    activity6.setOperation(16);
                    return;
                }
            case 5:
                {
                    MainActivity activity7 = this.activity;
                    activity7.playSound();
                    activity7.vibrate();
                    MainActivity.updateButtons(activity7, 9);
                    activity7.setOperation(12);
                    return;
                }
            case 6:
                {
                    MainActivity activity8 = this.activity;
                    activity8.playSound();
                    activity8.vibrate();
                    MainActivity.updateButtons(activity8, 9);
                    activity8.setOperation(15);
                    return;
                }
        }
    }
}
