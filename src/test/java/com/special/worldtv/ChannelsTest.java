/*
 * Exercises the category and channel screens end to end. The categories screen comes from tapping
 * home row 3, and the all-channels screen from tapping category 2. Each test checks titles, row
 * texts or the intents that taps start. Rows are bound and clicked directly through AppTest.row. A
 * channel tap is awaited with opened, because the screen it leads to starts after the tap returns.
 */
package com.special.worldtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ChannelsTest extends AppTest {

    static SelectionActivity categories() {
        // Home row 3 is "Live channels", and tapping it starts this screen.
        return launch(SelectionActivity.class, HomeTest.fromHome(3));
    }

    static KanalListActivity channels(Intent intent) {
        return launch(KanalListActivity.class, intent);
    }

    static KanalListActivity allChannels() {
        // Category 2 is "All channels", which passes the channels.json URL as cat_id.
        return channels(open(categories(), 2));
    }

    /** A list's object gets a second top-level key, which the list must not repeat for. */
    static void withAnotherKey(String name) throws Exception {
        // Inserts the key right after the first '{'; for example, {"a": 1} becomes {"Version":
        // "2", "a": 1}.
        write(name, read(name).replaceFirst("\\{", "{\"Version\": \"2\", "));
    }

    static Intent open(SelectionActivity categories, int position) {
        // next returns null when the tap started nothing.
        row(list(categories), position).findViewById(R.id.card_view).performClick();
        return next(categories);
    }

    @Test
    public void theCategoryRowShowsTheCategoriesOfItsUrlWithItsTitle() throws Exception {
        withAnotherKey("categories.json");
        SelectionActivity categories = categories();
        assertEquals("Live channels", categories.getSupportActionBar().getTitle());
        // Later calls open rows by index (0, 2, 3 and 4), so this order must hold.
        assertEquals(Arrays.asList("Channel guide on the web", "World News schedule", "All channels", "My channels", "Rate us"),
                rows(list(categories), R.id.sayfa_adi));
        Intent web = open(categories, 0);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(HOST + "notice.html", web.getStringExtra("url"));
        assertEquals("market://details?id=com.special.worldtv", open(categories, 4).getDataString());
    }

    @Test
    public void aLikedChannelIsAmongTheSavedChannels() throws Exception {
        withAnotherKey("channels.json");
        SelectionActivity categories = categories();
        Intent all = open(categories, 2);
        // A network URL as cat_id makes KanalListActivity load that URL's channels.
        assertEquals(HOST + "channels.json", all.getStringExtra("cat_id"));
        KanalListActivity channels = channels(all);
        assertEquals("All channels", channels.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("World News", "Sports One", "Music Live", "Film Embed", "Canal Espana", "Radio Live",
                "Nature Two Servers"), rows(list(channels), R.id.tv_title));

        Intent saved = open(categories, 3);
        // A cat_id that is not a URL makes KanalListActivity show the saved channels instead.
        assertEquals("4", saved.getStringExtra("cat_id"));
        // Nothing has been liked yet, so the saved list has no rows, and launching it does not
        // fail.
        assertEquals(Collections.emptyList(), rows(list(channels(saved)), R.id.tv_title));

        // Liking row 1 ("Sports One") saves it, and a freshly launched saved screen reads it back.
        row(list(channels), 1).findViewById(R.id.likeButton).performClick();
        assertEquals(Arrays.asList("Sports One"), rows(list(channels(saved)), R.id.tv_title));
    }

    @Test
    public void aListThatFailsToLoadTakesItsLoadingDialogDown() {
        // Each launch fetches gone.json. Whatever the outcome, the latest dialog must no longer be
        // showing once setup returns.
        launch(SelectionActivity.class, intent(SelectionActivity.class).putExtra("url", HOST + "gone.json"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        launch(KanalListActivity.class, intent(KanalListActivity.class).putExtra("cat_id", HOST + "gone.json"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    static Intent tap(RecyclerView list, int position, Class<?> screen) {
        row(list, position).findViewById(R.id.card_view).performClick();
        return opened((Activity) list.getContext(), screen);
    }

    /** Waits for the screen that a tap's own thread starts. */
    static Intent opened(Activity activity, Class<?> screen) {
        // Peeks first, which leaves the intent queued, and pops it with next only once it is
        // there.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = next(activity);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void aTappedChannelOpensThePlayerItsTypeNames() throws Exception {
        // A channel with no logo binds all the same.
        write("channels.json", read("channels.json").replaceFirst(HOST + "logo.png", ""));
        // Rows are tapped by index 0 to 6, so this must match the channel order checked in the
        // other test.
        RecyclerView list = list(allChannels());

        Intent direct = tap(list, 0, PlayerActivity.class);
        assertEquals(HOST + "live/news.m3u8", direct.getStringExtra("url"));
        // -1 as the default tells an absent extra apart from a real 0 or 1.
        assertEquals(0, direct.getIntExtra("isRtmp", -1));
        // A scraped page: the pattern's group after the static text.
        assertEquals(HOST + "live/sports.m3u8", tap(list, 1, PlayerActivity.class).getStringExtra("url"));
        assertEquals(HOST + "live/music.m3u8", tap(list, 2, VitamioPlayerActivity.class).getStringExtra("url"));
        assertEquals(HOST + "pages/film.html", tap(list, 3, WebViewActivity.class).getStringExtra("url"));
        // Row 5 ("Radio Live") starts the player with isRtmp set to 1.
        assertEquals(1, tap(list, 5, PlayerActivity.class).getIntExtra("isRtmp", -1));
        // The first server's page is gone, so the second server plays.
        Intent second = tap(list, 6, PlayerActivity.class);
        assertEquals(HOST + "live/nature.m3u8", second.getStringExtra("url"));
        // position carries the index of the tapped row.
        assertEquals(6, second.getIntExtra("position", -1));
    }

    @Test
    public void anEspanaChannelFetchesItsPageByPostWithItsHeaderAndUserAgentAfterTheTap() throws Exception {
        List<String> seen = new ArrayList<>();
        CountDownLatch answer = new CountDownLatch(1);
        // The expected url is HOST plus the path given in this text, not a path on the page
        // server.
        HttpServer page = page("player({ source: \"live/espana.m3u8\" })", seen, answer);
        try {
            write("channels.json", read("channels.json")
                    .replace(HOST + "pages/espana.html", "http://127.0.0.1:" + page.getAddress().getPort() + "/espana"));
            KanalListActivity list = allChannels();
            row(list(list), 4).findViewById(R.id.card_view).performClick();
            // The tap does not wait for the page.
            assertNull(next(list));
            // Releasing the latch lets the page answer, and only then does the player start.
            answer.countDown();
            Intent espana = opened(list, PlayerActivity.class);
            assertEquals(HOST + "live/espana.m3u8", espana.getStringExtra("url"));
        } finally {
            page.stop(0);
        }
        assertEquals(Arrays.asList("POST http://127.0.0.1/ WorldTV/1.0"), seen);
    }
}
