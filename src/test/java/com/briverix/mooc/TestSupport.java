/*
 * Helpers shared by the Robolectric tests. waitFor pumps the main looper until a condition holds.
 * server and url give a loopback HTTP server whose /video/SIZE paths return SIZE zero bytes. bean
 * and save build a download row and store it through FileDownloadManager, keyed by d3 and user.
 * The server's port is picked by the system, so url must read it back from the running server.
 */
package com.briverix.mooc;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.briverix.mooc.bean.FileDownloadBean;
import com.briverix.mooc.db.FileDownloadManager;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

/** Shared by the tests: pumping the main looper, a local HTTP server and rows in Mooc.db. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is fixed once. Because the condition is checked before the deadline, a
        // condition that is already true returns at once without idling.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in time");
            }
            // idle runs the tasks already posted to the main looper, so callbacks posted from
            // worker threads get delivered. The 10 ms sleep gives those threads time to progress
            // between rounds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Serves /video/SIZE as SIZE bytes (slowly, in 16 KiB steps, when slow), and 404 elsewhere. */
    public static HttpServer server(final boolean slow) throws IOException {
        // Port 0 asks the system for any free port. A backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (!path.startsWith("/video/")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            // For example, /video/40000 gives a size of 40000.
            int size = Integer.parseInt(path.substring("/video/".length()));
            // Sending the real length as Content-Length lets the client know the total. In this
            // API a length of 0 would mean chunked encoding, and -1 (used for the 404) means no
            // body.
            exchange.sendResponseHeaders(200, size);
            try (OutputStream out = exchange.getResponseBody()) {
                // A size of 40000 goes out as 16384, 16384 and 7232 zero bytes. In slow mode that
                // adds three 50 ms pauses.
                for (int sent = 0; sent < size; sent += 16384) {
                    out.write(new byte[Math.min(16384, size - sent)]);
                    out.flush();
                    if (slow) {
                        Thread.sleep(50);
                    }
                }
            } catch (IOException | InterruptedException e) {
                // the client went away (a paused download)
            }
            // The exchange is closed on both paths, including after the client dropped the
            // connection mid-body.
            exchange.close();
        });
        server.start();
        return server;
    }

    public static String url(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * d3_user_id and file_path both join d3 and user, so v1 for u1 gives "v1_u1" and "/v1_u1"; the
     * tests look rows up by that key.
     */
    public static FileDownloadBean bean(String user, String d1, String d2, String d3, String state) {
        FileDownloadBean bean = new FileDownloadBean();
        bean.setD1(d1);
        bean.setD2(d2);
        bean.setD3(d3);
        bean.setName1("subject " + d1);
        bean.setName2("chapter " + d2);
        bean.setFile_name("video " + d3);
        bean.setNum2(d2);
        bean.setNum3(d3);
        bean.setUser_id(user);
        bean.setD3_user_id(d3 + "_" + user);
        bean.setFile_state(state);
        bean.setIs_download_list("1");
        bean.setFile_path("/" + d3 + "_" + user);
        return bean;
    }

    /**
     * Returns the same bean, so a caller can build, store and keep the row in one expression.
     */
    public static FileDownloadBean save(Context context, FileDownloadBean bean) {
        FileDownloadManager.getInstance(context).saveDownloadFile(bean);
        return bean;
    }
}
