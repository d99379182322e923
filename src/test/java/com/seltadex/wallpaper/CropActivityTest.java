/*
 * Robolectric tests of the crop screen, fed by TestServer with a two-colour PNG. start opens
 * CropActivity with the image's address and waits until the drawable is set and the view laid out.
 * drag then turns two image-pixel points into one DOWN, MOVE, UP gesture on the CropImageView. One
 * test checks the file and next screen the done button produces; the other checks that the frame
 * is clamped to the image.
 */
package com.seltadex.wallpaper;

import static com.seltadex.wallpaper.TestServer.near;
import static com.seltadex.wallpaper.TestServer.png;
import static com.seltadex.wallpaper.TestServer.url;
import static com.seltadex.wallpaper.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {
    private HttpServer server;
    private CropActivity activity;
    private CropUtils.CropImageView view;
    private int width;
    private int height;

    /** Opens the crop screen as WallpaperAdapter does, on a 200 x 100 image: red left, blue right. */
    @Before
    public void start() throws Exception {
        server = TestServer.start(Collections.singletonMap("/two.png", png(200, 100, Color.RED, Color.BLUE)));
        activity = Robolectric.buildActivity(CropActivity.class,
                new Intent().putExtra("image", url(server, "/two.png"))).setup().get();
        view = activity.findViewById(R.id.cropimageview);
        // Waits for layout too, as drag maps through the image matrix, which is fitted to the
        // view's size then.
        waitFor(() -> view.getDrawable() != null && view.getWidth() > 0);
        width = view.getDrawable().getIntrinsicWidth();
        height = view.getDrawable().getIntrinsicHeight();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Drags on the view from one point of the image to another, both in image pixels. */
    private void drag(float fromX, float fromY, float toX, float toY) {
        float[] points = {fromX, fromY, toX, toY};
        view.getImageMatrix().mapPoints(points);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // The down uses the start point, the move and up the end point, so the whole drag
            // arrives as a single move.
            int at = i == 0 ? 0 : 2;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], points[at], points[at + 1], 0));
        }
    }

    @Test
    public void doneSavesTheFramedPartAndOpensTheFullImage() throws Exception {
        // Shrinks the frame to the top left quarter, then moves it to the middle.
        drag(width, height, width / 2f, height / 2f);
        // For a 200 x 100 image the first drag leaves the frame at (0,0)-(100,50); this one grabs
        // its middle and moves it by (50,25) to (50,25)-(150,75).
        drag(width / 4f, height / 4f, width / 2f, height / 2f);
        activity.findViewById(R.id.done_button).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Bitmap crop = BitmapFactory.decodeFile(new File(activity.getCacheDir(), "final_image.jpg").getPath());
        assertEquals(width / 2, crop.getWidth());
        assertEquals(height / 2, crop.getHeight());
        // Crop column 2 is image column 52, on the red side, and column 97 is image column 147, on
        // the blue side; both lie well away from the colour edge at crop column 50.
        assertTrue(near(crop.getPixel(2, height / 4), Color.RED));
        assertTrue(near(crop.getPixel(width / 2 - 3, height / 4), Color.BLUE));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullimageActivity.class.getName(), started.getComponent().getClassName());
        // The next screen gets the original address, not the cropped file.
        assertEquals(url(server, "/two.png"), started.getStringExtra("image"));
    }

    @Test
    public void frameStaysWithinTheImage() {
        drag(width, height, width / 2f, height / 2f);
        // A move from the middle toward (600, 300) is clamped at the bottom right, leaving the
        // frame at (100,50)-(200,100).
        drag(width / 4f, height / 4f, 3f * width, 3f * height);
        // Moved only as far as the bottom right corner, its top left corner now grows to the image.
        drag(width / 2f, height / 2f, -width, -height);
        Bitmap crop = view.getCroppedImage();
        assertEquals(width, crop.getWidth());
        assertEquals(height, crop.getHeight());
    }
}
