/*
 * Checks GetSource's requests and failures against a local page, then the token-refresh login,
 * which must leave the preferences online under the id the backend keeps for this device.
 */
package com.special.worldtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.google.firebase.iid.FirebaseInstanceId;
import com.special.worldtv.Libs.GetSource;
import com.special.worldtv.Libs.User;
import com.special.worldtv.Libs.f;
import com.special.worldtv.Notifications.MyFirebaseInstanceIDService;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LibsTest extends AppTest {

    @Test
    public void getSourceSendsTheChannelHeaderAndUserAgentAndFailsWithIOException() throws Exception {
        List<String> seen = new ArrayList<>();
        HttpServer page = page("file: live.m3u8", seen, new CountDownLatch(0));
        String url = "http://127.0.0.1:" + page.getAddress().getPort() + "/page";
        try {
            GetSource source = new GetSource();
            // The recorded request checked below expects $KanalHost$ in the header value to be
            // replaced by the page's host, without its port, and the agent to be sent unchanged.
            assertEquals("file: live.m3u8", source.run(url, "Referer=http://$KanalHost$/tv", "Agent/1"));
            // An empty header argument sends no Referer, so the page records null for it.
            source.postNew(url, "", "", "Agent/3");
            // The page body is plain text, so get_object gives null.
            assertNull("not a JSON object", source.get_object(url));
        } finally {
            page.stop(0);
        }
        assertEquals("GET http://127.0.0.1/tv Agent/1", seen.get(0));
        assertEquals("POST null Agent/3", seen.get(1));
        try {
            // The page is stopped by now, so the connection fails and get must throw IOException.
            new GetSource().get(url);
            fail("a server that does not answer");
        } catch (IOException expected) {
        }
    }

    @Test
    public void aRefreshedTokenLogsInWithTheIdTheBackendKeepsForTheDevice() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new User(context).login("old-token", "0");
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        SharedPreferences stored = context.getSharedPreferences("USER", Context.MODE_PRIVATE);
        // The refresh logs in asynchronously, so the test idles until the id is no longer "0" and
        // online is set.
        idleUntil(() -> !"0".equals(stored.getString("id", "0")) && stored.getBoolean("online", false));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), stored.getString("token", null));

        String androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Rebuilds the device key from a UUID of the ANDROID_ID hash and 16, followed by the
        // pseudo id.
        String device = new UUID(androidId.hashCode(), 16L) + "-" + f.getUniquePsuedoID();
        String api = context.getString(R.string.li_0) + "&" + context.getString(R.string.li_1) + "&" + context.getString(R.string.getId);
        // A second request with another token must give back the id already kept for this device.
        assertEquals(new GetSource().get_object(api + "&token=t&elite=" + device).getString("user_id"), stored.getString("id", null));
    }
}
