package com.lorlebex.applock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (mvn -q test -Pstart): opens the manifest's launcher activity with a few sample apps
 * installed, writes what the screen shows to target/screen.png and prints the activity it started
 * next. Left out of the default test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher extends AppTestCase {

    @Test
    public void start() throws Exception {
        installApp("com.android.contacts", "Contacts", 1500000000000L);
        installApp("com.example.calendar", "Calendar", 1600000000000L);
        installApp("com.example.camera", "Camera", 1700000000000L);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage("com.lorlebex.applock");
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        if (activity instanceof MainActivity)
            waitFor(() -> !((MainActivity) activity).loading && ((MainActivity) activity).appsAdapter != null);

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("Started " + launcher.getName() + "; it opened next: "
                + (next == null ? "nothing" : next.getComponent().getClassName()));
    }
}
