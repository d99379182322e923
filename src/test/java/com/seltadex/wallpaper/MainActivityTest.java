/*
 * Follows the app's entry in one Robolectric test. The launcher intent must name MainActivity, and
 * creating it must ask for WRITE_EXTERNAL_STORAGE. button2 must open Welcome at once while no ad
 * is ready, but only after the ad is hidden once one has loaded. The main looper is idled by hand
 * to run what the ad SDK posts to it.
 */
package com.seltadex.wallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensMainActivityWhoseButtonLeadsToWelcome() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).create().get();
        ShadowActivity shadow = shadowOf(activity);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadow.getLastRequestedPermission().requestedPermissions);
        // Clears any start made during create, so the checks below see only those of the taps.
        shadow.clearNextStartedActivities();

        // Before the SDK callback has run no ad is ready: Welcome opens at once.
        activity.findViewById(R.id.button2).performClick();
        assertEquals(Welcome.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Once the ad is loaded, Welcome opens when the shown ad is hidden.
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.button2).performClick();
        // showAd only posts the displayed and hidden callbacks to the main looper, so nothing has
        // started yet.
        assertNull(shadow.getNextStartedActivity());
        shadowOf(getMainLooper()).idle();
        assertEquals(Welcome.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
