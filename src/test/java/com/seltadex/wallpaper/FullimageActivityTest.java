/*
 * Robolectric tests of the full-image screen. start writes a 60 x 40 green JPEG to final_image.jpg
 * in the cache directory, opens FullimageActivity with an address in the "image" extra, and waits
 * for a bitmap to be shown. The tests check that the shown bitmap is the crop, which of the home
 * and lock screens each apply button sets through the WallpaperManager shadow, what the download
 * button enqueues, and the toast when the crop file is missing.
 */
package com.seltadex.wallpaper;

import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;
import static com.seltadex.wallpaper.TestServer.near;
import static com.seltadex.wallpaper.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FullimageActivityTest {
    /**
     * No server is started for this address; the download test only reads it back from the
     * enqueued request.
     */
    private static final String ORIGINAL = "http://127.0.0.1:9000/original.jpg";
    private FullimageActivity activity;
    private ImageView image;

    /** Leaves a green crop where CropActivity writes it, then opens the screen as CropActivity does. */
    @Before
    public void start() throws Exception {
        Bitmap crop = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        crop.eraseColor(Color.GREEN);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "final_image.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            crop.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        activity = Robolectric.buildActivity(FullimageActivity.class,
                new Intent().putExtra("image", ORIGINAL)).setup().get();
        image = activity.findViewById(R.id.fullImage);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void showsTheCropAndEachButtonSetsItOnItsOwnScreens() {
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // near allows for the colour shift of JPEG.
        assertTrue(near(shown.getPixel(1, 1), Color.GREEN));

        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(activity));
        // Each row pairs a button's id with the screens it should set.
        int[][] buttons = {{R.id.applys, FLAG_SYSTEM}, {R.id.applys2, FLAG_LOCK}, {R.id.applys3, FLAG_SYSTEM | FLAG_LOCK}};
        for (int[] button : buttons) {
            // Cleared before each click, so what the check below finds was set by this button
            // alone.
            ShadowWallpaperManager.reset();
            activity.findViewById(button[0]).performClick();
            assertEquals("Wallpaper applied!", ShadowToast.getTextOfLatestToast());
            for (int screen : new int[]{FLAG_SYSTEM, FLAG_LOCK}) {
                Bitmap set = wallpapers.getBitmap(screen);
                // Each screen must hold the shown bitmap exactly when its flag is in the button's
                // set: applys2 sets the lock screen only, applys3 both.
                assertEquals((button[1] & screen) != 0, set != null && shown.sameAs(set));
            }
        }
    }

    @Test
    public void downloadEnqueuesTheOriginalToPictures() {
        activity.findViewById(R.id.descarga).performClick();

        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(ORIGINAL, shadowOf(request).getUri().toString());
        // The destination lies in the public Pictures folder.
        assertTrue(shadowOf(request).getDestination().getPath().contains("/" + Environment.DIRECTORY_PICTURES + "/"));
        assertEquals("Download started", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applyWithNoCropShowsAnError() {
        new File(activity.getCacheDir(), "final_image.jpg").delete();
        // A new activity, built after the delete and with no image extra, finds no crop to apply.
        activity = Robolectric.buildActivity(FullimageActivity.class).setup().get();
        activity.findViewById(R.id.applys).performClick();
        assertEquals("Error setting wallpaper", ShadowToast.getTextOfLatestToast());
    }
}
