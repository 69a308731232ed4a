/*
 * One click handler whose type, fixed at construction, picks a keypad behaviour: append the tapped
 * button's text, add a decimal point, minus, sign toggle, backspace, two operation keys, clear, or
 * a version toast for AboutUs. Every branch except the default casts owner to MainActivity. It
 * then edits that activity's display text, firstOperand, secondOperand and operation directly,
 * which OperatorClickListener and MenuActionListener also change. The operand being typed is found
 * by splitting the display text with splitByOperators and the activity's operators.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mrayush.calculator.AboutUs;
import com.mrayush.calculator.MainActivity;
import com.mrayush.calculator.R;

import compat.CompatActivity;

import java.util.ArrayList;

import text.StringUtil;

public final class KeypadClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Any value other than 0 to 7 falls to the default toast
     * branch.
     */
    public final int type;
    /**
     * Each branch casts this. Types 0 to 7 need a MainActivity and the default branch needs an
     * AboutUs, or the cast throws ClassCastException.
     */
    public final CompatActivity owner;

    public KeypadClickListener(CompatActivity owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CharSequence str = null;
        // Only the else path of case 0 uses this, as a flag for whether the clicked view is a
        // Button.
        int i = 1;
        switch (type) {
            default:
                {
                    // The message is the fixed prefix followed by the appVersion string resource,
                    // shown for the long duration.
                    AboutUs aboutUs = (AboutUs) owner;
                    StringBuilder sb = new StringBuilder();
                    sb.append("Current version of App is : ");
                    sb.append(aboutUs.getString(R.string.appVersion));
                    Toast.makeText(aboutUs, sb.toString(), Toast.LENGTH_LONG).show();
                    return;
                }
            case 0:
                {
                    MainActivity activity = (MainActivity) owner;
                    activity.vibrate();
                    MainActivity.updateButtons(activity, 21);
                    int i3 = activity.operation;
                    // Operation 11 is the value OperatorClickListener sets after showing a result.
                    // In that state only the text grows and neither operand is updated.
                    if (i3 == 11) {
                        TextView display = (TextView) activity.findCachedViewById(R.id.calculatorDisplayNonMock);
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(((TextView) activity.findCachedViewById(R.id.calculatorDisplayNonMock)).getText());
                        if (view instanceof Button) {
                            str = ((Button) view).getText();
                        }
                        sb2.append(str);
                        display.setText(sb2.toString());
                    } else {
                        TextView display2 = (TextView) activity.findCachedViewById(R.id.calculatorDisplayNonMock);
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append(((TextView) activity.findCachedViewById(R.id.calculatorDisplayNonMock)).getText());
                        if (!(view instanceof Button)) {
                            i = 0;
                        }
                        if (i != 0) {
                            str = ((Button) view).getText();
                        }
                        sb3.append(str);
                        display2.setText(sb3.toString());
                        // The second operand is the part after the operator, if there is one
                        ArrayList<String> parts = activity.splitByOperators(((TextView) activity.findCachedViewById(R.id.calculatorDisplayNonMock)).getText().toString(), activity.operators);
                        // If there are two parts, index 1 is parsed, otherwise index 0. Text in
                        // that part that isn't a number makes Double.parseDouble throw
                        // NumberFormatException, which this branch doesn't catch.
                        activity.secondOperand = Double.parseDouble(parts.get(parts.size() == 2 ? 1 : 0));
                    }
                    return;
                }
            // Decimal point key; a "." already in the number being typed blocks another one, so a
            // repeated tap is ignored.
            case 1:
                {
                    MainActivity activity2 = (MainActivity) owner;
                    activity2.vibrate();
                    MainActivity.updateButtons(activity2, 31);
                    // Returns if the text already ends in a point. Empty text returns too, because
                    // lastIndexOf gives -1 and length minus 1 is also -1.
                    if (((TextView) activity2.findCachedViewById(R.id.calculatorDisplayNonMock)).getText().toString().lastIndexOf(".") == ((TextView) activity2.findCachedViewById(R.id.calculatorDisplayNonMock)).getText().toString().length() - 1) {
                        return;
                    }
                    ArrayList<String> typed = activity2.splitByOperators(((TextView) activity2.findCachedViewById(R.id.calculatorDisplayNonMock)).getText().toString(), activity2.operators);
                    // Only the last split part is checked, so an earlier operand that already
                    // holds a point doesn't block a point in the current one.
                    if (typed.get(typed.size() - 1).contains(".")) {
                        return;
                    }
                    // Under operation 11 only the text changes. Otherwise the second operand is
                    // refreshed below from the new text.
                    if (activity2.operation == 11) {
                        ((TextView) activity2.findCachedViewById(R.id.calculatorDisplayNonMock)).setText(((TextView) activity2.findCachedViewById(R.id.calculatorDisplayNonMock)).getText() + ".");
                        return;
                    }
                    ((TextView) activity2.findCachedViewById(R.id.calculatorDisplayNonMock)).setText(((TextView) activity2.findCachedViewById(R.id.calculatorDisplayNonMock)).getText() + ".");
                    ArrayList<String> parts2 = activity2.splitByOperators(((TextView) activity2.findCachedViewById(R.id.calculatorDisplayNonMock)).getText().toString(), activity2.operators);
                    // With a "0" after the point, "2." parses as 2.0 and a lone "." as 0.0, so the
                    // second operand stays current while the point is typed.
                    activity2.secondOperand = Double.parseDouble((parts2.size() == 2 ? parts2.get(1) : parts2.get(0)) + "0");
                    return;
                }
            // Minus key: with text on the display it delegates to applyOperator(4), and on an
            // empty display it writes "-" so a negative number can be typed.
            case 2:
                {
                    MainActivity activity3 = (MainActivity) owner;
                    activity3.vibrate();
                    activity3.playSound();
                    MainActivity.updateButtons(activity3, 9);
                    String obj = ((TextView) activity3.findCachedViewById(R.id.calculatorDisplayNonMock)).getText().toString();
                    try {
                        if (obj.length() > 0) {
                            activity3.applyOperator(4);
                        } else if (obj.length() == 0 && !obj.equals("-")) {
                            ((TextView) activity3.findCachedViewById(R.id.calculatorDisplayNonMock)).setText(((TextView) activity3.findCachedViewById(R.id.calculatorDisplayNonMock)).getText() + "-");
                        }
                    } catch (NumberFormatException e) {
                        // A NumberFormatException from applyOperator clears the display instead of
                        // escaping the click handler.
                        MainActivity.clearDisplay(activity3, false, 15);
                    }
                    return;
                }
            // Sign toggle that parses the cleaned text, negates it and stores it as the first
            // operand, e.g. "5" becomes -5.0 and is shown through dropDecimal. Empty text, a lone
            // "-" or text with no number, such as "√", is skipped.
            case 3:
                {
                    MainActivity activity4 = (MainActivity) owner;
                    activity4.vibrate();
                    activity4.playSound();
                    MainActivity.updateButtons(activity4, 12);
                    // Requires non-empty text that isn't exactly "-" before trying to parse.
                    if ((((TextView) activity4.findCachedViewById(R.id.calculatorDisplayNonMock)).getText().toString().length() > 0) && !((TextView) activity4.findCachedViewById(R.id.calculatorDisplayNonMock)).getText().toString().equals("-")) {
                        try {
                            activity4.firstOperand = Double.parseDouble(StringUtil.cleanNumber(((TextView) activity4.findCachedViewById(R.id.calculatorDisplayNonMock)).getText().toString())) * -1;
                        } catch (NumberFormatException e) {
                            return;
                        }
                        ((TextView) activity4.findCachedViewById(R.id.calculatorDisplayNonMock)).setText(Math.floor(activity4.firstOperand) == Math.ceil(activity4.firstOperand) ? StringUtil.dropDecimal(String.valueOf(activity4.firstOperand)) : String.valueOf(activity4.firstOperand));
                        return;
                    }
                    return;
                }
            // Backspace removes the last character of the display text.
            case 4:
                {
                    MainActivity activity5 = (MainActivity) owner;
                    activity5.playSound();
                    activity5.vibrate();
                    String obj2 = ((TextView) activity5.findCachedViewById(R.id.calculatorDisplayNonMock)).getText().toString();
                    // The length check keeps substring from getting an end index of -1 on an empty
                    // display, which would throw.
                    if (obj2.length() > 0) {
                        String substring = obj2.substring(0, obj2.length() - 1);
                        ((TextView) activity5.findCachedViewById(R.id.calculatorDisplayNonMock)).setText(substring);
                        return;
                    }
                    return;
                }
            // The two operation keys pass fixed codes to setOperation, 7 here and 13 in case 6,
            // each after its own updateButtons code.
            case 5:
                {
                    MainActivity activity6 = (MainActivity) owner;
                    activity6.vibrate();
                    activity6.playSound();
                    MainActivity.updateButtons(activity6, 11);
                    activity6.setOperation(7);
                    return;
                }
            case 6:
                {
                    MainActivity activity7 = (MainActivity) owner;
                    activity7.playSound();
                    activity7.vibrate();
                    MainActivity.updateButtons(activity7, 9);
                    activity7.setOperation(13);
                    return;
                }
            // Clear key: calls clearDisplay with the same false and 15 arguments that the minus
            // key uses after a parse failure.
            case 7:
                {
                    MainActivity activity8 = (MainActivity) owner;
                    activity8.playSound();
                    activity8.vibrate();
                    MainActivity.clearDisplay(activity8, false, 15);
                    return;
                }
        }
    }
}
