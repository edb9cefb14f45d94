/*
 * Tests the keypad screens: unlocking a locked app, checking the PIN before changing it or the
 * lock style, setting a new PIN, and logging in. A PIN of 1234 is saved before each test. press
 * taps keypad buttons by id and then runs all UI tasks, delayed ones included, so a screen's
 * reaction to a full entry has happened before the asserts. Wrong four-digit entries are expected
 * to clear the entry, and where checked they show a Wrong password! toast.
 */
package com.lorlebex.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class PinScreensTest extends AppTestCase {

    /**
     * Indexed by digit, so KEYS[d] is the button for digit d.
     */
    private static final int[] KEYS = { R.id.number0Btn, R.id.number1Btn, R.id.number2Btn, R.id.number3Btn,
            R.id.number4Btn, R.id.number5Btn, R.id.number6Btn, R.id.number7Btn, R.id.number8Btn, R.id.number9Btn };

    @Before
    public void savePin() {
        context.getSharedPreferences("Passwords_Setting", 0).edit().putString("Pin", "1234").commit();
    }

    /** Presses the keys: digits, or * to delete. */
    static void press(Activity activity, String keys) {
        for (char key : keys.toCharArray())
            activity.findViewById(key == '*' ? R.id.numberstarBtn : KEYS[key - '0']).performClick();
        // Runs delayed UI tasks as well, so whatever the screen schedules after the last key has
        // happened before the caller asserts.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    private static String typed(Activity activity) {
        return ((TextView) activity.findViewById(R.id.passwordText)).getText().toString();
    }

    @Test
    public void unlockClosesOnThePinAndClearsAWrongOne() {
        installApp("com.example.mail", "Mail", 0L);
        Intent intent = new Intent(context, UnlockActivity.class).putExtra("lockedpackage", "com.example.mail");
        UnlockActivity activity = Robolectric.buildActivity(UnlockActivity.class, intent).setup().get();
        // The label is looked up from the package, which is why installApp is called first.
        assertEquals("Mail", ((TextView) activity.findViewById(R.id.lockedappnameText)).getText().toString());
        // With no pattern saved the switch button is gone. The next test saves one and can click
        // it.
        assertEquals(View.GONE, activity.findViewById(R.id.LockswitchBtn).getVisibility());
        // Two digits and a delete leave one digit, which the field shows as a single *.
        press(activity, "12*");
        assertEquals("*", typed(activity));
        // The digit left over plus 111 makes four wrong digits, which are rejected and cleared.
        press(activity, "111");
        assertEquals("Wrong password!", ShadowToast.getTextOfLatestToast());
        assertEquals("", typed(activity));
        assertFalse(activity.isFinishing());
        press(activity, "1234");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unlockOffersForgotSwitchAndGoesHomeOnBack() {
        // A saved pattern makes the lock style switch available.
        context.getSharedPreferences("Passwords_Setting", 0).edit().putString("Pattern", "0▶1▶2▶5").commit();
        installApp("com.example.mail", "Mail", 0L);
        Intent intent = new Intent(context, UnlockActivity.class).putExtra("lockedpackage", "com.example.mail");
        UnlockActivity activity = Robolectric.buildActivity(UnlockActivity.class, intent).setup().get();
        activity.findViewById(R.id.forgetPasswordBtn).performClick();
        Intent forgot = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionAnswerFetchActivity.class.getName(), forgot.getComponent().getClassName());
        // The PIN screens send lock_style 0 to the question screen. The security question tests
        // use 1 for the pattern.
        assertEquals(0, forgot.getIntExtra("lock_style", -1));
        activity.findViewById(R.id.LockswitchBtn).performClick();
        Intent pattern = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.lorlebex.android.pattern.UnlockPatternActivity", pattern.getComponent().getClassName());
        // The locked package is carried over so the pattern screen unlocks the same app.
        assertEquals("com.example.mail", pattern.getStringExtra("lockedpackage"));

        // Back is sent as a key event and launches a HOME-category intent.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void checkPinOpensTheSetterOrMakesPinTheLockStyle() {
        // action_type 2 leads to the PIN setter after a correct PIN. action_type 1, below, makes
        // PIN the lock style.
        Intent change = new Intent(context, CheckPinActivity.class).putExtra("action_type", 2);
        CheckPinActivity activity = Robolectric.buildActivity(CheckPinActivity.class, change).setup().get();
        press(activity, "1111");
        assertEquals("Wrong password!", ShadowToast.getTextOfLatestToast());
        // inputPin is emptied after a wrong entry.
        assertEquals("", activity.inputPin);
        press(activity, "1234");
        assertEquals(SetPasswordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The style starts as Pattern so that the switch to PIN can be seen.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PREF_LOCK_STYLE", "Pattern").commit();
        Intent style = new Intent(context, CheckPinActivity.class).putExtra("action_type", 1);
        press(Robolectric.buildActivity(CheckPinActivity.class, style).setup().get(), "1234");
        assertEquals("PIN", PreferenceManager.getDefaultSharedPreferences(context).getString("PREF_LOCK_STYLE", ""));
    }

    @Test
    public void setterSavesAPinConfirmedTwice() {
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        // The first entry only asks for confirmation. A different second entry clears the field
        // and keeps the screen open.
        press(activity, "5678");
        assertEquals("Please confirm the new password!", ShadowToast.getTextOfLatestToast());
        press(activity, "1111");
        assertFalse(activity.isFinishing());
        assertEquals("", typed(activity));
        // A matching entry finishes the screen and stores the PIN under Pin.
        press(activity, "5678");
        assertTrue(activity.isFinishing());
        assertEquals("5678", context.getSharedPreferences("Passwords_Setting", 0).getString("Pin", ""));
    }

    @Test
    public void loginPinReturnsOkOrQuit() {
        LoginPinActivity activity = Robolectric.buildActivity(LoginPinActivity.class).setup().get();
        press(activity, "9999");
        // A wrong PIN empties the pin field.
        assertEquals("", activity.pin);
        press(activity, "1234");
        // A correct PIN returns RESULT_OK with start=ok, the value MainActivity keeps running on.
        assertEquals("ok", shadowOf(activity).getResultIntent().getStringExtra("start"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        LoginPinActivity back = Robolectric.buildActivity(LoginPinActivity.class).setup().get();
        // Back returns start=quit, which makes MainActivity finish.
        back.onBackPressed();
        assertEquals("quit", shadowOf(back).getResultIntent().getStringExtra("start"));
        back.findViewById(R.id.forgetPasswordBtn).performClick();
        assertEquals(0, shadowOf(back).getNextStartedActivity().getIntExtra("lock_style", -1));
    }
}
