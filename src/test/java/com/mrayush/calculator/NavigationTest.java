/*
 * Checks MainActivity's navigation drawer and update check under Robolectric. Menu items are
 * clicked by id, since the NavigationView shown here gives each item a TextView carrying the
 * item's id. The tests cover opening AboutUs and the project page, switching language through a
 * list dialog, the sound and vibration switch, the inset foreground flags, and the three outcomes
 * of an update check, steered by setting UpdateManager's public availability and inAppUpdates
 * fields before clicking.
 */
package com.mrayush.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Clicks a view of the started screen, a navigation menu item among them. */
    private void click(int id) {
        controller.get().findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted before the test reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    private boolean keyPressVibrates() {
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        // The shadow vibrator is reset first so isVibrating reflects only this one click.
        shadowOf(vibrator).reset();
        // The first key, "C".
        ((ViewGroup) activity.findViewById(R.id.keys)).getChildAt(0).performClick();
        return shadowOf(vibrator).isVibrating();
    }

    @Test
    public void aboutUsOpensAboutUsWhoseVersionButtonToastsTheVersion() {
        click(R.id.aboutUs);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutUs.class.getName(), intent.getComponent().getClassName());
        // AboutUs is built from the very intent MainActivity started, then its version button is
        // expected to toast the version.
        AboutUs aboutUs = Robolectric.buildActivity(AboutUs.class, intent).setup().get();
        aboutUs.findViewById(R.id.version).performClick();
        assertEquals("Current version of App is : 1.0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void projectPageOpensTheWebPage() {
        click(R.id.projectPage);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://code.example/calculator", intent.getDataString());
    }

    @Test
    public void languageSwitchesToHindiAndBackToEnglish() {
        click(R.id.language);
        // Item 1 of the language dialog is Hindi and item 0 English; the drawer texts are read
        // again afterwards, so the new strings must reach the views on screen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("हमारे बारे में", text(R.id.aboutUs));
        assertEquals("प्रोजेक्ट पेज", text(R.id.projectPage));
        click(R.id.language);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("About us", text(R.id.aboutUs));
    }

    @Test
    public void settingsSwitchTurnsKeyVibrationOffAndOn() {
        assertTrue(keyPressVibrates());
        click(R.id.settings);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Switch soundSwitch = dialog.findViewById(R.id.soundSwitch);
        assertTrue(soundSwitch.isChecked());
        // The click must save "no" under switchState in the activity's preferences (mode 0 is
        // MODE_PRIVATE); isSwitchOn reads it on each press, so the next key no longer vibrates,
        // and a second click turns it back on.
        soundSwitch.performClick();
        assertEquals("no", activity.getPreferences(0).getString("switchState", null));
        assertFalse(keyPressVibrates());
        soundSwitch.performClick();
        assertTrue(keyPressVibrates());
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void insetForegroundsFollowTheViewsPlaceOnScreen() {
        NavigationView view = activity.findViewById(R.id.navigationView);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The view spans the screen's width just below the action bar.
        assertEquals(0, location[0]);
        assertTrue(location[1] > 0);
        // With the view at x 0 and below the screen's top, the left and right foregrounds are
        // expected on and the top and bottom ones off.
        assertTrue(view.drawLeftInsetForeground);
        assertTrue(view.drawRightInsetForeground);
        assertFalse(view.drawTopInsetForeground);
        assertFalse(view.drawBottomInsetForeground);
    }

    @Test
    public void checkForUpdateWithNoUpdateSaysAlreadyUpdated() {
        // UpdateManager's defaults answer availability 1, so no activity starts and only the
        // already-updated toast shows.
        click(R.id.checkForUpdate);
        assertEquals(activity.getString(R.string.Already_update), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void checkForUpdateAvailableOutsideTheAppOpensTheStore() {
        // Availability 2 with in-app updates off falls back to the store page, the same market:
        // address openPlayStore builds.
        activity.appUpdateManager.availability = 2;
        click(R.id.checkForUpdate);
        assertEquals(activity.getString(R.string.Open_Play_store), ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.mrayush.calculator", intent.getDataString());
    }

    @Test
    public void inAppUpdateStartsTheFlowShowsRestartAndRestartCompletesIt() {
        // With in-app updates on, startUpdateFlow starts the update screen for result and at once
        // reports DOWNLOADED to registered listeners, after which the restart view must be
        // visible. Clicking restart completes the update, setting availability back to 1, so a new
        // check reports already updated.
        activity.appUpdateManager.availability = 2;
        activity.appUpdateManager.inAppUpdates = true;
        assertEquals(View.GONE, activity.findViewById(R.id.restart).getVisibility());
        click(R.id.checkForUpdate);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(activity.updateRequestCode, started.requestCode);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.restart).getVisibility());
        click(R.id.restart);
        click(R.id.checkForUpdate);
        assertEquals(activity.getString(R.string.Already_update), ShadowToast.getTextOfLatestToast());
    }
}
