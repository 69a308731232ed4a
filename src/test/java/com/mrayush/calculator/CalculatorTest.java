/*
 * Drives MainActivity's keypad under Robolectric by clicking its real buttons and reading the
 * display, covering editing keys, chained and one-operand operations, error dialogs and which keys
 * are enabled. Each test starts from a fresh activity built in start(), and press() fails on a
 * disabled key, so every sequence also checks that the enabled state allowed it.
 */
package com.mrayush.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Finds a key by its exact shown label, the same text MainActivity matches when wiring
     * listeners.
     */
    private Button key(String label) {
        ViewGroup keys = activity.findViewById(R.id.keys);
        for (int i = 0; i < keys.getChildCount(); i++) {
            Button key = (Button) keys.getChildAt(i);
            if (key.getText().toString().equals(label)) {
                return key;
            }
        }
        throw new AssertionError("no key " + label);
    }

    /** Clicks the keys, labels split on spaces, as a user would (a disabled key fails), and returns the display. */
    private String press(String labels) {
        for (String label : labels.split(" ")) {
            // checkedPerformClick returns whether a click listener ran, so the assertion also
            // fails for a key that has none.
            assertTrue(label + " is enabled", shadowOf(key(label)).checkedPerformClick());
        }
        return ((TextView) activity.findViewById(R.id.calculatorDisplayNonMock)).getText().toString();
    }

    private void assertDialogClosesOnOk(String title, String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the dismiss the button click posted before isShowing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void digitsAndEditingKeys() {
        // A number holds one point, whether or not an operator is pending.
        assertEquals("1.5", press("1 . . 5 ."));
        assertEquals("2+1.5", press("C 2 + 1 . 5 ."));
        // A number started with "." reads as 0.5 here, so 2 + .5 gives 2.5.
        assertEquals("2.5", press("C 2 + . 5 ="));
        assertEquals("", press("C"));
        assertEquals("-", press("-"));
        assertEquals("", press("C"));
        assertEquals("-5", press("5 ±"));
        // ± with no number typed leaves the function symbol unchanged.
        assertEquals("√", press("C √ ±"));
        assertEquals("12", press("C 1 2 3 ⌫"));
    }

    @Test
    public void binaryOperatorsWithEquals() {
        assertEquals("3.5", press("7 ÷ 2 ="));
        assertEquals("42", press("C 6 × 7 ="));
        assertEquals("5", press("C 2 + 3 ="));
        assertEquals("-3", press("C 2 - 5 ="));
        assertEquals("1024", press("C 2 ^ 1 0 ="));
        assertEquals("1", press("C 7 mod 3 ="));
        assertEquals("100", press("C 5 0 % 2 0 0 ="));
        // Worked left to right, not by precedence: × first turns 2+3 into 5, then 5×4 gives 20.
        assertEquals("20", press("C 2 + 3 × 4 ="));
    }

    @Test
    public void functionsKeyFirst() {
        // A function key pressed first shows alone, its hidden first operand 0.
        assertEquals("3", press("√ 9 ="));
        assertEquals("3", press("C ∛ 2 7 ="));
        assertEquals("1", press("C exp 0 ="));
        assertEquals("0", press("C sin 0 ="));
        assertEquals("1", press("C cos 0 ="));
        assertEquals("0", press("C tan 0 ="));
        assertEquals("2", press("C log 1 0 0 ="));
        assertEquals("0", press("C ln 1 ="));
    }

    @Test
    public void divideByZeroShowsMathErrorAndEmptiesDisplay() {
        assertEquals("", press("5 ÷ 0 ="));
        assertDialogClosesOnOk("Math Error", "Can't divide by zero");
    }

    @Test
    public void longAnswerShowsFullAnswerInDialogAndShortFormOnScreen() {
        // 1234567890 is shown shortened while the dialog gives String.valueOf's full form.
        assertEquals("1.23e+09", press("1 2 3 4 5 6 7 8 9 0 ="));
        assertDialogClosesOnOk("Answer Overflowed", "Full answer = 1.23456789E9");
    }

    @Test
    public void equalsOnEmptyDisplayShowsErrorThenNextDigitStartsFresh() {
        // = with nothing pending parses the empty display, which fails; the next digit then
        // replaces ERROR instead of appending to it.
        assertEquals("ERROR", press("="));
        assertEquals("7", press("7"));
    }

    @Test
    public void piKey() {
        assertEquals("3.14", press("π"));
        assertEquals("6.28", press("C 2 × π ="));
    }

    @Test
    public void keysAUserCannotUseYetAreDisabled() {
        // After "2 +", = stays disabled until a second number is typed, and typing it disables the
        // function keys; C enables all again.
        press("2 +");
        assertFalse(key("=").isEnabled());
        press("3");
        assertTrue(key("=").isEnabled());
        assertFalse(key("√").isEnabled());
        press("C");
        assertTrue(key("√").isEnabled());
    }

    @Test
    public void operatorRulesForSignsAndUntypedOperands() {
        // A leading '-' is a sign, not the operator.
        assertEquals("-15", press("- 5 × 3 ="));
        assertEquals("-5", press("C 0 - 5 ="));
        // An operator with nothing typed after the pending one replaces it.
        assertEquals("6", press("C 2 + × 3 ="));
        // Text that does not parse clears the display when an operator is applied.
        assertEquals("", press("C - +"));
        // The failed parse also resets the pending operation to 11.
        assertEquals(11, activity.operation);
    }
}
