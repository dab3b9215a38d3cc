/*
 * Drives the two player screens through Robolectric, opening each with the intent that a tap on
 * the channel list starts. A press is a touch down at a row's centre, then some main-looper time,
 * then a touch up. started() peeks at the next activity without consuming it, so a test can poll
 * for it and read it afterwards. Local pages and altered urls make streams load, wait or fail on
 * cue.
 */
package com.special.worldtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PlayerTest extends AppTest {

    /** The intent the channel list starts for the channel at that position. */
    static Intent channel(int position, Class<?> screen) {
        return ChannelsTest.tap(list(ChannelsTest.allChannels()), position, screen);
    }

    /**
     * Waits until the row is bound, since findViewHolderForAdapterPosition is null for a row that
     * is not laid out.
     */
    static void press(RecyclerView list, int position, long millis) {
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The centre of the row; getLeft and getTop are relative to the list, which is the space
        // its touch events use.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling the paused main looper advances the clock, so with 10 ms the up comes 10 ms after
        // the down: a tap rather than a long press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    static boolean started(Activity activity, Class<?> screen) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(screen.getName());
    }

    @Test
    public void theSpinnerHidesOnceTheStreamIsReadyAndTheResizeButtonTogglesFullscreen() {
        PlayerActivity player = launch(PlayerActivity.class, channel(0, PlayerActivity.class));
        View spinner = player.findViewById(R.id.load);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        idleUntil(() -> spinner.getVisibility() == View.GONE);

        View controls = player.findViewById(R.id.hepsi);
        player.findViewById(R.id.resizeVideo).performClick();
        // The first click hides the controls container for fullscreen; the second brings it back.
        assertEquals(View.INVISIBLE, controls.getVisibility());
        // ButterKnife takes one click a frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        player.findViewById(R.id.resizeVideo).performClick();
        assertEquals(View.VISIBLE, controls.getVisibility());
    }

    @Test
    public void aStreamThatFailsBeforeItIsReadyGoesToVitamioWithTheSameUrl() {
        // The url extra is replaced with a stream path that is not served, so playback fails
        // before it is ready.
        Intent broken = channel(0, PlayerActivity.class).putExtra("url", HOST + "live/missing.m3u8");
        PlayerActivity player = launch(PlayerActivity.class, broken);
        idleUntil(() -> started(player, VitamioPlayerActivity.class));
        assertEquals(HOST + "live/missing.m3u8", next(player).getStringExtra("url"));
        // The player finishes itself after handing the same url on.
        assertTrue(player.isFinishing());
    }

    @Test
    public void aTapOnAnotherChannelOfTheListResolvesAndPlaysIt() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        HttpServer page = page("source: \"live/sports.m3u8\"", new ArrayList<>(), answer);
        // Points the sports channel's page at the local page, which holds its answer until the
        // latch is counted down.
        write("channels.json", read("channels.json")
                .replace(HOST + "pages/sports.html", "http://127.0.0.1:" + page.getAddress().getPort() + "/sports"));
        PlayerActivity player = launch(PlayerActivity.class, channel(0, PlayerActivity.class));
        RecyclerView list = list(player);
        // Row 5 is expected to resolve to Radio Live over rtmp, flagged by isRtmp 1.
        press(list, 5, 10);
        idleUntil(() -> "Radio Live".equals(player.title));
        assertEquals(1, player.isRtmp);
        press(list, 1, 10);
        // The tap does not wait for the page.
        assertEquals("Radio Live", player.title);
        answer.countDown();
        idleUntil(() -> "Sports One".equals(player.title) && player.playing);
        // The tapped channel's stream drops, and that channel is resolved again.
        player.onPlayerError(new ExoPlaybackException(new IOException("dropped")));
        assertEquals("Sports One", player.title);
        assertEquals(0, player.isRtmp);
        page.stop(0);
    }

    @Test
    public void vitamioHidesItsSpinnerOncePreparedAndHandsMxplayerplusOnOverRtmp() {
        VitamioPlayerActivity vitamio = launch(VitamioPlayerActivity.class, channel(2, VitamioPlayerActivity.class));
        View spinner = vitamio.findViewById(R.id.load);
        idleUntil(() -> spinner.getVisibility() == View.GONE);

        // Row 5 of Vitamio's own list is the rtmp channel, which must open in PlayerActivity,
        // launched here from the intent Vitamio started.
        press(list(vitamio), 5, 10);
        Intent rtmp = ChannelsTest.opened(vitamio, PlayerActivity.class);
        PlayerActivity player = launch(PlayerActivity.class, rtmp);
        assertEquals(1, player.isRtmp);
        idleUntil(() -> player.findViewById(R.id.load).getVisibility() == View.GONE);
    }

    @Test
    public void aVitamioStreamThatFailsIsReportedAsABug() throws Exception {
        Intent broken = channel(2, VitamioPlayerActivity.class).putExtra("url", HOST + "live/missing.m3u8");
        VitamioPlayerActivity vitamio = launch(VitamioPlayerActivity.class, broken);
        idleUntil(() -> vitamio.getString(R.string.editable).equals(ShadowToast.getTextOfLatestToast()));
        String bugs = read("bugs.txt");
        // The report must hold the channel name and the url, joined by " - ".
        assertTrue(bugs, bugs.contains("Music Live - " + HOST + "live/missing.m3u8"));
    }
}
