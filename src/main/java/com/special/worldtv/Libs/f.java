/*
 * Fetches category, country, channel, home-page and listing data from a remote JSON service and
 * turns it into model objects. It also keeps a stored favorites list and identifies the device to
 * the service. The Activity-based getters load their JSON through GetSource, while the
 * Context-based list methods each build a one-off Volley queue and block on a RequestFuture for up
 * to three seconds, so those must run off the main thread. Most request URLs join the string
 * resources li_0, li_1 and an action resource with "&", then append query parameters such as the
 * device language. A JSON entry that fails to parse is logged and skipped, so a returned list can
 * be shorter than the server's array. The favorites methods share one Gson-encoded list stored
 * under the preference key "liste".
 */
package com.special.worldtv.Libs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.special.worldtv.Models.akisItem;
import com.special.worldtv.Models.anaItem;
import com.special.worldtv.Models.catItem;
import com.special.worldtv.Models.chItem;
import com.special.worldtv.Models.kanalItem;
import com.special.worldtv.Models.selectionItem;
import com.special.worldtv.Models.tumAkisItem;
import com.special.worldtv.Models.ulkeItem;
import com.special.worldtv.Models.yayinItem;
import com.special.worldtv.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no data between calls except through the shared Globals singleton, so separate instances
 * see the same cached ad text.
 */
public class f {
    private Activity activity;
    /**
     * Prefix for the debug lines logged when a blocking Volley request is interrupted, fails or
     * times out.
     */
    private String TAG = "F CLASS: ";
    private String CacheAds;
    /**
     * Process-wide holder whose value getAds uses as its ad-text cache.
     */
    Globals sharedData = Globals.getInstance();

    public f() {
        this.CacheAds = "";
    }

