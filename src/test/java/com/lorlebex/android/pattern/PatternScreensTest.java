/*
 * Robolectric tests of the pattern screens, driven by real touch events on LocusPassWordView. draw
 * replays a finger path, and savePattern stores the pattern 0▶1▶2▶5▶8 and a PIN. Each test builds
 * an activity from an intent, draws and clicks, then checks the preferences, toasts, dialogs,
 * started intents and results.
 */
package com.lorlebex.android.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.lorlebex.applock.AppTestCase;
import com.lorlebex.applock.LoginPinActivity;
import com.lorlebex.applock.R;
import com.lorlebex.applock.UnlockActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PatternScreensTest extends AppTestCase {

    /** Drags a finger across the points, by touch events on the view. */
    public static void draw(View view, int... points) {
        // All events share one timestamp, since only their positions and actions matter to the
        // view.
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // The first point is a press and the rest are moves, with an up at the last point to
            // end the gesture, as a real drag would.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Uses the same formula as the view's centres, so each event lands on a point's
            // centre; point 4 on a 300 x 300 view falls at 150, 150.
            float x = view.getWidth() * (points[i] % 3 * 2 + 1) / 6f;
            float y = view.getHeight() * (points[i] / 3 * 2 + 1) / 6f;
            // Dispatching through the view reaches onTouchEvent; obtain takes down time, event
            // time, action, x, y and meta state.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
            if (i == points.length - 1)
                view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    private SharedPreferences passwords() {
        return context.getSharedPreferences("Passwords_Setting", 0);
    }

    private void savePattern() {
        // Both a pattern and a PIN are saved, so screens that check either one find it.
        passwords().edit().putString("Pattern", "0▶1▶2▶5▶8").putString("Pin", "1234").commit();
    }

    @Test
    public void setPatternTakesFourPointsAndTheSameAgain() {
        Intent first = new Intent(context, SetPasswordActivity.class).putExtra("startTime", 1);
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class, first).setup().get();
        // Saving before drawing anything, and then after only three points, must leave "New"
        // unwritten, since a pattern needs at least four points.
        activity.findViewById(R.id.tvSave).performClick();
        draw(activity.passwordView, 0, 1, 2);
        activity.findViewById(R.id.tvSave).performClick();
        assertFalse(passwords().contains("New"));
        // Reset clears the drawing before the valid five-point try.
        activity.findViewById(R.id.tvReset).performClick();
        draw(activity.passwordView, 0, 1, 2, 5, 8);
        activity.findViewById(R.id.tvSave).performClick();
        assertEquals("0▶1▶2▶5▶8", passwords().getString("New", ""));

        // Saving a valid first drawing opens the confirm screen with startTime 2.
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, confirm.getIntExtra("startTime", 0));
        SetPasswordActivity second = Robolectric.buildActivity(SetPasswordActivity.class, confirm).setup().get();
        // A four-point mismatch shows the wrong_password toast and saves nothing.
        draw(second.passwordView, 0, 1, 2, 5);
        assertEquals(context.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        assertFalse(passwords().contains("Pattern"));
        // The same five points save "Pattern" and finish the screen.
        draw(second.passwordView, 0, 1, 2, 5, 8);
        assertEquals("0▶1▶2▶5▶8", passwords().getString("Pattern", ""));
        assertTrue(second.isFinishing());
    }

    @Test
    public void unlockPatternClosesOnThePatternAndOffersSwitchAndForgot() {
        savePattern();
        installApp("com.example.mail", "Mail", 0L);
        Intent intent = new Intent(context, UnlockPatternActivity.class).putExtra("lockedpackage", "com.example.mail");
        UnlockPatternActivity activity = Robolectric.buildActivity(UnlockPatternActivity.class, intent).setup().get();
        // 0, 4, 8, 5 differs from the saved pattern, so a toast shows and the unlock screen stays
        // open.
        draw(activity.passwordView, 0, 4, 8, 5);
        assertEquals(context.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.forgetPasswordButton.performClick();
        // Forgot opens the question screen in pattern mode (lock_style 1).
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("lock_style", -1));
        activity.switchButton.performClick();
        Intent pin = shadowOf(activity).getNextStartedActivity();
        // Switch goes to the PIN unlock for the same locked package.
        assertEquals(UnlockActivity.class.getName(), pin.getComponent().getClassName());
        assertEquals("com.example.mail", pin.getStringExtra("lockedpackage"));

        // A fresh screen checks that the right pattern closes it.
        UnlockPatternActivity again = Robolectric.buildActivity(UnlockPatternActivity.class, intent).setup().get();
        draw(again.passwordView, 0, 1, 2, 5, 8);
        assertTrue(again.isFinishing());
    }

    @Test
    public void checkPatternOpensTheSetterOrMakesPatternTheLockStyle() {
        Intent none = new Intent(context, CheckPatternActivity.class).putExtra("action_type", 1);
        CheckPatternActivity noPattern = Robolectric.buildActivity(CheckPatternActivity.class, none).setup().get();
        // With no pattern saved yet, the check screen sends the user to the setter's first step.
        assertEquals(1, shadowOf(noPattern).getNextStartedActivity().getIntExtra("startTime", 0));

        savePattern();
        Intent change = new Intent(context, CheckPatternActivity.class).putExtra("action_type", 2);
        CheckPatternActivity activity = Robolectric.buildActivity(CheckPatternActivity.class, change).setup().get();
        // A wrong drawing shows the alert with wrong_password rather than a toast.
        draw(activity.passwordView, 8, 7, 6, 3);
        assertEquals(context.getString(R.string.wrong_password),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        draw(activity.passwordView, 0, 1, 2, 5, 8);
        // The right pattern with action_type 2 opens the setter at its first step.
        Intent setter = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetPasswordActivity.class.getName(), setter.getComponent().getClassName());
        assertEquals(1, setter.getIntExtra("startTime", 0));

        // With action_type 1, the right pattern makes "Pattern" the lock style.
        CheckPatternActivity style = Robolectric.buildActivity(CheckPatternActivity.class, none).setup().get();
        draw(style.passwordView, 0, 1, 2, 5, 8);
        assertEquals("Pattern", PreferenceManager.getDefaultSharedPreferences(context).getString("PREF_LOCK_STYLE", ""));
    }

    @Test
    public void loginWithThePatternOrThroughThePinLogin() {
        savePattern();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PREF_LOCK_STYLE", "Pattern").commit();
        // The right pattern ends the login with "start" set to "ok".
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        draw(activity.passwordView, 0, 1, 2, 5, 8);
        assertEquals("ok", shadowOf(activity).getResultIntent().getStringExtra("start"));

        LoginActivity viaPin = Robolectric.buildActivity(LoginActivity.class).setup().get();
        viaPin.switchButton.performClick();
        Intent pin = shadowOf(viaPin).getNextStartedActivity();
        assertEquals(LoginPinActivity.class.getName(), pin.getComponent().getClassName());
        // These assertions hold only if the switch starts the PIN login with request code 100, the
        // only code LoginActivity forwards; receiveResult answers with the code that intent was
        // started with.
        shadowOf(viaPin).receiveResult(pin, Activity.RESULT_OK, new Intent().putExtra("start", "ok"));
        assertEquals("ok", shadowOf(viaPin).getResultIntent().getStringExtra("start"));
        assertTrue(viaPin.isFinishing());
    }
}
