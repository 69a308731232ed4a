/*
 * Runs the calculator screen, where the display text is the expression being typed and the fields
 * firstOperand, secondOperand and operation hold its parsed state. onCreate applies any saved
 * language and wires each key to a listener chosen by the key's label. applyOperator splits the
 * display at its first operator and works out a finished pending operation with calculate(), so
 * operators chain. updateButtons and clearDisplay set which keys are enabled and reset state. The
 * language and the sound and vibration switch are kept in this activity's preferences.
 */
package com.mrayush.calculator;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.insets.InsetForegroundListener;
import app.ui.KeypadClickListener;
import app.ui.MenuActionListener;
import app.ui.NavigationItemListener;
import app.ui.OperatorClickListener;

import appupdate.UpdateManager;

import com.google.android.material.navigation.NavigationView;

import compat.CompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import text.StringUtil;

/**
 * The calculator screen. operation holds the pending operation's code (11: none); the listeners in
 * app.ui do the keys' work through the members here.
 */
public class MainActivity extends CompatActivity {
    public final String tag = "MainActivity";
    public UpdateManager appUpdateManager;
    /**
     * The request code the update flow is started with; NavigationTest checks the started activity
     * carries it.
     */
    public final int updateRequestCode = 101;
    public int operation = 11;
    /**
     * The left operand for two-operand codes; the one-operand functions ignore it and read only
     * secondOperand.
     */
    public double firstOperand;
    public double secondOperand;
    /**
     * Display symbols of codes 1 to 16 except 11, in code order, filled once in onCreate;
     * splitByOperators searches them in this order.
     */
    public final List<String> operators = new ArrayList<>();
    /**
     * When set, the next updateButtons call empties the display and clears the flag.
     */
    public boolean hasError;
    public boolean resultShown;
    /**
     * Views by id; a null lookup is stored too, but get then returns null again, so a missing id
     * is looked up on every call.
     */
    private final HashMap<Integer, View> viewCache = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the layout is inflated with the saved language's
        // strings; null means none was ever chosen and the device locale stays.
        String language = getPreferences(MODE_PRIVATE).getString("language", null);
        if (language != null) {
            setLocale(language);
        }
        setContentView(R.layout.activity_main);
        // Code 11 is skipped because its symbol is "", and indexOf of an empty string matches at
        // once, so every text would split at its start.
        for (int code = 1; code <= 16; code++) {
            if (code != 11) {
                operators.add(operatorSymbol(OperationName.of(code)));
            }
        }
        ViewGroup keys = (ViewGroup) findCachedViewById(R.id.keys);
        for (int i = 0; i < keys.getChildCount(); i++) {
            Button key = (Button) keys.getChildAt(i);
            // The key's shown label picks the listener, and the number picks a case inside that
            // listener class, not an operation code: "%" gets OperatorClickListener 0 although
            // percent's operation is 10. Any label not listed, such as a digit, falls to
            // KeypadClickListener 0.
            key.setOnClickListener(switch (key.getText().toString()) {
                case "." -> new KeypadClickListener(this, 1);
                case "-" -> new KeypadClickListener(this, 2);
                case "±" -> new KeypadClickListener(this, 3);
                case "⌫" -> new KeypadClickListener(this, 4);
                case "∛" -> new KeypadClickListener(this, 5);
                case "tan" -> new KeypadClickListener(this, 6);
                case "C" -> new KeypadClickListener(this, 7);
                case "%" -> new OperatorClickListener(this, 0);
                case "÷" -> new OperatorClickListener(this, 1);
                case "^" -> new OperatorClickListener(this, 2);
                case "=" -> new OperatorClickListener(this, 3);
                case "π" -> new OperatorClickListener(this, 4);
                case "sin" -> new OperatorClickListener(this, 5);
                case "log" -> new OperatorClickListener(this, 6);
                case "mod" -> new MenuActionListener(this, 0);
                case "×" -> new MenuActionListener(this, 1);
                case "+" -> new MenuActionListener(this, 2);
                case "√" -> new MenuActionListener(this, 3);
                case "exp" -> new MenuActionListener(this, 4);
                case "cos" -> new MenuActionListener(this, 5);
                case "ln" -> new MenuActionListener(this, 6);
                default -> new KeypadClickListener(this, 0);
            });
        }
        findCachedViewById(R.id.projectPage).setOnClickListener(new OperatorClickListener(this, 7));
        findCachedViewById(R.id.restart).setOnClickListener(new MenuActionListener(this, 7));
        appUpdateManager = new UpdateManager(this);
        NavigationView navigationView = (NavigationView) findCachedViewById(R.id.navigationView);
        navigationView.inflateMenu(R.menu.navigation);
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));
        navigationView.getViewTreeObserver().addOnGlobalLayoutListener(new InsetForegroundListener(navigationView));
    }

    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /** The parts around the first operator symbol in text; a '-' at index 0 is a sign. */
    public ArrayList<String> splitByOperators(String text, List<String> operators) {
        // at and found track the earliest match; on a tie the operator earlier in the list wins,
        // since only a strictly smaller index replaces it.
        int at = -1;
        String found = null;
        for (String operator : operators) {
            // Searching "-" from index 1 leaves a leading minus as the sign: "-5×3" finds only "×"
            // at 2 and gives ["-5", "3"].
            int index = text.indexOf(operator, operator.equals("-") ? 1 : 0);
            if (index >= 0 && (at < 0 || index < at)) {
                at = index;
                found = operator;
            }
        }
        ArrayList<String> parts = new ArrayList<>();
        // Only the first operator splits: "2+3×4" gives ["2", "3×4"], and "√9" gives ["", "9"].
        // With no operator the list has one element, so callers check size before get(1).
        if (found == null) {
            parts.add(text);
        } else {
            parts.add(text.substring(0, at));
            parts.add(text.substring(at + found.length()));
        }
        return parts;
    }

    /**
     * Makes op the pending operation: a pending one with a typed second part is worked out first,
     * so keys chain. A first operand of 0 is not shown, except before "-", which would then read
     * as a sign. A NumberFormatException goes to the caller.
     */
    public void applyOperator(int op) {
        TextView display = (TextView) findCachedViewById(R.id.calculatorDisplayNonMock);
        List<String> parts = splitByOperators(display.getText().toString(), operators);
        // Chaining: with "2+3" shown and operation 3 (ADD), pressing × stores 5 as firstOperand.
        // calculate() reads the fields, not the display, so secondOperand must already match the
        // typed part. With nothing after the operator, as in "2+", the else branch keeps 2 and the
        // new op replaces the pending one.
        if (operation != 11 && parts.size() == 2 && !parts.get(1).isEmpty()) {
            firstOperand = calculate();
        } else {
            // An empty first part, as when a function key is pressed first, counts as 0; a text
            // such as "-" alone throws here.
            firstOperand = parts.get(0).isEmpty() ? 0 : Double.parseDouble(parts.get(0));
        }
        secondOperand = 0;
        operation = op;
        // A zero first operand is hidden so "√" shows alone, but for SUBTRACT "0-" is kept: a bare
        // leading "-" would be read as a sign, so "0-5" splits into 0 and 5 while "-5" would not
        // split.
        display.setText((firstOperand == 0.0 && op != 4 ? "" : formatNumber(firstOperand)) + operatorSymbol(OperationName.of(op)));
    }

    public void setOperation(int op) {
        try {
            applyOperator(op);
        } catch (NumberFormatException e) {
            // Mask 15 has bit 0 set, so the display is emptied and every key enabled: "C - +" ends
            // with an empty display and operation 11.
            clearDisplay(this, false, 15);
        }
    }

    public double calculate() {
        // Codes 6 to 8 and 12 to 16 are one-operand functions of secondOperand, the trigonometric
        // ones in radians. Double arithmetic never throws here: 5÷0 gives Infinity, log of 0 gives
        // -Infinity, a negative root or log gives NaN.
        switch (operation) {
            case 1: return firstOperand / secondOperand;
            case 2: return firstOperand * secondOperand;
            case 3: return firstOperand + secondOperand;
            case 4: return firstOperand - secondOperand;
            case 5: return Math.pow(firstOperand, secondOperand);
            case 6: return Math.sqrt(secondOperand);
            case 7: return Math.cbrt(secondOperand);
            case 8: return Math.sin(secondOperand);
            // Java's % keeps the dividend's sign: -7 mod 3 gives -1.
            case 9: return firstOperand % secondOperand;
            // Percent of: 50 % 200 gives 50 × 200 / 100 = 100.
            case 10: return firstOperand * secondOperand / 100;
            case 12: return Math.cos(secondOperand);
            case 13: return Math.tan(secondOperand);
            case 14: return Math.log10(secondOperand);
            case 15: return Math.log(secondOperand);
            case 16: return Math.exp(secondOperand);
            default:
                // With no pending operation the whole display is parsed as one number, so an empty
                // or non-numeric display throws NumberFormatException to the caller.
                return Double.parseDouble(((TextView) findCachedViewById(R.id.calculatorDisplayNonMock)).getText().toString());
        }
    }

    public String formatNumber(double value) {
        // Whole values drop ".0": 42.0 shows "42". Infinity passes the floor test and stays
        // "Infinity", NaN fails it and stays "NaN", and values String.valueOf writes in E
        // notation, such as 1.23456789E9, keep that form.
        return Math.floor(value) == Math.ceil(value) ? StringUtil.dropDecimal(String.valueOf(value)) : String.valueOf(value);
    }

    /** The text shown for an operation's name; NONE shows none. */
    public String operatorSymbol(String name) {
        switch (name) {
            case "DIVIDE": return "÷";
            case "MULTIPLY": return "×";
            case "ADD": return "+";
            case "SUBTRACT": return "-";
            case "POWER": return "^";
            case "SQUARE_ROOT": return "√";
            case "CUBE_ROOT": return "∛";
            case "SIN": return "sin";
            case "MODULO": return "mod";
            case "PERCENT": return "%";
            case "COS": return "cos";
            case "TAN": return "tan";
            case "LOG": return "log";
            case "LN": return "ln";
            case "EXP": return "exp";
            default: return "";
        }
    }

    /**
     * Empties the display after an error, then enables the key groups whose bit is set in mask and
     * disables the others: 1 ".", 4 "-", 8 the function keys, 16 "=".
     */
    public static void updateButtons(MainActivity activity, int mask) {
        // Example: mask 17 (1 + 16) enables "." and "=" and disables "-" and the function keys;
        // keys in group 0, such as digits and the other two-operand operators, are enabled
        // whatever the mask.
        if (activity.hasError) {
            ((TextView) activity.findCachedViewById(R.id.calculatorDisplayNonMock)).setText("");
            activity.hasError = false;
        }
        ViewGroup keys = (ViewGroup) activity.findCachedViewById(R.id.keys);
        for (int i = 0; i < keys.getChildCount(); i++) {
            Button key = (Button) keys.getChildAt(i);
            int group = switch (key.getText().toString()) {
                case "." -> 1;
                case "-" -> 4;
                case "√", "∛", "exp", "sin", "cos", "tan", "log", "ln" -> 8;
                case "=" -> 16;
                default -> 0;
            };
            key.setEnabled(group == 0 || (mask & group) != 0);
        }
    }

    /**
     * Resets the operands and operation and enables every key; the display is emptied unless
     * keepText. Bit 0 of mask set means keepText takes its default, false.
     */
    public static void clearDisplay(MainActivity activity, boolean keepText, int mask) {
        // Only bit 0 of mask is read here, so setOperation's 15 forces the display empty.
        if ((mask & 1) != 0) {
            keepText = false;
        }
        activity.firstOperand = 0;
        activity.secondOperand = 0;
        activity.operation = 11;
        // Not through updateButtons(activity, 31): that would empty an "ERROR" the caller has just
        // shown.
        ViewGroup keys = (ViewGroup) activity.findCachedViewById(R.id.keys);
        for (int i = 0; i < keys.getChildCount(); i++) {
            keys.getChildAt(i).setEnabled(true);
        }
        if (!keepText) {
            ((TextView) activity.findCachedViewById(R.id.calculatorDisplayNonMock)).setText("");
        }
    }

    /** Whether the saved "Sound and vibration" switch state is "yes" (the default). */
    public boolean isSwitchOn() {
        return getPreferences(MODE_PRIVATE).getString("switchState", "yes").equals("yes");
    }

    public void saveSwitchState(String state) {
        // Any value other than "yes" turns sound and vibration off; apply() writes the file in the
        // background.
        getPreferences(MODE_PRIVATE).edit().putString("switchState", state).apply();
    }

    public void playSound() {
        if (isSwitchOn()) {
            ((AudioManager) getSystemService(AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
    }

    public void vibrate() {
        if (isSwitchOn()) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    /** Saves the language and applies it to the resources; recreate() then shows it. */
    public void setLocale(String lang) {
        // onCreate calls this with the saved value too, so the choice outlives the process.
        getPreferences(MODE_PRIVATE).edit().putString("language", lang).apply();
        Configuration config = getResources().getConfiguration();
        config.setLocale(new Locale(lang));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    public void openPlayStore() {
        // The market: scheme is handled by the store app; with none installed, startActivity
        // throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }
}
