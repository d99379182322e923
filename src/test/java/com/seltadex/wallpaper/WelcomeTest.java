/*
 * Robolectric tests of Welcome's image grid, fed through the database client. start sets the
 * firebase.database.url system property to a base address, then builds the activity.
 * startWithImages serves a JSON node and two PNGs from one server and waits until both cells show
 * bitmaps. The tests check order, columns and spinner, the tap into CropActivity, and the error
 * path when the address gives no answer.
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
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    private HttpServer server;
    private Welcome activity;
    private RecyclerView grid;

    @After
    public void stopServer() {
        if (server != null) {
            // The error test starts no server, so this stays null there.
            server.stop(0);
        }
    }

    private void start(String databaseUrl) {
        System.setProperty("firebase.database.url", databaseUrl);
        activity = Robolectric.buildActivity(Welcome.class).setup().get();
        grid = activity.findViewById(R.id.recyclerView);
    }

    /** Opens Welcome on a node whose children b and a name a green and a red image. */
    private void startWithImages() throws Exception {
        Map<String, byte[]> files = new HashMap<>();
        // Started before the JSON is added, so the JSON can hold the server's own port.
        server = TestServer.start(files);
        files.put("/red.png", png(8, 8, Color.RED, Color.RED));
        files.put("/green.png", png(8, 8, Color.GREEN, Color.GREEN));
        // The node path plus .json, as the REST fetch asks for it. Key b comes first in the text,
        // but children are sorted by key, so a, the red image, comes first in the grid.
        files.put("/images_asian_girls_bikini.json", String.format("{\"b\": \"%s\", \"a\": \"%s\"}",
                url(server, "/green.png"), url(server, "/red.png")).getBytes());
        start(url(server, ""));
        waitFor(() -> grid.getChildCount() == 2 && image(0) instanceof BitmapDrawable && image(1) instanceof BitmapDrawable);
    }

    private ImageView item(int position) {
        // findViewHolderForAdapterPosition gives null before the cell is laid out, so call this
        // only after the wait.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_image);
    }

    private Object image(int position) {
        return item(position).getDrawable();
    }

    @Test
    public void gridShowsEachChildsImageInKeyOrderInThreeColumns() throws Exception {
        startWithImages();
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertTrue(near(((BitmapDrawable) image(0)).getBitmap().getPixel(0, 0), Color.RED));
        assertTrue(near(((BitmapDrawable) image(1)).getBitmap().getPixel(0, 0), Color.GREEN));
    }

    @Test
    public void tapOnAnImageOpensItInTheCropScreen() throws Exception {
        startWithImages();
        item(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url(server, "/green.png"), started.getStringExtra("image"));
    }

    @Test
    public void databaseErrorHidesTheSpinnerAndToasts() throws Exception {
        // Binds a free port where nothing answers HTTP; once the block closes the socket, a
        // request to it fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            start("http://127.0.0.1:" + closed.getLocalPort());
            // A second Welcome is started and destroyed at once; the count of one toast below
            // requires that it shows nothing.
            Robolectric.buildActivity(Welcome.class).setup().destroy();
        }
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error :"));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
