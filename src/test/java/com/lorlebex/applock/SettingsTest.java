/*
 * Tests the settings screens: the header list and its general options, choosing the pattern or
 * changing the password, picking a lock screen background, the app lock list, and the ComboBox
 * popup. clickHeader finds a header by title, clicks it and returns the activity intent that was
 * started. open builds whichever activity that intent names, so a test can follow a header to its
 * screen. The saved PIN, pattern and lock style preferences decide where these screens lead.
 */
package com.lorlebex.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorlebex.android.database.LockedAppsDatabase;
import com.lorlebex.android.pattern.PatternScreensTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class SettingsTest extends AppTestCase {

    private static Intent clickHeader(PreferenceActivity settings, String title) {
        ListView headers = settings.getListView();
        // A title that matches nothing clicks nothing, and the returned intent is then whatever
        // was started last, or null.
        for (int i = 0; i < headers.getAdapter().getCount(); i++)
            if (((PreferenceActivity.Header) headers.getAdapter().getItem(i)).title.equals(title))
                headers.performItemClick(null, i, i);
        return shadowOf(settings).getNextStartedActivity();
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The class named in the intent is loaded by reflection, so any screen a header opens can
        // be built with that intent.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void settingsLeadToTheGeneralOptionsAndTheLockStyle() throws Exception {
        context.getSharedPreferences("Passwords_Setting", 0).edit().putString("Pin", "1234")
                .putString("Pattern", "0▶1▶2▶5").commit();
        FragmentPreferences settings = Robolectric.buildActivity(FragmentPreferences.class).setup().get();
        // Seven headers are expected in the list.
        assertEquals(7, settings.getListView().getAdapter().getCount());

        clickHeader(settings, "General settings");
        idle();
        // General settings shows a fragment inside this activity rather than starting one. Idling
        // lets the fragment transaction run.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().getFragments().get(0);
        // Clicking the item at position 1 turns PREF_VIBRATE on.
        fragment.getPreferenceScreen().onItemClick(null, null, 1, 1);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("PREF_VIBRATE", false));

        Activity check = open(clickHeader(settings, "Use pattern"));
        // Drawing the cells in the saved pattern's order on the check screen makes Pattern the
        // lock style.
        PatternScreensTest.draw(check.findViewById(R.id.mLocusPassWordView), 0, 1, 2, 5);
        assertEquals("Pattern", PreferenceManager.getDefaultSharedPreferences(context).getString("PREF_LOCK_STYLE", ""));

        // With PIN as the style, Change password forwards to CheckPinActivity with action_type 2.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PREF_LOCK_STYLE", "PIN").commit();
        Activity change = open(clickHeader(settings, "Change password"));
        Intent checkPin = shadowOf(change).getNextStartedActivity();
        assertEquals(CheckPinActivity.class.getName(), checkPin.getComponent().getClassName());
        assertEquals(2, checkPin.getIntExtra("action_type", 0));
    }

    @Test
    public void chosenBackgroundIsSavedAndShownOnTheLockScreen() {
        BackgroundsActivity activity = Robolectric.buildActivity(BackgroundsActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.bg_list);
        // Two rows are shown. The first row's bg_cb2 saves "1", and the second row's bg_iv1 saves
        // "3".
        assertEquals(2, list.getCount());
        list.getChildAt(0).findViewById(R.id.bg_cb2).performClick();
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(context).getString("PREF_BACKGROUND", ""));
        list.getChildAt(1).findViewById(R.id.bg_iv1).performClick();
        assertEquals("3", PreferenceManager.getDefaultSharedPreferences(context).getString("PREF_BACKGROUND", ""));

        installApp("com.example.mail", "Mail", 0L);
        Intent intent = new Intent(context, UnlockActivity.class).putExtra("lockedpackage", "com.example.mail");
        UnlockActivity unlock = Robolectric.buildActivity(UnlockActivity.class, intent).setup().get();
        // With "3" saved, the unlock screen's background layout is created from bg_4.
        assertEquals(R.drawable.bg_4, shadowOf(unlock.findViewById(R.id.bglayout).getBackground()).getCreatedFromResId());
    }

    @Test
    public void appsLockListLocksAndUnlocksInTheDatabase() {
        installApp("com.example.mail", "Mail", 0L);
        installApp("com.example.notes", "Notes", 0L);
        LockedAppsDatabase database = new LockedAppsDatabase(context);
        database.lockApp("Notes", "com.example.notes");
        AppsLockActivity activity = Robolectric.buildActivity(AppsLockActivity.class).setup().get();
        // Loading runs off the main thread, so both the adapter and at least one laid-out row are
        // waited for.
        waitFor(() -> activity.listAdapter != null && activity.appListView.getChildCount() > 0);

        ImageButton mail = null;
        for (int i = 0; i < activity.appListView.getChildCount(); i++) {
            View row = activity.appListView.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.app_name_tv)).getText().toString();
            ImageButton button = (ImageButton) row.findViewById(R.id.lock_icon_btn);
            int icon = shadowOf(button.getDrawable()).getCreatedFromResId();
            // Only Notes, locked before the activity opened, shows the lock icon. The row name
            // serves as the assert message.
            assertEquals(name, name.equals("Notes") ? R.drawable.lock : R.drawable.unlock, icon);
            if (name.equals("Mail"))
                mail = button;
        }
        mail.performClick();
        // The new lock is listed after the existing one, and the service is started.
        assertEquals(List.of("com.example.notes", "com.example.mail"), lockedPackages());
        assertEquals(R.drawable.lock, shadowOf(mail.getDrawable()).getCreatedFromResId());
        assertEquals(LockAppService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // A second click removes only Mail, leaving Notes locked.
        mail.performClick();
        assertEquals(List.of("com.example.notes"), lockedPackages());
        // The database opened for setup is closed only at the end of the test.
        database.close();
    }

    @Test
    public void comboBoxOpensItsListAndTakesThePickedItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built with null attributes. Its items are set directly before the view is attached.
        ComboBox comboBox = new ComboBox(activity, null);
        comboBox.items = new String[] { "Red", "Green" };
        activity.setContentView(comboBox);
        // Idling lets the view attach and lay out before it is clicked.
        idle();
        comboBox.performClick();
        PopupWindow popup = comboBox.popup;
        assertTrue(popup.isShowing());
        ListView list = (ListView) comboBox.dropdownView.findViewById(R.id.id_listview);
        idle();
        // Picking index 1 sets the text to Green and dismisses the popup.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("Green", comboBox.getText().toString());
        assertTrue(!popup.isShowing());
    }
}
