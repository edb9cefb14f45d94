/*
 * Drives MainActivity and the screens and dialogs it opens. startMain saves a PIN, installs three
 * apps with far-apart install times, and waits until the activity's adapter is set off the main
 * thread. shownNames reads names from the rows the list view has laid out. The tests cover the
 * first-run path to the PIN setter, the login result, how rows show date, recommendation and lock
 * state, toggling locks by button and by row, search and the recommended filter, the feedback
 * mail, and the rate and exit dialogs on back.
 */
package com.lorlebex.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import com.lorlebex.android.database.LockedAppsDatabase;
import com.lorlebex.android.model.AppInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends AppTestCase {

    private MainActivity startMain() {
        // With a PIN saved, the activity opens the login screen, not the PIN setter, as the first
        // test shows.
        context.getSharedPreferences("Passwords_Setting", 0).edit().putString("Pin", "1234").commit();
        installApp("com.android.contacts", "Contacts", 1500000000000L);
        installApp("com.example.calendar", "Calendar", 1600000000000L);
        installApp("com.example.mail", "Mail", 1700000000000L);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list can't be inspected until appsAdapter is assigned.
        waitFor(() -> activity.appsAdapter != null);
        return activity;
    }

    private static List<String> shownNames(MainActivity activity) {
        List<String> names = new ArrayList<String>();
        // Reads the child views the list has laid out rather than the adapter, so it checks what
        // is on screen.
        for (int i = 0; i < activity.listView.getChildCount(); i++)
            names.add(((TextView) activity.listView.getChildAt(i).findViewById(R.id.app_name_tv)).getText().toString());
        return names;
    }

    @Test
    public void firstStartOpensThePinSetterThenTheLoginWhoseQuitEndsTheMainScreen() {
        // No PIN is saved yet, so the first start goes to SetPasswordActivity.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(SetPasswordActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // Waiting for loading to end keeps this activity's background work from running into the
        // next one.
        waitFor(() -> !first.loading);

        MainActivity activity = startMain();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginPinActivity.class.getName(), login.getComponent().getClassName());
        // The service is started alongside the login screen.
        assertEquals(LockAppService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // The login result's start extra decides the outcome: ok keeps the main screen open, quit
        // finishes it.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("start", "ok"));
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("start", "quit"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listShowsInstalledAppsWithDateRecommendationAndLockState() {
        LockedAppsDatabase database = new LockedAppsDatabase(context);
        database.lockApp("Mail", "com.example.mail");
        database.close();
        MainActivity activity = startMain();

        // Rows are sorted by name, so Contacts is at index 1 although it was installed first.
        assertEquals(List.of("Calendar", "Contacts", "Mail"), shownNames(activity));
        View contacts = activity.listView.getChildAt(1);
        // The size column shows the first install date as MM/dd/yyyy. It is formatted here in the
        // same default time zone so the expected text matches.
        assertEquals(new java.text.SimpleDateFormat("MM/dd/yyyy").format(new java.util.Date(1500000000000L)),
                ((TextView) contacts.findViewById(R.id.app_size_tv)).getText().toString());
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.recommended_tv).getVisibility());
        // Calendar, at index 0, is not recommended. Its label is INVISIBLE, so it still takes its
        // space in the row.
        assertEquals(View.INVISIBLE, activity.listView.getChildAt(0).findViewById(R.id.recommended_tv).getVisibility());
        View mailButton = activity.listView.getChildAt(2).findViewById(R.id.lock_icon_btn);
        // Mail was locked in the database before the activity started, so its button begins with
        // the secure icon.
        assertEquals(R.drawable.ic_action_secure2, shadowOf(mailButton.getBackground()).getCreatedFromResId());
        assertFalse(((AppInfo) activity.appsAdapter.getItem(0)).isLocked());
    }

    @Test
    public void lockButtonAndRowTapToggleTheShownApp() {
        MainActivity activity = startMain();
        View button = activity.listView.getChildAt(0).findViewById(R.id.lock_icon_btn);
        // The first click locks Calendar, swaps the icon and starts the service. The second click
        // removes the row and shows the open icon.
        button.performClick();
        assertEquals(List.of("com.example.calendar"), lockedPackages());
        assertEquals(R.drawable.ic_action_secure2, shadowOf(button.getBackground()).getCreatedFromResId());
        assertEquals(LockAppService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        button.performClick();
        assertEquals(List.of(), lockedPackages());
        assertEquals(R.drawable.ic_action_not_secure, shadowOf(button.getBackground()).getCreatedFromResId());

        // after a search, the row tapped is the row shown
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("mail", false);
        waitFor(() -> activity.listView.getCount() == 1);
        // Idling lets the list lay out its single filtered row before it is read.
        idle();
        View row = activity.listView.getChildAt(0);
        // Tapping a row toggles it like the button, so Mail becomes the only locked package.
        activity.listView.performItemClick(row, 0, 0);
        assertEquals(List.of("com.example.mail"), lockedPackages());
    }

    @Test
    public void searchAndRecommendedFilterNarrowTheList() {
        MainActivity activity = startMain();
        SearchView search = (SearchView) activity.findViewById(R.id.search_view);
        // Filtering finishes asynchronously, hence waitFor on the count. Among the three names
        // only Calendar contains "ca".
        search.setQuery("ca", false);
        waitFor(() -> activity.listView.getCount() == 1);
        assertEquals("Calendar", ((AppInfo) activity.listView.getItemAtPosition(0)).getName());

        // Closing the search restores all three apps.
        new SearchCloseListener(activity).onClose();
        waitFor(() -> activity.listView.getCount() == 3);

        // Each click on lockedFilter toggles between only the recommended app, Contacts, and the
        // full list.
        activity.lockedFilter.performClick();
        waitFor(() -> activity.listView.getCount() == 1);
        assertEquals("Contacts", ((AppInfo) activity.listView.getItemAtPosition(0)).getName());
        activity.lockedFilter.performClick();
        waitFor(() -> activity.listView.getCount() == 3);
    }

    @Test
    public void feedbackMailsDeviceInfoAndBackAsksToRateThenToExit() {
        MainActivity activity = startMain();
        // Earlier started activities, such as the login screen, are cleared so the next one read
        // is the feedback chooser.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.feedback_btn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent as its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Device Info"));

        // With PREF_FIRSTTIME_RATE unset, back shows the rate dialog. Its negative button sets the
        // flag and finishes the activity.
        activity.onBackPressed();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("PREF_FIRSTTIME_RATE", false));
        assertTrue(activity.isFinishing());

        // The flag is now set, so a fresh activity's back press shows the Exit? dialog instead.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exit?", shadowOf(exit).getMessage().toString());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(again.isFinishing());
        // The second activity's loading is awaited so it does not run into the next test.
        waitFor(() -> !again.loading);
    }
}
