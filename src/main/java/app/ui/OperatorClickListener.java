/*
 * Click handler whose action, fixed at construction, picks a calculator key. The keys are three
 * operation keys, equals, a key that enters 3.14, and two more operation keys, and any other
 * action opens a web page. The equals branch reads the MainActivity's operation code and gets
 * results through calculate(). It writes the answer to the display and usually resets the shared
 * state to firstOperand = answer, secondOperand = 0.0 and operation 11, so the next entry builds
 * on the answer. Long answers also go to an alert while the display shows scientific notation, and
 * a zero divisor clears everything.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.mrayush.calculator.MainActivity;
import com.mrayush.calculator.OperationName;
import com.mrayush.calculator.R;

import text.StringUtil;

public final class OperatorClickListener implements View.OnClickListener {
    /**
     * Values 0 to 6 select the branches below, and any other value opens the web page.
     */
    public final int action;
    public final MainActivity activity;

    public OperatorClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            default:
                {
                    MainActivity activity = this.activity;
                    activity.playSound();
                    activity.vibrate();
                    // An ACTION_VIEW intent lets the system choose the app that handles the
                    // address.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://code.example/calculator"));
                    activity.startActivity(intent);
                    return;
                }
            case 0:
                {
                    MainActivity activity2 = this.activity;
                    activity2.playSound();
                    activity2.vibrate();
                    MainActivity.updateButtons(activity2, 13);
                    activity2.setOperation(10);
                    return;
                }
            case 1:
                {
                    MainActivity activity3 = this.activity;
                    activity3.vibrate();
                    activity3.playSound();
                    MainActivity.updateButtons(activity3, 13);
                    activity3.setOperation(1);
                    return;
                }
            case 2:
                {
                    MainActivity activity4 = this.activity;
                    activity4.vibrate();
                    activity4.playSound();
                    MainActivity.updateButtons(activity4, 13);
                    activity4.setOperation(5);
                    return;
                }
            case 3:
                {
                    // True when the result is whole, so dropDecimal trims it before display.
                    boolean z;
                    MainActivity activity5 = this.activity;
                    activity5.playSound();
                    activity5.vibrate();
                    try {
                        int i6 = activity5.operation;
                        // These codes always display and store the result and set operation 11.
                        // That value then fails the check for 8 and reaches the length check
                        // below, which calls calculate() again under operation 11.
                        if (i6 == 6 || i6 == 12 || i6 == 13 || i6 == 14 || i6 == 15 || i6 == 7 || i6 == 16) {
                            // calculate() is called again for each use instead of being cached, so
                            // the shown text and the stored operand agree only if every call
                            // returns the same value.
                            if (Math.floor(activity5.calculate()) == Math.ceil(activity5.calculate())) {
                                z = true;
                            } else {
                                z = false;
                            }
                            ((TextView) activity5.findCachedViewById(R.id.calculatorDisplayNonMock)).setText(z ? StringUtil.dropDecimal(String.valueOf(activity5.calculate())) : String.valueOf(activity5.calculate()));
                            activity5.firstOperand = activity5.calculate();
                            activity5.secondOperand = 0.0;
                            activity5.operation = 11;
                        }
                        // Operation 8 is handled the same way in its own check and also ends with
                        // operation 11.
                        if (activity5.operation == 8) {
                            ((TextView) activity5.findCachedViewById(R.id.calculatorDisplayNonMock)).setText(Math.floor(activity5.calculate()) == Math.ceil(activity5.calculate()) ? StringUtil.dropDecimal(String.valueOf(activity5.calculate())) : String.valueOf(activity5.calculate()));
                            activity5.firstOperand = activity5.calculate();
                            activity5.secondOperand = 0.0;
                            activity5.operation = 11;
                        }
                        int i7 = activity5.operation;
                        // Codes outside this list take the length check. Code 1 with a zero
                        // divisor raises the error alert, and the other listed codes are displayed
                        // in the last else branch.
                        if (i7 != 1 && i7 != 2 && i7 != 9 && i7 != 5 && i7 != 4 && i7 != 10 && i7 != 3) {
                            String answer = Math.floor(activity5.calculate()) == Math.ceil(activity5.calculate()) ? StringUtil.dropDecimal(String.valueOf(activity5.calculate())) : String.valueOf(activity5.calculate());
                            // More than 9 characters, such as 1234567890, puts the full text in an
                            // alert and 1.23e+09 on the display. On this path firstOperand,
                            // secondOperand and operation keep their values.
                            if (answer.length() > 9) {
                                // Too long for the display: show the full value in a dialog and a short form on screen
                                double parseDouble = Double.parseDouble(answer);
                                new AlertDialog.Builder(activity5).setTitle("Answer Overflowed").setMessage("Full answer = " + answer).setCancelable(true).setPositiveButton("Ok", OverflowDialogListener.INSTANCE).show();
                                String format = String.format("%.2e", parseDouble);
                                ((TextView) activity5.findCachedViewById(R.id.calculatorDisplayNonMock)).setText(format);
                            } else {
                                activity5.firstOperand = activity5.calculate();
                                activity5.secondOperand = 0.0;
                                activity5.operation = 11;
                            }
                        } else if (activity5.secondOperand == 0.0 && i7 == 1) {
                            new AlertDialog.Builder(activity5).setTitle("Math Error").setMessage("Can't divide by zero").setCancelable(true).setPositiveButton("Ok", DivideByZeroDialogListener.INSTANCE).show();
                            MainActivity.clearDisplay(activity5, false, 15);
                        } else {
                            ((TextView) activity5.findCachedViewById(R.id.calculatorDisplayNonMock)).setText(Math.floor(activity5.calculate()) == Math.ceil(activity5.calculate()) ? StringUtil.dropDecimal(String.valueOf(activity5.calculate())) : String.valueOf(activity5.calculate()));
                            activity5.firstOperand = activity5.calculate();
                            activity5.secondOperand = 0.0;
                            activity5.operation = 11;
                        }
                    } catch (NumberFormatException e) {
                        Log.d("ERROR", "Error is" + e);
                        ((TextView) activity5.findCachedViewById(R.id.calculatorDisplayNonMock)).setText("ERROR");
                        activity5.hasError = true;
                        MainActivity.clearDisplay(activity5, true, 14);
                    }
                    // Runs after every path, including the error and overflow paths.
                    activity5.resultShown = true;
                    return;
                }
            case 4:
                {
                    MainActivity activity6 = this.activity;
                    activity6.playSound();
                    activity6.vibrate();
                    MainActivity.updateButtons(activity6, 21);
                    // With an operation pending, the display is rebuilt as the formatted first
                    // operand, the operator symbol and "3.14", and secondOperand becomes 3.14. A
                    // firstOperand of 0.0 is written as empty text, so only the symbol and "3.14"
                    // show.
                    if (activity6.operation != 11) {
                        ((TextView) activity6.findCachedViewById(R.id.calculatorDisplayNonMock)).setText((activity6.firstOperand == 0.0 ? "" : activity6.formatNumber(activity6.firstOperand)) + activity6.operatorSymbol(OperationName.of(activity6.operation)) + "3.14");
                        activity6.secondOperand = 3.14;
                        return;
                    }
                    ((TextView) activity6.findCachedViewById(R.id.calculatorDisplayNonMock)).setText("3.14");
                    return;
                }
            case 5:
                {
                    MainActivity activity7 = this.activity;
                    activity7.playSound();
                    activity7.vibrate();
                    MainActivity.updateButtons(activity7, 9);
                    activity7.setOperation(8);
                    return;
                }
            case 6:
                {
                    MainActivity activity8 = this.activity;
                    activity8.playSound();
                    activity8.vibrate();
                    MainActivity.updateButtons(activity8, 9);
                    activity8.setOperation(14);
                    return;
                }
        }
    }
}
