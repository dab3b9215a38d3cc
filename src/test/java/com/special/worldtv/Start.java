/*
 * Starts the local backend on the port of the app's base url, launches whatever activity the
 * launcher intent names, then prints the toolbar title and each row's name and stops the server.
 */
package com.special.worldtv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: the backend stand-in on stubs/content, then the manifest's launcher activity
 * as Android starts it; prints the home screen once it has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The port is taken from the li_0 resource so that the app's requests land on this server.
        BackendServer backend = BackendServer.start(Paths.get("stubs/content"), Uri.parse(context.getString(R.string.li_0)).getPort());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity home = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // Waits at most 500 steps of 10 ms, five seconds of main-looper time, for the list's
        // adapter; after that the printing goes ahead anyway.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        System.out.println(((TextView) home.findViewById(R.id.toolbar_title)).getText());
        for (String row : AppTest.rows(list, R.id.sayfa_adi)) {
            System.out.println(row);
        }
        backend.stop();
    }
}
