/*
 * Base class for the Robolectric tests. Before each test it refreshes a working copy of
 * stubs/content, starts the local backend once, resets the shared Globals value and pauses frame
 * callbacks. Its static helpers launch activities, read and rewrite served files, pump the main
 * looper until a condition holds, and bind single list rows by hand. They also raise a throwaway
 * HTTP server that records request headers and holds its reply.
 */
package com.special.worldtv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import com.special.worldtv.Libs.Globals;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.BindException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** Runs the app against the backend stand-in, serving a fresh copy of stubs/content for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The working copy the backend serves. Tests edit it through write, and backend refills it
     * before each test.
     */
    static final Path CONTENT = Paths.get("target/test-content");
    /**
     * The prefix of the URLs that the tests expect the app to show or open.
     */
    static final String HOST = "http://127.0.0.1:8089/";
    /**
     * Static, so the backend is started once per loaded copy of this class, not once per test.
     */
    private static boolean started;

    @Before
    public void backend() throws IOException {
        // Files.walk visits a directory before its entries, so each directory exists before its
        // files are copied. Files a test deleted come back, while files a test added stay.
        try (Stream<Path> files = Files.walk(Paths.get("stubs/content"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path copy = CONTENT.resolve(Paths.get("stubs/content").relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(copy);
                else Files.copy(file, copy, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // Deleted after the copy, so no test starts with a bugs.txt, not even one left by an
        // earlier test.
        Files.deleteIfExists(CONTENT.resolve("bugs.txt"));
        if (!started) {
            try {
                // The port comes from the app's own li_0 resource, so the server listens where the
                // app will call.
                String api = RuntimeEnvironment.getApplication().getString(R.string.li_0);
                BackendServer.start(CONTENT, Uri.parse(api).getPort());
            } catch (BindException e) {
                // Started by an earlier sandbox of this run, on the same folder.
            }
            started = true;
        }
        // Globals is a process-wide singleton, so its value is reset here or it would carry over
        // from the previous test.
        Globals.getInstance().setValue("");
        // Frames only when the clock moves, so the loading dialog's endless animation lets idle() end.
        ShadowChoreographer.setPaused(true);
    }

    static String read(String name) throws IOException {
        return new String(Files.readAllBytes(CONTENT.resolve(name)), "UTF-8");
    }

    static void write(String name, String text) throws IOException {
        Files.write(CONTENT.resolve(name), text.getBytes("UTF-8"));
    }

    /** Lets the main looper and the app's background threads work until the condition holds. */
    static void idleUntil(BooleanSupplier condition) {
        // Bounded at 30 seconds of wall time, so a condition that never holds fails the test
        // instead of hanging it.
        long deadline = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            // Moves the main looper's clock 10 ms and runs the messages now due. The sleep below
            // then gives background threads real time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop, so a condition met right at the deadline still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        // setup drives create, start, postCreate, resume and visible, so anything onCreate loads
        // synchronously is in place on return.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    static Intent intent(Class<? extends Activity> activity) {
        return new Intent(RuntimeEnvironment.getApplication(), activity);
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /** The text of one view of every row the list's adapter holds. */
    static List<String> rows(RecyclerView list, int textView) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        // A list with no adapter yet yields an empty list instead of failing.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(textView)).getText().toString());
        }
        return texts;
    }

    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Builds and binds a holder outside any layout pass, so a row can be read or clicked
        // whether or not the RecyclerView has laid it out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * A page server of the test's own that notes each request's method, Referer and User-Agent, and
     * answers once answer is counted down (or after 5 s).
     */
    static HttpServer page(String text, List<String> seen, CountDownLatch answer) throws IOException {
        // Port 0 lets the system choose a free loopback port; callers read it back with
        // getAddress().getPort().
        HttpServer page = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        page.createContext("/", exchange -> {
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Referer")
                    + " " + exchange.getRequestHeaders().getFirst("User-Agent"));
            try {
                // Blocks this request's handler thread, so a test can look at the app while the
                // request is still open. The await's result is ignored, so the reply is sent
                // either way.
                answer.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            byte[] body = text.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        page.start();
        return page;
    }

    /**
     * Pops the intent off the queue, so a second call returns the next started intent or null.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