    /**
     * Loads the object at url and maps each entry of its "Kategory" array to a catItem. An empty
     * or null object, or one without "Kategory", gives an empty list. Each entry needs all six
     * string fields. An entry missing any of them throws, is logged and is left out, so an array
     * of three where the second lacks "action" yields two items.
     */
    public List<catItem> getCat(Activity activity, String url) throws IOException {
        this.activity = activity;
        List<catItem> Item = new ArrayList<>();

        // The result is checked for null on the next line, so a failed load becomes an empty list
        // instead of an exception.
        JSONObject json = new GetSource().get_object(url);

        if (json == null || json.length() <= 0) return Item;
        for (int i = 0; i < json.length(); i++) {
            JSONArray rss = new JSONArray();
            try {
                if (json.has("Kategory")) {
                    rss = json.getJSONArray("Kategory");
                    // remove() keeps only the object elements, so getJSONObject(j) below never
                    // meets a number, string or null entry.
                    rss = remove(rss);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (rss.length() <= 0) continue;
            for (int j = 0; j < rss.length(); j++) {
                try {
                    JSONObject c = rss.getJSONObject(j);
                    // Logs each category name at error level before the fields are copied.
                    Log.e("mrb", c.getString("kategory"));
                    catItem item = new catItem();
                    item.setCat_id(c.getString("cat_id"));
                    item.setKategory(c.getString("kategory"));
                    item.setAction(c.getString("action"));
                    item.setUlke(c.getString("ulke"));
                    item.setCat_url(c.getString("cat_url"));
                    item.setCat_foto(c.getString("cat_foto"));
                    Item.add(item);
                } catch (JSONException e) {
                    Log.e("aa" + j, e.getMessage());
                }
            }
            // The array is read once, whatever other keys the object holds.
            break;
        }
        return Item;
    }

    /**
     * Works the same way as getCat, but reads a fixed endpoint and maps the "Ulke" array into
     * ulkeItem objects. Each entry needs all six country fields, or it is skipped.
     */
    public List<ulkeItem> getUlke(Activity activity) throws IOException {
        this.activity = activity;
        List<ulkeItem> Item = new ArrayList<>();

        // The endpoint is fixed here, unlike getCat and getDetay, which take the URL from the
        // caller.
        JSONObject json = new GetSource().get_object("http://203.0.113.10/api/guide.php");
        if (json == null || json.length() <= 0) return Item;
        for (int i = 0; i < json.length(); i++) {
            JSONArray rss = new JSONArray();
            try {
                if (json.has("Ulke")) {
                    rss = json.getJSONArray("Ulke");
                    rss = remove(rss);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (rss.length() <= 0) continue;
            for (int j = 0; j < rss.length(); j++) {
                try {
                    JSONObject c = rss.getJSONObject(j);
                    ulkeItem item = new ulkeItem();
                    item.setUlke_id(c.getString("ulke_id"));
                    item.setCountry(c.getString("country"));
                    item.setUlke_flag(c.getString("ulke_flag"));
                    item.setUlke(c.getString("ulke"));
                    item.setUlke_url(c.getString("ulke_url"));
                    item.setCountry_foto(c.getString("country_foto"));

                    Item.add(item);
                } catch (JSONException e) {
                    Log.e("aa" + j, e.getMessage());
                }
            }
            // The array is read once, whatever other keys the object holds.
            break;
        }
        return Item;
    }

    /**
     * Loads a channel list from the "Kanallar" array. For each channel it builds a yayinItem made
     * of five lists: ServerUrl, PatternText, StaticText, Headers and UserAgent. The four secondary
     * lists are meant to line up index by index with ServerUrl. A channel missing any scalar field
     * or any of the five list fields throws, is logged and is dropped.
     */
    public List<kanalItem> getDetay(Activity activity, String url) throws IOException {
        this.activity = activity;
        List<kanalItem> Item = new ArrayList<>();

        JSONObject json = new GetSource().get_object(url);
        if (json == null || json.length() <= 0) return Item;
        for (int i = 0; i < json.length(); i++) {
            JSONArray rss = new JSONArray();
            try {
                if (json.has("Kanallar")) {
                    rss = json.getJSONArray("Kanallar");
                    rss = remove(rss);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (rss.length() <= 0) continue;
            for (int j = 0; j < rss.length(); j++) {
                try {
                    JSONObject c = rss.getJSONObject(j);
                    kanalItem item = new kanalItem();
                    // The scalar fields are all read as strings, even numeric-looking ones such as
                    // KanalNo and LinkIndex.
                    item.setKanalNo(c.getString("KanalNo"));
                    item.setKanalAdi(c.getString("KanalAdi"));
                    item.setKategoriNo(c.getString("KategoriNo"));
                    item.setBayrak(c.getString("Bayrak"));
                    item.setAciklama(c.getString("Aciklama"));
                    item.setKanalLogo(c.getString("KanalLogo"));
                    item.setPlayerType(c.getString("PlayerType"));
                    item.setPlayerControl(c.getString("PlayerControl"));
                    item.setOpenType(c.getString("OpenType"));
                    item.setLinkIndex(c.getString("LinkIndex"));
                    ArrayList<String> ServerUrl = new ArrayList<>();
                    // Splits on commas, strips every backslash and trims each piece. For example,
                    // "http:\/\/h\/1, http:\/\/h\/2" gives two URLs without backslashes. A blank
                    // field leaves the list empty.
                    if (c.getString("ServerUrl").trim().length() > 0) {
                        for (String a : c.getString("ServerUrl").trim().split(",")) {
                            a = a.replace("\\", "");
                            ServerUrl.add(a.trim());
                        }
                    }
                    ArrayList<String> PatternText = new ArrayList<>();
                    String a2 = c.getString("PatternText").trim();
                    if (a2.length() > 0) {
                        for (String a : a2.split(",")) {
                            a = a.replace("\\", "");
                            a = a.trim();
                            // An entry is added only while ServerUrl.size() >= PatternText.size().
                            // With two URLs and "p1,p2,p3,p4", p1 (2>=0), p2 (2>=1) and p3 (2>=2)
                            // are kept and p4 is dropped (2>=3 fails), so this list can end one
                            // longer than ServerUrl.
                            if (ServerUrl.size() >= PatternText.size()) {
                                PatternText.add(a);
                            }
                        }
                    } else {
                        // When no patterns are given, one blank is added per comma piece of
                        // ServerUrl. Java's split turns "" into one empty piece, so an empty
                        // ServerUrl still yields one blank here while ServerUrl itself stays
                        // empty.
                        for (String a : c.getString("ServerUrl").trim().split(",")) {
                            PatternText.add("");
                        }
                    }

                    //STATICTEXT
                    ArrayList<String> StaticText = new ArrayList<>();
                    // StaticText follows the same cap and blank-fill rules as PatternText. Unlike
                    // the other fields, it is trimmed on the next line instead of on read.
                    String a3 = c.getString("StaticText");
                    a3 = a3.trim();
                    if (a3.length() > 0) {
                        for (String a : a3.split(",")) {
                            a = a.replace("\\", "");
                            a = a.trim();
                            if (ServerUrl.size() >= StaticText.size()) {
                                StaticText.add(a);
                            }
                        }
                    } else {
                        for (String a : c.getString("ServerUrl").trim().split(",")) {
                            StaticText.add("");
                        }
                    }

                    //HEADERS
                    ArrayList<String> Headers = new ArrayList<>();
                    // Headers uses the same rules. The non-empty branch reads and trims the field
                    // again before splitting.
                    String a4 = c.getString("Headers").trim();
                    if (a4.length() > 0) {
                        for (String a : c.getString("Headers").trim().split(",")) {
                            a = a.replace("\\", "");
                            a = a.trim();
                            if (ServerUrl.size() >= Headers.size()) {
                                Headers.add(a);
                            }
                        }
                    } else {
                        for (String a : c.getString("ServerUrl").trim().split(",")) {
                            Headers.add("");
                        }
                    }

                    //USERAGENT
                    ArrayList<String> UserAgent = new ArrayList<>();
                    // UserAgent follows the same cap and blank-fill rules, measured against the
                    // already built ServerUrl list.
                    String a5 = c.getString("UserAgent").trim();
                    if (a5.length() > 0) {
                        for (String a : c.getString("UserAgent").trim().split(",")) {
                            a = a.replace("\\", "");
                            a = a.trim();
                            if (ServerUrl.size() >= UserAgent.size()) {
                                UserAgent.add(a);
                            }
                        }
                    } else {
                        for (String a : c.getString("ServerUrl").trim().split(",")) {
                            UserAgent.add("");
                        }
                    }
                    // Appends blank strings to any of the four lists that holds fewer entries than
                    // ServerUrl. Lists that are already as long or longer are left as they are.
                    int count = ServerUrl.size();
                    if (count > PatternText.size()) {
                        for (int jj = 0; jj < (count - PatternText.size()); jj++) {
                            PatternText.add("");
                        }
                    }
                    if (count > StaticText.size()) {
                        for (int jj = 0; jj < (count - StaticText.size()); jj++) {
                            StaticText.add("");
                        }
                    }
                    if (count > Headers.size()) {
                        for (int jj = 0; jj < (count - Headers.size()); jj++) {
                            Headers.add("");
                        }
                    }
                    if (count > UserAgent.size()) {
                        for (int jj = 0; jj < (count - UserAgent.size()); jj++) {
                            UserAgent.add("");
                        }
                    }

                    // Bundles the five lists built above into the channel's yayinItem before the
                    // channel joins the result.
                    yayinItem yayinlar = new yayinItem();
                    yayinlar.setServerUrl(ServerUrl);
                    yayinlar.setPatternText(PatternText);
                    yayinlar.setStaticText(StaticText);
                    yayinlar.setHeaders(Headers);
                    yayinlar.setUserAgent(UserAgent);
                    item.setYayinlar(yayinlar);

                    Item.add(item);
                } catch (JSONException e) {
                    Log.e("aa" + j, e.getMessage());
                }
            }
            // The array is read once, whatever other keys the object holds.
            break;
        }
        return Item;
    }

    /**
     * Returns the ad text, fetching it only when the shared Globals value is null or empty and
     * otherwise reusing it without network access. If the fetch throws IOException, "" is returned
     * and the cached value stays unchanged, so the next call tries again. A successful fetch that
     * returns "" is stored, which also makes the next call fetch again.
     */
    public String getAds(Activity activity) {
        String text = "";
        if (sharedData.getValue() == null) {
            GetSource k = new GetSource();
            try {
                // The action resource get_ads is joined after li_0 and li_1 with "&", the same URL
                // scheme the other methods use.
                text = k.get(activity.getString(R.string.li_0) + "&" + activity.getString(R.string.li_1) + "&" + activity.getString(R.string.get_ads));
                sharedData.setValue(text);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            if (sharedData.getValue().equals("")) {
                GetSource k = new GetSource();
                try {
                    text = k.get(activity.getString(R.string.li_0) + "&" + activity.getString(R.string.li_1) + "&" + activity.getString(R.string.get_ads));
                    sharedData.setValue(text);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else{
                // Cache hit: the previously fetched text is returned as is.
                text = sharedData.getValue();
            }
        }
        return text;
    }

    /**
     * Sends an error report together with the device language, the fixed version "1.0", SDK level,
     * model, product and the current time in seconds. The server's reply is discarded. Any
     * IOException, including the UnsupportedEncodingException that URLEncoder may throw, is only
     * printed.
     */
    public void addBug(Activity activity, String error) {
        this.activity = activity;
        String lang = Locale.getDefault().getLanguage();
        String version = "1.0";
        String deviceInfo = "VERSION.SDK.NUMBER : " + android.os.Build.VERSION.SDK_INT +
                " - MODEL : " + android.os.Build.MODEL +
                " - PRODUCT : " + android.os.Build.PRODUCT;
        // Milliseconds are divided by 1000 and narrowed to int, giving whole seconds since the
        // epoch.
        int unixtime = (int) (System.currentTimeMillis() / 1000);

        GetSource k = new GetSource();
        try {
            // deviceInfo and error are URL-encoded because they contain spaces, colons and
            // possibly '&', which would otherwise break the query string. lang and the version are
            // appended raw.
            String request = activity.getString(R.string.li_0) + "&" + activity.getString(R.string.li_1) + "&" + activity.getString(R.string.add_bug) + "&lang=" + lang + "&ver=" + version + "&deviceInfo=" + URLEncoder.encode(deviceInfo, "utf-8") + "&time=" + unixtime + "&error=" + URLEncoder.encode(error, "utf-8");
            // Logs the full request URL, encoded error text included, at error level.
            Log.e("bug", request);
            k.get(request);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the home page for the given id, sent as the "elite" parameter, and maps the "Anasayfa"
     * array to anaItem objects. Unlike getCat, it does not filter through remove(), so a
     * non-object element throws in getJSONObject and is skipped by the catch. It reads "img" as
     * well, which ana_list does not.
     */
    public List<anaItem> getHome(Activity activity, String id) throws IOException {
        this.activity = activity;
        String lang = Locale.getDefault().getLanguage();
        String version = "1.0";
        List<anaItem> Item = new ArrayList<>();

        JSONObject json = new GetSource().get_object(activity.getString(R.string.li_0) + "&" + activity.getString(R.string.li_1) + "&" + activity.getString(R.string.ana_listele) + "&lang=" + lang + "&ver=" + version + "&elite=" + id);
        // Only null is checked here. An object without "Anasayfa" leaves the array empty, and the
        // length check below returns the empty list.
        if (json == null) return Item;
        JSONArray a = new JSONArray();
        try {
            if (json.has("Anasayfa")) {
                a = json.getJSONArray("Anasayfa");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (a.length() <= 0) return Item;
        for (int i = 0; i < a.length(); i++) {
            try {
                JSONObject c = a.getJSONObject(i);
                anaItem item = new anaItem();
                // getInt also accepts numeric strings such as "5". A value that cannot be read as
                // a number drops the whole entry.
                item.setId(c.getInt("sayfa_id"));
                item.setIsImp(c.getInt("isImp"));
                item.setSayfa_adi(c.getString("sayfa_adi"));
                item.setAction(c.getString("action"));
                item.setData(c.getString("data"));
                item.setImg(c.getString("img"));

                Item.add(item);
            } catch (JSONException e) {
                Log.e("[f class] : ", "JSON Parsing error: " + e.getMessage());
            }
        }
        return Item;
    }

    /**
     * Blocking request for the listing named by listele, mapped from the "R" array into akisItem
     * objects. Volley delivers results on the main thread, so calling this from the main thread
     * makes the wait below run out and return an empty list. Timeout, interruption and request
     * failure all end in an empty list.
     */
    public List<akisItem> akis_list(Context context, String listele) {
        List<akisItem> Item = new ArrayList<>();
        RequestQueue queue = Volley.newRequestQueue(context);
        String lang = Locale.getDefault().getLanguage();
        // The future acts as both the success listener and the error listener, so get() below
        // either returns the response or throws ExecutionException wrapping the Volley error.
        RequestFuture<JSONObject> future = RequestFuture.newFuture();

        String request = context.getString(R.string.li_0) + "&" + context.getString(R.string.li_1) + "&" + context.getString(R.string.akis_listele) + "&listele="+listele+"&lang=" + lang;

        // Passing null as the body makes JsonObjectRequest issue a GET.
        JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(request, null, future, future);
        queue.add(mJsonObjectRequest);

        JSONObject json = null;
        try {
            // Waits at most three seconds. On any of the three exceptions, json stays null and the
            // method returns the empty list.
            json = future.get(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.d(TAG, "interrupted");
        } catch (ExecutionException e) {
            Log.d(TAG, "execution");
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        // The queue was made for this one request, so its dispatcher threads end here.
        queue.stop();
        if (json == null) return Item;
        JSONArray a = new JSONArray();
        try {
            // Entries carry eight positional keys, r1 to r8. Each one is required, so an entry
            // lacking, say, r8 is skipped as a whole.
            if (json.has("R")) {
                a = json.getJSONArray("R");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (a.length() <= 0) return Item;
        for (int i = 0; i < a.length(); i++) {
            try {
                JSONObject c = a.getJSONObject(i);
                akisItem item = new akisItem();
                item.setId(c.getString("r1"));
                item.setCh_name(c.getString("r2"));
                item.setTitle(c.getString("r3"));
                item.setDesc(c.getString("r4"));
                item.setThumb(c.getString("r5"));
                item.setKategori(c.getString("r6"));
                item.setYayin_zamani(c.getString("r7"));
                item.setOran(c.getString("r8"));

                Item.add(item);
            } catch (JSONException e) {
                Log.e("[f class] : ", "JSON Parsing error: " + e.getMessage());
            }
        }
        return Item;
    }

    /**
     * Same blocking pattern as akis_list, with listele fixed to "all". It maps only r1 to r3 into
     * tumAkisItem objects.
     */
    public List<tumAkisItem> tum_akis_list(Context context) {
        List<tumAkisItem> Item = new ArrayList<>();
        RequestQueue queue = Volley.newRequestQueue(context);
        String lang = Locale.getDefault().getLanguage();
        RequestFuture<JSONObject> future = RequestFuture.newFuture();

        String request = context.getString(R.string.li_0) + "&" + context.getString(R.string.li_1) + "&" + context.getString(R.string.tum_akis_listele) + "&listele=all&lang=" + lang;

        JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(request, null, future, future);
        queue.add(mJsonObjectRequest);

        JSONObject json = null;
        try {
            json = future.get(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.d(TAG, "interrupted");
        } catch (ExecutionException e) {
            Log.d(TAG, "execution");
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        // The queue was made for this one request, so its dispatcher threads end here.
        queue.stop();
        if (json == null) return Item;
        JSONArray a = new JSONArray();
        try {
            if (json.has("R")) {
                a = json.getJSONArray("R");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (a.length() <= 0) return Item;
        for (int i = 0; i < a.length(); i++) {
            try {
                JSONObject c = a.getJSONObject(i);
                tumAkisItem item = new tumAkisItem();
                item.setId(c.getString("r1"));
                item.setCh_name(c.getString("r2"));
                item.setThumb(c.getString("r3"));

                Item.add(item);
            } catch (JSONException e) {
                Log.e("[f class] : ", "JSON Parsing error: " + e.getMessage());
            }
        }
        return Item;
    }

    /**
     * Same blocking pattern, fetching the home list with the fixed version "1.0" and no "elite"
     * parameter. It maps sayfa_id and isImp as integers plus three strings, without the img field
     * that getHome reads.
     */
    public List<anaItem> ana_list(Context context) {
        List<anaItem> Item = new ArrayList<>();
        RequestQueue queue = Volley.newRequestQueue(context);
        String lang = Locale.getDefault().getLanguage();
        RequestFuture<JSONObject> future = RequestFuture.newFuture();

        String request = context.getString(R.string.li_0) + "&" + context.getString(R.string.li_1) + "&" + context.getString(R.string.ana_listele) + "&lang=" + lang + "&ver=1.0";

        JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(request, null, future, future);
        queue.add(mJsonObjectRequest);

        JSONObject json = null;
        try {
            json = future.get(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.d(TAG, "interrupted");
        } catch (ExecutionException e) {
            Log.d(TAG, "execution");
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        // The queue was made for this one request, so its dispatcher threads end here.
        queue.stop();
        if (json == null) return Item;
        JSONArray a = new JSONArray();
        try {
            if (json.has("Anasayfa")) {
                a = json.getJSONArray("Anasayfa");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (a.length() <= 0) return Item;
        for (int i = 0; i < a.length(); i++) {
            try {
                JSONObject c = a.getJSONObject(i);
                anaItem item = new anaItem();
                item.setId(c.getInt("sayfa_id"));
                item.setIsImp(c.getInt("isImp"));
                item.setSayfa_adi(c.getString("sayfa_adi"));
                item.setAction(c.getString("action"));
                item.setData(c.getString("data"));

                Item.add(item);
            } catch (JSONException e) {
                Log.e("[f class] : ", "JSON Parsing error: " + e.getMessage());
            }
        }
        return Item;
    }
    /**
     * Same blocking pattern for the cat_listele action. Each "R" entry becomes a selectionItem
     * built from r1 and r2.
     */
    public List<selectionItem> cat_list(Context context, String listele) {
        List<selectionItem> Item = new ArrayList<>();
        RequestQueue queue = Volley.newRequestQueue(context);
        String lang = Locale.getDefault().getLanguage();
        RequestFuture<JSONObject> future = RequestFuture.newFuture();

        String request = context.getString(R.string.li_0) + "&" + context.getString(R.string.li_1) + "&" + context.getString(R.string.cat_listele) + "&listele="+listele+"&lang=" + lang;

        JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(request, null, future, future);
        queue.add(mJsonObjectRequest);

        JSONObject json = null;
        try {
            json = future.get(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.d(TAG, "interrupted");
        } catch (ExecutionException e) {
            Log.d(TAG, "execution");
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        // The queue was made for this one request, so its dispatcher threads end here.
        queue.stop();
        if (json == null) return Item;
        JSONArray a = new JSONArray();
        try {
            if (json.has("R")) {
                a = json.getJSONArray("R");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (a.length() <= 0) return Item;
        for (int i = 0; i < a.length(); i++) {
            try {
                JSONObject c = a.getJSONObject(i);
                selectionItem item = new selectionItem();
                item.setId(c.getString("r1"));
                item.setCat_name(c.getString("r2"));

                Item.add(item);
            } catch (JSONException e) {
                Log.e("[f class] : ", "JSON Parsing error: " + e.getMessage());
            }
        }
        return Item;
    }
    /**
     * Sends the same cat_listele request as cat_list but reads different keys, r_0 to r_4, into
     * chItem objects. Which method suits a given listele value depends on the shape the server
     * returns.
     */
    public List<chItem> ch_list(Context context, String listele) {
        List<chItem> Item = new ArrayList<>();
        RequestQueue queue = Volley.newRequestQueue(context);
        String lang = Locale.getDefault().getLanguage();
        RequestFuture<JSONObject> future = RequestFuture.newFuture();

        // The URL is built exactly as in cat_list. Only the parsing below differs.
        String request = context.getString(R.string.li_0) + "&" + context.getString(R.string.li_1) + "&" + context.getString(R.string.cat_listele) + "&listele="+listele+"&lang=" + lang;

        JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(request, null, future, future);
        queue.add(mJsonObjectRequest);

        JSONObject json = null;
        try {
            json = future.get(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.d(TAG, "interrupted");
        } catch (ExecutionException e) {
            Log.d(TAG, "execution");
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        // The queue was made for this one request, so its dispatcher threads end here.
        queue.stop();
        if (json == null) return Item;
        JSONArray a = new JSONArray();
        try {
            if (json.has("R")) {
                a = json.getJSONArray("R");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (a.length() <= 0) return Item;
        for (int i = 0; i < a.length(); i++) {
            try {
                JSONObject c = a.getJSONObject(i);
                chItem item = new chItem();
                // r_3_0 to r_3_3 are separate flat keys of the entry, not a nested object. All
                // eight keys are required for the entry to be kept.
                item.setName(c.getString("r_0"));
                item.setPhoto(c.getString("r_1"));
                item.setLink(c.getString("r_2"));
                item.setFirst(c.getString("r_3_0"));
                item.setEnd(c.getString("r_3_1"));
                item.setReferer(c.getString("r_3_2"));
                item.setUA(c.getString("r_3_3"));
                item.setPoB(c.getString("r_4"));
                Item.add(item);
            } catch (JSONException e) {
                Log.e("[f class] : ", "JSON Parsing error: " + e.getMessage());
            }
        }
        return Item;
    }
    /**
     * Builds a device-derived UUID. The string "35" is followed by seven digits, each the length
     * of a Build field mod 10; a BRAND of "google" (length 6), for example, contributes 6. That
     * string's hashCode fills the high 64 bits and the serial's hashCode fills the low 64 bits.
     * The same device inputs always give the same result.
     */
    public static String getUniquePsuedoID() {
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);
        String serial = null;
        try {
            // Reads SERIAL by reflection. A missing field or a null value throws and falls through
            // to the fixed "serial" fallback below.
            serial = Build.class.getField("SERIAL").get(null).toString();
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            serial = "serial";
        }

        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }
    /**
     * Asks the server for a user id, identifying the device by "elite" and passing the given
     * token. The device id is a UUID from the ANDROID_ID hash and the constant 16, joined by "-"
     * to getUniquePsuedoID(). Returns the response's user_id, or "" on timeout, failure or a
     * missing field.
     */
    public String getId(Context context, String token) {

        // Prefixing "" turns a null ANDROID_ID into the text "null", so hashCode below always has
        // a string to work on.
        String androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The int hash is widened to long for the high bits, and the low bits are always 16.
        UUID deviceUuid = new UUID(androidId.hashCode(), 16L);
        String deviceId = deviceUuid.toString() + "-" + getUniquePsuedoID();

        String id = "";
        RequestQueue queue = Volley.newRequestQueue(context);
        String lang = Locale.getDefault().getLanguage();
        RequestFuture<JSONObject> future = RequestFuture.newFuture();

        String request = context.getString(R.string.li_0) + "&" + context.getString(R.string.li_1) + "&" + context.getString(R.string.getId) + "&token=" + token + "&lang=" + lang + "&elite=" + deviceId;

        JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(request, null, future, future);
        queue.add(mJsonObjectRequest);

        JSONObject json = null;
        try {
            json = future.get(3, TimeUnit.SECONDS);
            Log.e(TAG, json.toString());
        } catch (InterruptedException e) {
            Log.d(TAG, "interrupted");
        } catch (ExecutionException e) {
            Log.d(TAG, "execution");
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        // The queue was made for this one request, so its dispatcher threads end here.
        queue.stop();
        // A null response means the request timed out, was interrupted or failed, and the caller
        // gets "".
        if (json == null) return "";
        else
        {
            try {
                // If "user_id" is missing, the JSONException is printed and control reaches the
                // final return "".
                id = json.getString("user_id");
                return id;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Returns the stored favorites list decoded from "liste". When the key was never written, Gson
     * decodes the null string to null, so callers must handle a null result as well as an empty
     * list.
     */
    public List<kanalItem> getExternalChannels(Activity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        Gson gson = new Gson();

        String task = prefs.getString("liste", null);
        // The anonymous TypeToken subclass keeps the generic type ArrayList<kanalItem>, which a
        // plain class literal would lose to erasure. Without it, Gson would not produce kanalItem
        // elements.
        Type type = new TypeToken<ArrayList<kanalItem>>() {
        }.getType();
        List<kanalItem> favoritesList = gson.fromJson(task, type);
        return favoritesList;
    }

    /**
     * Inserts item at the front of the stored favorites unless an entry with the same KanalAdi
     * already exists. It then writes the whole list back, even when nothing changed.
     */
    public void addExternalChannels(Activity activity, kanalItem item) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        Gson gson = new Gson();

        List<kanalItem> Internal_Favorites = null;
        boolean isIn = false;
        String task = prefs.getString("liste", null);
        Type type = new TypeToken<ArrayList<kanalItem>>() {
        }.getType();
        Internal_Favorites = gson.fromJson(task, type);

        if (Internal_Favorites != null && Internal_Favorites.size() > 0) {
            for (kanalItem each : Internal_Favorites) {
                // Matching is by channel name only. An existing entry with that name keeps its old
                // fields, and the new item is not stored.
                if (each.getKanalAdi().equals(item.getKanalAdi())) {
                    isIn = true;
                }
            }
        } else {
            Internal_Favorites = new ArrayList<>();
        }

        if (!isIn) {
            // Index 0 keeps the most recently added channel first.
            Internal_Favorites.add(0, item);
        }
        SharedPreferences.Editor edi = prefs.edit();

        String json = gson.toJson(Internal_Favorites);
        edi.putString("liste", json);
        // commit() writes synchronously and returns only after the preferences are stored, so a
        // read made right after sees the new list.
        edi.commit();
    }

    /**
     * Returns true when any stored favorite has the same KanalAdi as item. It returns false when
     * nothing is stored or the stored list is empty.
     */
    public Boolean searchExternalChannels(Activity activity, kanalItem item) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        Gson gson = new Gson();

        List<kanalItem> Internal_Favorites = null;
        boolean isIn = false;
        String task = prefs.getString("liste", null);
        Type type = new TypeToken<ArrayList<kanalItem>>() {
        }.getType();
        Internal_Favorites = gson.fromJson(task, type);


        if (Internal_Favorites != null && Internal_Favorites.size() > 0) {
            for (kanalItem each : Internal_Favorites) {
                if (each.getKanalAdi().equals(item.getKanalAdi())) {
                    isIn = true;
                }
            }
            return isIn;
        }

        return false;
    }

    /**
     * Removes the first stored favorite whose KanalAdi equals the given name, then writes the list
     * back. If no name matches, the list is rewritten unchanged.
     */
    public void removeExternalChannels(Activity activity, String item) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        Gson gson = new Gson();

        List<kanalItem> Internal_Favorites = null;
        String task = prefs.getString("liste", null);
        Type type = new TypeToken<ArrayList<kanalItem>>() {
        }.getType();
        Internal_Favorites = gson.fromJson(task, type);

        int i = 0;
        // i tracks the position of each entry so the match can be removed by index.
        for (kanalItem each : Internal_Favorites) {
            if (each.getKanalAdi().equals(item)) {
                Internal_Favorites.remove(i);
                // Leaving the loop right after removal is required, because continuing a for-each
                // over a list that has just been changed would throw
                // ConcurrentModificationException.
                break;
            }
            i++;
        }

        SharedPreferences.Editor edi = prefs.edit();

        String json = gson.toJson(Internal_Favorites);
        edi.putString("liste", json);
        edi.commit();
    }

    /**
     * Posts the messaging token, lastID as "elite" and the language as form fields, without
     * blocking. On success it reads user_id and either sets it on an already online User or logs
     * that User in with the token and id. The queue serves only this request and is stopped in
     * both the success and the error callback.
     */
    public void receive_token(Activity activity, final String lastID) {
        final String token = FirebaseInstanceId.getInstance().getToken();
        RequestQueue requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
        String URL = activity.getString(R.string.li_0) + "&" + activity.getString(R.string.li_1) + "&" + activity.getString(R.string.receive_token);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Stopped first so that the queue's threads end even if parsing below
                        // throws.
                        requestQueue.stop();
                        Log.i("log", response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String user_id = jsonObject.getString("user_id");
                            User user = new User(activity);
                            // An online user keeps its session and only gets the new id. Otherwise
                            // login() is given both the token and the id.
                            if (user.isOnline()) {
                                user.setId(user_id);
                            } else {
                                user.login(token, user_id);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Stopping here as well ensures a failed request does not leave the
                        // queue's threads running.
                        requestQueue.stop();
                        if (error instanceof NetworkError) {
                            // Error indicating that there was a network problem. Either a persistent
                            // I/O error or a malformed response prevented the request from being
                            // completed.
                        } else if (error instanceof ServerError) {
                            // Error indicating that the server responded with a error response.
                        } else if (error instanceof AuthFailureError) {
                            // Error indicating that there was an authentication failure when performing
                            // a Request.
                        } else if (error instanceof ParseError) {
                            // Indicates that the server response could not be parsed.
                        } else if (error instanceof NoConnectionError) {
                            // Error indicating that there was no connection.
                        } else if (error instanceof TimeoutError) {
                            // Indicates that the server did not answer the request on time.
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                String lang = Locale.getDefault().getLanguage();
                params.put("token", token);
                params.put("elite", lastID);
                params.put("lang", lang);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        // Each attempt may take 10 seconds. DefaultRetryPolicy retries the default number of times
        // and scales the timeout by the backoff multiplier after each attempt.
        int MY_SOCKET_TIMEOUT_MS = 10000;
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Returns a new array holding only the JSONObject elements, in their original order. For
     * example, [objA, 5, null, objB] becomes [objA, objB]. The input array is not modified.
     */
    public static JSONArray remove(JSONArray jArray2) {
        List<JSONObject> jAnasayfa2 = asList(jArray2);
        JSONArray jsonArr = new JSONArray();
        for (JSONObject anAnasayfa2 : jAnasayfa2) {
            jsonArr.put(anAnasayfa2);
        }
        return jsonArr;
    }

    /**
     * optJSONObject returns null for numbers, strings, arrays and JSON null, so only real objects
     * reach the result, which is presized to the input length.
     */
    public static List<JSONObject> asList(JSONArray ja) {
        int len = ja.length();
        ArrayList<JSONObject> result = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            final JSONObject obj = ja.optJSONObject(i);
            if (obj != null) {
                result.add(obj);
            }
        }
        return result;
    }
}
