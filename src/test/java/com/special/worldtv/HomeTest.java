/*
 * Tests the launcher screen, AnasayfaActivity. It covers the row texts from home.json, device
 * registration, the ad banner, the first-run toast, the rating dialog on the third launch, and
 * where each home row's tap leads. home launches the screen and waits for its adapter, because the
 * list arrives after launch returns. fromHome clicks one row and returns the intent that tap
 * started.
 */
package com.special.worldtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.special.worldtv.Libs.GetSource;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    static AnasayfaActivity home() {
        AnasayfaActivity home = launch(AnasayfaActivity.class, intent(AnasayfaActivity.class));
        // The home list is filled after setup returns, so this polls until the adapter is set.
        idleUntil(() -> list(home).getAdapter() != null);
        return home;
    }

    @Test
    public void launcherShowsBackendRowsAndRegistersTheDevice() throws Exception {
        AnasayfaActivity home = home();
        assertEquals("Special Live TV Guide", ((TextView) home.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(Arrays.asList("Publication notice", "What's on TV tonight", "Schedules by channel", "Live channels",
                "Rate the app", "Our radio app", "About"), rows(list(home), R.id.sayfa_adi));
        assertEquals(View.GONE, home.findViewById(R.id.adView).getVisibility());
        // Row 1 must be built with the circle_active background for its isImp view.
        assertEquals(R.drawable.circle_active, shadowOf(row(list(home), 1).findViewById(R.id.isImp).getBackground()).getCreatedFromResId());

        SharedPreferences user = home.getSharedPreferences("USER", Context.MODE_PRIVATE);
        // Registration finishes on another thread; online turning true shows that login has been
        // stored.
        idleUntil(() -> user.getBoolean("online", false));
        // Rebuilds the registration URL from the app's own resources: li_0, li_1 and getId joined
        // by '&'.
        String api = home.getString(R.string.li_0) + "&" + home.getString(R.string.li_1) + "&" + home.getString(R.string.getId);
        // Queries the same endpoint with token=t and the activity's lastID, and expects the
        // user_id it returns to be the id the app stored.
        String id = new GetSource().get_object(api + "&token=t&elite=" + home.lastID).getString("user_id");
        assertEquals(id, user.getString("id", null));

        // The first launch shows exactly one toast.
        assertEquals(1, ShadowToast.shownToastCount());
        // Launches again within the same test, with the preferences from the first launch still in
        // place.
        home();
        assertEquals("the first-run toast shows once", 1, ShadowToast.shownToastCount());
    }

    @Test
    public void homeWithoutBackendShowsNotConnected() throws Exception {
        // With home.json gone, the home fetch fails and the not-connected path runs.
        Files.delete(CONTENT.resolve("home.json"));
        launch(AnasayfaActivity.class, intent(AnasayfaActivity.class));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.not_connected), ShadowToast.getTextOfLatestToast());
        // A failure must take the loading dialog down as well as show the toast.
        assertFalse("the loading dialog is left up", ShadowDialog.getLatestDialog().isShowing());
    }

    /** What a tap on that home row starts. */
    static Intent fromHome(int position) {
        AnasayfaActivity home = home();
        row(list(home), position).findViewById(R.id.card_view).performClick();
        return next(home);
    }

    @Test
    public void storeRowsOpenTheStorePageOfTheAppAndOfTheRowsPackage() {
        // Row 4 opens this app's store page, and row 5 opens another package's.
        assertEquals("market://details?id=com.special.worldtv", fromHome(4).getDataString());
        assertEquals("market://details?id=com.special.worldradio", fromHome(5).getDataString());
    }

    @Test
    public void yrRowHidesTheAdmobBannerAndTurnsAdsOffForTheSchedule() throws Exception {
        // With "admob" in ads.txt the banner shows, as the next line checks.
        write("ads.txt", "admob");
        assertEquals(View.VISIBLE, home().findViewById(R.id.adView).getVisibility());

        // A home list whose only row has the action yr. Having such a row hides the banner even
        // though ads.txt still says admob.
        write("home.json", "{\"Anasayfa\":[{\"sayfa_id\":1,\"isImp\":0,\"sayfa_adi\":\"Tonight\",\"action\":\"yr\",\"data\":\"\",\"img\":\"" + HOST + "logo.png\"}]}");
        AnasayfaActivity home = home();
        assertEquals(View.GONE, home.findViewById(R.id.adView).getVisibility());
        row(list(home), 0).findViewById(R.id.card_view).performClick();
        Intent tonight = next(home);
        // The yr row opens the schedule for all channels, with ads turned off there.
        assertEquals("all", tonight.getStringExtra("ch_id"));
        assertEquals("no", tonight.getStringExtra("reklam_goster"));
    }

    static Dialog ratingDialog() {
        String title = RuntimeEnvironment.getApplication().getString(R.string.oylayin);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Matched by title, because other dialogs, such as the loading dialog, are also in the
            // shown list.
            if (dialog instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void ratingDialogAppearsOnTheThirdLaunchAndALowRatingIsANegativeReview() {
        home();
        home();
        // Two launches are not enough to bring up the dialog.
        assertEquals(null, ratingDialog());
        AnasayfaActivity third = home();
        AlertDialog rating = (AlertDialog) ratingDialog();
        assertTrue(rating.isShowing());
        LinearLayout view = (LinearLayout) shadowOf(rating).getView();
        ((RatingBar) view.getChildAt(1)).setRating(2);
        rating.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The bad-review toast shows after the positive button, and no activity (such as the
        // store) is started.
        idleUntil(() -> third.getString(R.string.bad_review).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, next(third));
    }

    @Test
    public void aPageRowShowsItsUrlInAWebViewWithItsTitle() {
        // Home row 0 opens a WebViewActivity on the notice page.
        WebViewActivity page = launch(WebViewActivity.class, fromHome(0));
        assertEquals("Attention of Publication Owner", page.getSupportActionBar().getTitle());
        assertEquals(HOST + "notice.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aboutRowShowsTheDescriptionVersionAndMailsTheAddress() {
        InfoActivity info = launch(InfoActivity.class, fromHome(6));
        // Digs from the content frame down to the screen's first LinearLayout, whose children
        // after index 0 are the four texts checked below.
        LinearLayout page = (LinearLayout) ((ViewGroup) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        List<String> texts = new ArrayList<>();
        for (int i = 1; i < page.getChildCount(); i++) texts.add(((TextView) page.getChildAt(i)).getText().toString());
        assertEquals(Arrays.asList(info.getString(R.string.aciklama), "Version 1.0", "support@worldtv.example", "Rate us on the store"), texts);
        // Child 3 is the address row, which starts a SENDTO mail intent.
        page.getChildAt(3).performClick();
        Intent mail = next(info);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@worldtv.example", mail.getDataString());
        // Child 4 is the store row.
        page.getChildAt(4).performClick();
        assertEquals("market://details?id=com.special.worldtv", next(info).getDataString());
    }
}
