/*
 * Checks the schedule screens against the backend feed. It covers the rows they show after
 * decrypting the feed, the loading dialog they must dismiss when destroyed mid-load, and the
 * intents that the category list and the channel list start. schedule() launches a screen and
 * waits until its list has an adapter, which the tests take as the sign that the feed has loaded.
 */
package com.special.worldtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class ScheduleTest extends AppTest {

    static AkisActivity schedule(Intent intent) {
        AkisActivity schedule = launch(AkisActivity.class, intent);
        idleUntil(() -> list(schedule).getAdapter() != null);
        return schedule;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Collects the live Volley dispatcher threads; comparing two snapshots shows whether a
     * screen's request queue is still running.
     */
    static Set<Thread> volleyThreads() {
        Set<Thread> threads = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof NetworkDispatcher || thread instanceof CacheDispatcher) threads.add(thread);
        }
        return threads;
    }

    @Test
    public void scheduleShowsTheDecryptedRowsOfOneChannelOrOfAllFromTheTonightRow() {
        Set<Thread> before = volleyThreads();
        AkisActivity news = schedule(intent(AkisActivity.class).putExtra("ch_id", "1")
                .putExtra("ch_name", "World News").putExtra("reklam_goster", "yes"));
        // The feed's request queue stops once it has answered.
        idleUntil(() -> before.containsAll(volleyThreads()));
        assertEquals("World News", news.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Morning Headlines", "World Report"), rows(list(news), R.id.tv_title));
        View report = row(list(news), 1);
        assertEquals("World News", text(report, R.id.ch_name));
        assertEquals("Yayın Saati: 20:00 - 21:00", text(report, R.id.yayin_saati));
        assertEquals("Reports from every continent.", text(report, R.id.desc));
        // The progress bar takes the row's value as it is, 35, with no tolerance in the check.
        assertEquals(35f, ((RoundCornerProgressBar) report.findViewById(R.id.progress_view)).getProgress(), 0f);

        // The second home row opens the schedule of every channel, in the feed's order.
        AkisActivity all = schedule(HomeTest.fromHome(1));
        assertEquals("What's on TV tonight?", all.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Morning Headlines", "World Report", "Match Night"), rows(list(all), R.id.tv_title));
    }

    @Test
    public void aScheduleOrItsChannelsLeftWhileTheyLoadTakeTheLoadingDialogAlong() {
        // The feed never arrives.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        // Tasks given to AsyncTask are dropped by the empty executor, so setup() shows the loading
        // dialog and the load never ends.
        ActivityController<AkisActivity> schedule = Robolectric.buildActivity(AkisActivity.class,
                intent(AkisActivity.class).putExtra("ch_id", "1").putExtra("ch_name", "World News")).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Destroying the screen must dismiss its dialog, which is still showing at this point.
        schedule.destroy();
        assertFalse(loading.isShowing());

        ActivityController<TumYayinAkisActivity> channels = Robolectric.buildActivity(TumYayinAkisActivity.class,
                intent(TumYayinAkisActivity.class)).setup();
        Dialog channelsLoading = ShadowDialog.getLatestDialog();
        assertTrue(channelsLoading.isShowing());
        channels.destroy();
        assertFalse(channelsLoading.isShowing());
    }

    @Test
    public void categoryEOpensTheChannelScheduleWithoutTheAdsExtra() {
        SelectionActivity categories = ChannelsTest.categories();
        // A tap on the second category row must open the schedule without the reklam_goster extra.
        row(list(categories), 1).findViewById(R.id.card_view).performClick();
        Intent open = next(categories);
        assertEquals(AkisActivity.class.getName(), open.getComponent().getClassName());
        assertFalse(open.hasExtra("reklam_goster"));
        AkisActivity schedule = schedule(open);
        // Opened from a category, the title carries the word schedule after the channel name.
        assertEquals("World News schedule", schedule.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Morning Headlines", "World Report"), rows(list(schedule), R.id.tv_title));
    }

    @Test
    public void theScheduleRowListsTheChannelsThatHaveOneAndATapOpensIt() {
        TumYayinAkisActivity channels = launch(TumYayinAkisActivity.class, HomeTest.fromHome(2));
        idleUntil(() -> list(channels).getAdapter() != null);
        // Only channels that have schedule rows are listed.
        assertEquals(Arrays.asList("World News", "Sports One"), rows(list(channels), R.id.tv_title));

        row(list(channels), 1).findViewById(R.id.card_view).performClick();
        Intent open = next(channels);
        assertEquals(AkisActivity.class.getName(), open.getComponent().getClassName());
        // The tap passes the channel's id and reklam_goster set to yes, and that schedule shows
        // only its own row.
        assertEquals("2", open.getStringExtra("ch_id"));
        assertEquals("yes", open.getStringExtra("reklam_goster"));
        assertEquals(Arrays.asList("Match Night"), rows(list(schedule(open)), R.id.tv_title));
    }
}
