/*
 * start serves byte arrays by request path from a port the system picks, url builds addresses from
 * that port, png makes the bytes to serve, waitFor lets background work finish, and near compares
 * decoded colours loosely.
 */
package com.seltadex.wallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Serves files over HTTP on 127.0.0.1, and what the tests need around it. */
final class TestServer {
    private TestServer() {}

    static HttpServer start(Map<String, byte[]> files) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The map is read on each request, so files added after start are served; WelcomeTest
            // adds its JSON that way.
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // A length of -1 sends no body with the 404; for 200 the exact length is declared.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    static String url(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** A PNG whose left half is one colour and right half another. */
    static byte[] png(int width, int height, int left, int right) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The whole bitmap takes the right colour, then the clip keeps the left colour to columns
        // below width / 2: 0 to 99 when 200 wide.
        bitmap.eraseColor(right);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(0, 0, width / 2, height);
        canvas.drawColor(left);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Runs the main looper until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms; each sleep lets other threads work, and each idle runs what
        // they posted.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            fail("timed out");
        }
    }

    static boolean near(int colour, int expected) {
        // Sums the red, green and blue differences, ignoring alpha: (250, 5, 3) against pure red
        // gives 5 + 5 + 3 = 13, a match.
        return Math.abs(Color.red(colour) - Color.red(expected)) + Math.abs(Color.green(colour) - Color.green(expected))
                + Math.abs(Color.blue(colour) - Color.blue(expected)) < 60;
    }
}
