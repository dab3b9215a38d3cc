/*
 * Plays a live TV channel in a Vitamio VideoView and lets the user switch channels from a list
 * shown over the video. The channel list comes in the launching Intent as JSON, along with the
 * starting url, title and position. Tapping a row resolves that channel's stream on a worker
 * thread. It tries the channel's servers in order and scrapes a page with a regex when a pattern
 * is given. The result either replays in this view or is handed to PlayerActivity or
 * WebViewActivity, and the same resolution runs again when playback completes. Around this, the ad
 * mode read at start picks AdMob, no ads or IronSource, a tap counter kept in shared preferences
 * paces interstitial calls, and overlay sliders change volume and screen brightness.
 */
package com.special.worldtv;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.PinkiePie;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.special.worldtv.Adapters.kanalListAdapter;
import com.special.worldtv.Libs.GetSource;
import com.special.worldtv.Libs.RecyclerItemClickListener;
import com.special.worldtv.Libs.VideoControlsVisibilityListener;
import com.special.worldtv.Libs.f;
import com.special.worldtv.Models.kanalItem;
import com.special.worldtv.Models.yayinItem;
import com.squareup.picasso.Picasso;

import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.VideoView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the current stream in the fields url, title and position. play() reads url, and the
 * completion handler re-resolves the channel at position, so these fields are updated together
 * before play() runs.
 */
public class VitamioPlayerActivity extends AppCompatActivity {
    /**
     * The overlay's visibility doubles as the fullscreen state. INVISIBLE means fullscreen, which
     * submit reads to decide which way to toggle, and FullScreenListener and setUiFlags both write
     * it.
     */
    @BindView(R.id.hepsi)
    LinearLayout hepsi;
    /**
     * Volume slider bound to the music stream in initControls.
     */
    @BindView(R.id.seek_bar2)
    SeekBar volumeSeekbar;
    @BindView(R.id.tv2)
    TextView mTextView2;
    @BindView(R.id.surface_view)
    VideoView mVideoView;
    /**
     * Spinner shown while a stream loads. play() and onCompletion show it; onPrepared and onError
     * hide it.
     */
    @BindView(R.id.load)
    ProgressBar load;
    @BindView(R.id.exo_play)
    ImageButton exo_play;
    @BindView(R.id.exo_pause)
    ImageButton exo_pause;
    /**
     * Raw JSON of the channel list, taken from the Intent extra "data" and parsed into modelList.
     */
    String data;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Channel list parsed from data. It stays the empty list when the Intent has no extras, and
     * both the adapter and every lookup by position read this same instance.
     */
    private List<kanalItem> modelList = new ArrayList<>();
    kanalListAdapter kanalListAdapter;
    private AudioManager audioManager = null;
    /**
     * Taps counted toward the next ad call, restored from preferences in onCreate. It cycles 0, 1,
     * 2, and a tap made while an ad is ready with the count at 2 resets it to 0 and calls
     * PinkiePie.DianePie.
     */
    private int click = 0;
    @BindView(R.id.tv)
    TextView mTextView;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    /**
     * Application context, used only for the brightness content resolver. It is assigned in
     * onCreate after the first play() call.
     */
    private Context mContext;
    /**
     * Index into modelList of the channel last played in this view. It starts from the Intent
     * extra and changes only when a tapped channel plays here.
     */
    int position = 0;
    /**
     * Stream address that play() hands to the video view. It is set from the Intent and later by
     * channel resolution before play() runs.
     */
    private String url;
    String title = "";
    /**
     * One listener instance, registered with the decor view in initUiFlags, keeps the overlay in
     * step with the system fullscreen flag.
     */
    private FullScreenListener fullScreenListener = new FullScreenListener();
    private CountDownTimer timer;

    /**
     * Sets up views, ads, the channel list and the first playback. ButterKnife.bind must come
     * before any bound view is touched, ads must be read before the item listener tests it, and
     * play() uses the url from the extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Vitamio.isInitialized(this);
        setContentView(R.layout.activity_vitamio_player);
        ButterKnife.bind(this);
        // Restoring the saved count keeps the every-third-tap pacing across activity instances
        // instead of restarting at zero each time the player opens.
        click = getCounter();
        initUiFlags();
        initControls();
        hepsi.setVisibility(View.VISIBLE);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // ads is "admob", "bos" or any other string. Every other string is taken as the IronSource
        // app key, and it selects the IronSource path here and in onPause, onResume, onBackPressed
        // and the item listener.
        ads = helper.getAds(VitamioPlayerActivity.this);
        if (!ads.equals("admob") && !ads.equals("bos")) {
            APP_KEY = ads;
        }
        // Removes callbacks left on an earlier Handler before a new one replaces it. On a fresh
        // instance handler is still null, so this is skipped.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // In AdMob mode, PinkiePie.DianePie is scheduled after REKLAM_SURESI and called once now,
        // after the interstitial object is created.
        if (ads.equals("admob")) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PinkiePie.DianePie();
                }
            }, REKLAM_SURESI);
            MobileAds.initialize(this, "Deleted By AllInOne");
            this.mInterstitialAd = new InterstitialAd(this);
            this.mInterstitialAd.setAdUnitId("Deleted By AllInOne");
            new AdRequest.Builder().build();
            PinkiePie.DianePie();
            // When the ad closes, playback resumes and the delayed call is rescheduled. The old
            // Handler's callbacks are removed first, so only one delayed runnable stays pending.
            this.mInterstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    new AdRequest.Builder().build();
                    PinkiePie.DianePie();
                    mVideoView.start();
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }

                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PinkiePie.DianePie();
                        }
                    }, REKLAM_SURESI);
                }
            });
        } else if (!ads.equals("bos")) {
            // Any mode other than "admob" and "bos" reaches here. It gets the same delayed call,
            // then IronSource setup using the APP_KEY set above.
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PinkiePie.DianePie();
                }
            }, REKLAM_SURESI);
            // The advertiser id lookup runs in the background, and initIronSource happens later on
            // the main thread, so IronSource is not yet set up when onCreate returns.
            startIronSourceInitTask();
        }


        // Without extras, url stays null, modelList stays empty and position stays 0. play() below
        // then receives a null path.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            url = extra.getString("url");
            data = extra.getString("data");
            title = extra.getString("title");
            position = extra.getInt("position");
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // kanalItem objects instead of generic maps.
            Type collectionType = new TypeToken<ArrayList<kanalItem>>() {
            }.getType();
            // data must hold a JSON array longer than position, since the next lines index the
            // parsed list directly with the extra's position.
            modelList = gson.fromJson(data, collectionType);
            // The analytics event records the item's getAciklama value as channel_country and
            // getKanalAdi as channel, together with the device language code.
            String country_code = modelList.get(position).getAciklama();
            String channel_name = modelList.get(position).getKanalAdi();
            String user_language = Locale.getDefault().getLanguage();

            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            bundle.putString("channel", channel_name);
            bundle.putString("channel_country", country_code);
            bundle.putString("user_language", user_language);
            // A matching watching event is logged again for every tapped row in the item listener
            // below.
            mFirebaseAnalytics.logEvent("watching", bundle);

            Picasso picasso = Picasso.with(this);
            // The adapter shares the modelList instance with the click handler, so a row's
            // reported position indexes modelList directly.
            kanalListAdapter = new kanalListAdapter(modelList, picasso, this, "player");
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(kanalListAdapter);
        }


        // From API 23, writing the system brightness needs WRITE_SETTINGS. When it is not granted,
        // a dialog offers to open the system screen for this package. Nothing waits for the
        // answer, so setScreenBrightness checks canWrite again on every change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.app_name);
                builder.setMessage(R.string.izinler);
                builder.setPositiveButton(R.string.duzenle, new DialogInterface.OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.M)
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent myIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        myIntent.setData(Uri.parse("package:" + getPackageName()));
                        // The settings screen is started in a new task because the flag is added
                        // before the call.
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(myIntent);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }

        }

        // Raises the overlay and the spinner above the video surface so both stay drawn on top of
        // the video.
        hepsi.bringToFront();
        load.bringToFront();
        // Starts the Intent's stream. mContext is assigned only afterwards, and play() and its
        // listeners never read it.
        play();
        // mContext must be set before getScreenBrightness on the next line and before any
        // brightness change, since both read its content resolver.
        mContext = getApplicationContext();
        int brightness = getScreenBrightness();

        // The slider starts at the system brightness, or 0 if the setting is missing. Its listener
        // is attached afterwards, so this initial value is not written back to the settings.
        mSeekBar.setProgress(brightness);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }


            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for both user drags and programmatic changes. The value is written only
                // when permission is held and it lies within 0 to 255.
                setScreenBrightness(progress);
            }
        });

        // Captured so the anonymous listeners can refer to the activity, since this inside them is
        // the listener.
        final Activity activity = this;
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            // Pauses the current stream, counts the tap toward the next ad, logs analytics, then
            // resolves and opens the tapped channel on a worker thread.
            @Override public void onItemClick(View view, int position) {
                mVideoView.pause();
                // A tap counts only while an ad is loaded. Starting at 0 with an ad ready each
                // time, taps move the count to 1, then 2, and the third resets it to 0 and makes
                // the call. Each change is committed to preferences.
                if (ads.equals("admob")) {
                    if (mInterstitialAd.isLoaded()) {
                        if (click == 2) {
                            click = 0;
                            updateCounter(click);
                            PinkiePie.DianePie();
                        } else {
                            click++;
                            updateCounter(click);
                        }
                    }

                } else if (ads.equals("bos")) {
                    // In no-ad mode the counter is reset in memory only, and the preferences keep
                    // their last stored value.
                    click = 0;
                } else {
                    // Same three-tap pacing as AdMob, counted only while IronSource reports an
                    // interstitial ready.
                    if (IronSource.isInterstitialReady()) {
                        if (click == 2) {
                            click = 0;
                            updateCounter(click);
                            PinkiePie.DianePie();
                        } else {
                            click++;
                            updateCounter(click);
                        }
                    }
                }
                // Analytics use the tapped row's position, not the field, which still names the
                // channel currently playing.
                String country_code = modelList.get(position).getAciklama();
                String channel_name = modelList.get(position).getKanalAdi();
                String user_language = Locale.getDefault().getLanguage();

                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                Bundle bundle = new Bundle();
                bundle.putString("channel", channel_name);
                bundle.putString("channel_country", country_code);
                bundle.putString("user_language", user_language);
                mFirebaseAnalytics.logEvent("watching", bundle);

                // The position used here is the tapped row's parameter. The field takes it when
                // the channel plays in this view.
                Gson gson = new Gson();
                yayinItem subitems = modelList.get(position).getYayinlar();

                // serverUrl, patternText, staticText, headers and userAgent are parallel lists
                // read at the same index i. Every list must be at least as long as serverUrl.
                // They are tried on a thread of their own, since a server's page may be fetched,
                // and the chosen stream is played on the main thread.
                final Runnable playOnMainThread = new Runnable() { @Override public void run() { play(); } };
                new Thread(new Runnable() { @Override public void run() {
                // Servers are tried in index order. A patterned server that yields nothing passes
                // to the next. The first server without a pattern is dispatched and ends the loop.
                // If every patterned server fails, nothing plays and the paused video stays
                // paused.
                for (int i = 0; i < subitems.getServerUrl().size(); i++) {
                    final String url = subitems.getServerUrl().get(i);
                    Log.e("server_url ", "-" + url);
                    final String pattern_text = subitems.getPatternText().get(i);
                    Log.e("pattern_text ", "-" + pattern_text);
                    final String static_text = subitems.getStaticText().get(i);
                    Log.e("static_text ", "-" + static_text);
                    final String headers = subitems.getHeaders().get(i);
                    Log.e("headers ", "-" + headers);
                    final String userAgent = subitems.getUserAgent().get(i);
                    Log.e("useragent ", "-" + userAgent);
                    // A non-empty pattern means this url is a page to fetch and scrape, not the
                    // stream itself.
                    if (pattern_text.length() > 0) {
                        try {
                            GetSource getSource = new GetSource();
                            String result = "";
                            // The player type picks the fetch. espana uses post and espana2 uses
                            // postNew, both with the user agent; every other type uses run, which
                            // takes no user agent. The third argument is always empty here.
                            switch (modelList.get(position).getPlayerType()) {
                                case "espana":
                                    result = getSource.post(url, headers, "", userAgent);
                                    break;
                                case "espana2":
                                    result = getSource.postNew(url, headers, "", userAgent);
                                    break;
                                default:
                                    result = getSource.run(url, headers, "");
                                    break;
                            }
                            // An empty page skips extraction, and the loop continues with the next
                            // server.
                            if (result.length() > 0) {
                                // The pattern must have at least one capturing group. Only group 1
                                // of the first match is used, and group(1) throws
                                // IndexOutOfBoundsException otherwise, which the IOException
                                // handler below does not catch.
                                Pattern pattern = Pattern.compile(pattern_text);
                                String output = "";
                                Matcher matcher = pattern.matcher(result);
                                if (matcher.find()) {
                                    output = matcher.group(1);
                                }
                                if (output.length() > 0) {
                                    // The static prefix is joined before backslashes are removed,
                                    // so escapes in both parts are stripped. The regex \\\\
                                    // matches one backslash, so a captured a\/b\/c.m3u8 becomes
                                    // a/b/c.m3u8.
                                    output = (static_text + output).replaceAll("\\\\", "");
                                    // exoplayer and unknown types replay here by updating the
                                    // fields and posting play(). defaultplayer, vitamio, espana,
                                    // espana2 and mxplayerplus send url, position, title and the
                                    // whole list as JSON to PlayerActivity and finish this
                                    // activity. embed opens WebViewActivity.
                                    switch (modelList.get(position).getPlayerType()) {
                                        case "exoplayer":
                                            VitamioPlayerActivity.this.url = output;
                                            VitamioPlayerActivity.this.position = position;
                                            title = modelList.get(position).getKanalAdi();
                                            runOnUiThread(playOnMainThread);
                                            break;
                                        case "defaultplayer":
                                            Intent intent = new Intent(activity, PlayerActivity.class);
                                            intent.putExtra("url", output);
                                            // The RTMP flag is 0 for every hand-off except
                                            // mxplayerplus, which passes isRtmp 1.
                                            intent.putExtra("isRtmp", 0);
                                            intent.putExtra("position", position);
                                            intent.putExtra("title", modelList.get(position).getKanalAdi());
                                            intent.putExtra("data", gson.toJson(modelList));
                                            activity.startActivity(intent);
                                            finish();
                                            break;
                                        case "vitamio":
                                            Intent intent1 = new Intent(activity, PlayerActivity.class);
                                            intent1.putExtra("url", output);
                                            intent1.putExtra("isRtmp", 0);
                                            intent1.putExtra("position", position);
                                            intent1.putExtra("title", modelList.get(position).getKanalAdi());
                                            intent1.putExtra("data", gson.toJson(modelList));
                                            activity.startActivity(intent1);
                                            finish();
                                            break;
                                        case "espana":
                                            Intent intent2 = new Intent(activity, PlayerActivity.class);
                                            intent2.putExtra("url", output);
                                            intent2.putExtra("isRtmp", 0);
                                            intent2.putExtra("position", position);
                                            intent2.putExtra("title", modelList.get(position).getKanalAdi());
                                            intent2.putExtra("data", gson.toJson(modelList));
                                            activity.startActivity(intent2);
                                            finish();
                                            break;
                                        case "espana2":
                                            Intent intent3 = new Intent(activity, PlayerActivity.class);
                                            intent3.putExtra("url", output);
                                            intent3.putExtra("isRtmp", 0);
                                            intent3.putExtra("position", position);
                                            intent3.putExtra("title", modelList.get(position).getKanalAdi());
                                            intent3.putExtra("data", gson.toJson(modelList));
                                            activity.startActivity(intent3);
                                            finish();
                                            break;
                                        case "embed":
                                            // Unlike the other hand-offs, embed does not call
                                            // finish, so this activity stays on the back stack
                                            // under the web view.
                                            Intent intent4 = new Intent(activity, WebViewActivity.class);
                                            intent4.putExtra("url", output);
                                            activity.startActivity(intent4);
                                            break;

                                        case "mxplayerplus":
                                            Intent in = new Intent(activity, PlayerActivity.class);
                                            in.putExtra("url", output);
                                            in.putExtra("position", position);
                                            in.putExtra("title", modelList.get(position).getKanalAdi());
                                            in.putExtra("isRtmp", 1);
                                            in.putExtra("data", gson.toJson(modelList));
                                            activity.startActivity(in);
                                            finish();
                                            break;
                                        default:
                                            VitamioPlayerActivity.this.url = output;
                                            VitamioPlayerActivity.this.position = position;
                                            title = modelList.get(position).getKanalAdi();
                                            runOnUiThread(playOnMainThread);
                                            break;
                                    }
                                    // Leaves the server loop after the first extracted stream is
                                    // dispatched. The empty-page and no-match cases skip this
                                    // break and go on to the next index.
                                    break;
                                }
                            }
                        } catch (IOException e) {
                            // A failed fetch on one server is printed, and the loop continues with
                            // the next server.
                            e.printStackTrace();
                        }

                    } else {
                        // Without a pattern, the server url itself is the stream. Only exoplayer
                        // replays in this view here; unlike the patterned branch, an unknown type
                        // goes to PlayerActivity.
                        switch (modelList.get(position).getPlayerType()) {
                            case "exoplayer":
                                VitamioPlayerActivity.this.url = url;
                                VitamioPlayerActivity.this.position = position;
                                title = modelList.get(position).getKanalAdi();
                                runOnUiThread(playOnMainThread);
                                break;
                            case "defaultplayer":
                                Intent intent = new Intent(activity, PlayerActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("isRtmp", 0);
                                intent.putExtra("position", position);
                                intent.putExtra("title", modelList.get(position).getKanalAdi());
                                intent.putExtra("data", gson.toJson(modelList));
                                activity.startActivity(intent);
                                finish();
                                break;
                            case "vitamio":
                                Intent intent1 = new Intent(activity, PlayerActivity.class);
                                intent1.putExtra("url", url);
                                intent1.putExtra("isRtmp", 0);
                                intent1.putExtra("position", position);
                                intent1.putExtra("title", modelList.get(position).getKanalAdi());
                                intent1.putExtra("data", gson.toJson(modelList));
                                activity.startActivity(intent1);
                                finish();
                                break;
                            case "espana":
                                Intent intent2 = new Intent(activity, PlayerActivity.class);
                                intent2.putExtra("url", url);
                                intent2.putExtra("isRtmp", 0);
                                intent2.putExtra("position", position);
                                intent2.putExtra("title", modelList.get(position).getKanalAdi());
                                intent2.putExtra("data", gson.toJson(modelList));
                                activity.startActivity(intent2);
                                finish();
                                break;
                            case "espana2":
                                Intent intent3 = new Intent(activity, PlayerActivity.class);
                                intent3.putExtra("url", url);
                                intent3.putExtra("isRtmp", 0);
                                intent3.putExtra("position", position);
                                intent3.putExtra("title", modelList.get(position).getKanalAdi());
                                intent3.putExtra("data", gson.toJson(modelList));
                                activity.startActivity(intent3);
                                finish();
                                break;
                            case "embed":
                                Intent intent4 = new Intent(activity, WebViewActivity.class);
                                intent4.putExtra("url", url);
                                activity.startActivity(intent4);
                                break;

                            case "mxplayerplus":
                                Intent in = new Intent(activity, PlayerActivity.class);
                                in.putExtra("url", url);
                                in.putExtra("isRtmp", 1);
                                in.putExtra("position", position);
                                in.putExtra("title", modelList.get(position).getKanalAdi());
                                in.putExtra("data", gson.toJson(modelList));
                                activity.startActivity(in);
                                finish();
                                break;
                            default:
                                Intent k = new Intent(activity, PlayerActivity.class);
                                k.putExtra("url", url);
                                k.putExtra("isRtmp", 0);
                                k.putExtra("position", position);
                                k.putExtra("title", modelList.get(position).getKanalAdi());
                                k.putExtra("data", gson.toJson(modelList));
                                activity.startActivity(k);
                                finish();
                                break;
                        }
                        // Breaks on the first unpatterned server whatever its player type, so
                        // servers after it are never tried.
                        break;
                    }
                }
                }}).start();
            }

            // Long presses on a row take no action.
            @Override public void onLongItemClick(View view, int position) {

            }
        }));
        // The on-screen play and pause buttons stay hidden in this player.
        exo_play.setVisibility(View.GONE);
        exo_pause.setVisibility(View.GONE);
    }

    /**
     * Created only in AdMob mode. The item listener and onBackPressed dereference it only after
     * checking that ads is "admob".
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Holds the one pending delayed call. Each reschedule removes its callbacks before replacing
     * it, and onPause, onBackPressed and onDestroy remove them too.
     */
    Handler handler = null;
    /**
     * 1000 × 60 × 60 × 20 = 72,000,000 ms, which is 20 hours and well within int range.
     */
    private int REKLAM_SURESI = (1000 * 60 * 60 * 20);

    /**
     * Ad mode read in onCreate. The empty default is replaced before any comparison runs.
     */
    String ads = "";
    f helper = new f();


    /**
     * IronSource app key, assigned from ads only in IronSource mode and read when the init task
     * finishes.
     */
    private String APP_KEY = "";
    /**
     * User id sent to IronSource when no advertiser id is available.
     */
    private final String FALLBACK_USER_ID = "userId";

    /**
     * Looks up the advertiser id in doInBackground, off the main thread, then initializes
     * IronSource in onPostExecute back on the main thread.
     */
    private void startIronSourceInitTask() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return IronSource.getAdvertiserId(VitamioPlayerActivity.this);
            }

            @Override
            protected void onPostExecute(String advertiserId) {
                // TextUtils.isEmpty covers both null and "", so either one falls back to
                // FALLBACK_USER_ID.
                String userId = TextUtils.isEmpty(advertiserId) ? FALLBACK_USER_ID : advertiserId;
                initIronSource(APP_KEY, userId);
            }
        }.execute();
    }

    /**
     * Enables client-side callbacks, sets the user id, starts IronSource with the key, calls
     * PinkiePie.DianePie, then installs the listener that resumes video after an interstitial.
     */
    private void initIronSource(String appKey, String userId) {
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        IronSource.setUserId(userId);
        IronSource.init(this, appKey);
        PinkiePie.DianePie();

        //set Supersonic Interstitial Listener
        IronSource.setInterstitialListener(new InterstitialListener() {
            /**
             Invoked when an interstitial ad closed.
             The user returned to the application.
             */
            @Override
            public void onInterstitialAdClosed() {
                PinkiePie.DianePie();
                // Playback resumes and the delayed call is rescheduled on a fresh Handler, the
                // same steps as the AdMob onAdClosed path.
                mVideoView.start();
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }

                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PinkiePie.DianePie();
                    }
                }, REKLAM_SURESI);
            }

            // A failed show is handled like a close, so the video paused by a tap does not stay
            // paused.
            public void onInterstitialAdShowFailed(IronSourceError error) {
                PinkiePie.DianePie();
                mVideoView.start();
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }

                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PinkiePie.DianePie();
                    }
                }, REKLAM_SURESI);
            }

            // The ready, load-failed, opened, clicked and show-succeeded callbacks take no action
            // in this listener.
            public void onInterstitialAdReady() {

            }

            public void onInterstitialAdLoadFailed(IronSourceError error) {

            }


            /**
             Invoked when the Interstitial Ad Unit has opened.
             */
            public void onInterstitialAdOpened() {

            }


            /**
             Invoked when the interstitial ad was clicked.
             */
            public void onInterstitialAdClicked() {

            }

            public void onInterstitialAdShowSucceeded() {
            }
        });
    }

    /**
     * Stops the stream and removes the pending delayed call. onResume does not reschedule it; it
     * is rescheduled only when an interstitial closes or fails to show.
     */
    @Override
    protected void onPause() {
        mVideoView.stopPlayback();
        // The IronSource pause hook runs under the same mode test that assigned APP_KEY, and
        // onResume uses that test too.
        if (!ads.equals("admob") && !ads.equals("bos")) {
            IronSource.onPause(this);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls start on the view after onPause stopped playback, then gives IronSource its resume
        // hook in IronSource mode.
        mVideoView.start();
        if (!ads.equals("admob") && !ads.equals("bos")) {
            IronSource.onResume(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Any orientation other than landscape, including undefined, takes the portrait layout
        // branch.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mVideoView.setVideoLayout(2, 0);
            Log.e("On Config Change","LANDSCAPE");
        } else {
            mVideoView.setVideoLayout(0, 0);
            Log.e("On Config Change","PORTRAIT");
        }
    }

    /**
     * Toggles fullscreen based on the overlay's visibility. An invisible overlay means fullscreen,
     * so the tap leaves it; otherwise it enters it.
     */
    @OnClick(R.id.yandan)
    public void submit(View view) {
        if (hepsi.getVisibility() == View.INVISIBLE) {
            exitFullscreen();
        } else {
            goFullscreen();
        }
    }

    /**
     * Removes the delayed call, then, if an interstitial is ready in the active mode, calls
     * PinkiePie.DianePie and sets a listener that finishes on close. With no ad ready, or in no-ad
     * mode, back behaves normally.
     */
    @Override
    public void onBackPressed() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (ads.equals("admob")) {
            if (mInterstitialAd.isLoaded()) {
                PinkiePie.DianePie();
                // Replaces the listener set in onCreate, so from here on, closing the ad finishes
                // the activity instead of resuming playback.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        finish();
                    }
                });
            } else {
                super.onBackPressed();
            }
        } else if (ads.equals("bos")) {
            super.onBackPressed();
        } else {
            if (IronSource.isInterstitialReady()) {
                PinkiePie.DianePie();
                // Replaces the listener from initIronSource. Both a close and a failed show finish
                // the activity, so back never leaves the user stuck on the player.
                IronSource.setInterstitialListener(new InterstitialListener() {
                    /**
                     Invoked when an interstitial ad closed.
                     The user returned to the application.
                     */
                    @Override
                    public void onInterstitialAdClosed() {
                        finish();
                    }

                    public void onInterstitialAdShowFailed(IronSourceError error) {
                        finish();
                    }

                    public void onInterstitialAdReady() {

                    }

                    public void onInterstitialAdLoadFailed(IronSourceError error) {

                    }


                    /**
                     Invoked when the Interstitial Ad Unit has opened.
                     */
                    public void onInterstitialAdOpened() {

                    }


                    /**
                     Invoked when the interstitial ad was clicked.
                     */
                    public void onInterstitialAdClicked() {

                    }

                    public void onInterstitialAdShowSucceeded() {
                    }
                });
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Attaches error, prepared and completion listeners, then starts the view on the current url.
     * Each call replaces the earlier listeners, so repeated calls from channel switches do not
     * stack handlers.
     */
    private void play() {
        // The spinner stays visible until onPrepared or onError hides it.
        load.setVisibility(View.VISIBLE);
        final Activity activity = this;
        mVideoView.setOnErrorListener(new io.vov.vitamio.MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(io.vov.vitamio.MediaPlayer mp, int what, int extra) {
                load.setVisibility(View.GONE);
                // Passes the title and url, joined by " - ", to helper.addBug, then shows a toast.
                // Returning true reports the error as handled.
                helper.addBug(activity, title + " - " + url);
                Toast.makeText(activity, R.string.editable, Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        mVideoView.setOnPreparedListener(new io.vov.vitamio.MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(io.vov.vitamio.MediaPlayer mediaPlayer) {
                load.setVisibility(View.GONE);
            }
        });
        // When the stream ends, the channel at the position field is resolved again with the same
        // server loop as the item listener. Here it runs inside this callback rather than on a
        // worker thread, and exoplayer or unknown types call play() directly.
        mVideoView.setOnCompletionListener(new io.vov.vitamio.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(io.vov.vitamio.MediaPlayer player) {
                // Shown again while the channel is re-resolved. If every patterned server fails,
                // nothing hides it.
                load.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                // This uses the position field, the channel last played in this view, so
                // completion reloads the channel that ended.
                yayinItem subitems = modelList.get(position).getYayinlar();
                // The loop stops at the first extracted stream or the first server without a
                // pattern, just as in the item listener.
                for (int i = 0; i < subitems.getServerUrl().size(); i++) {
                    final String url = subitems.getServerUrl().get(i);
                    Log.e("server_url ", "-" + url);
                    final String pattern_text = subitems.getPatternText().get(i);
                    Log.e("pattern_text ", "-" + pattern_text);
                    final String static_text = subitems.getStaticText().get(i);
                    Log.e("static_text ", "-" + static_text);
                    final String headers = subitems.getHeaders().get(i);
                    Log.e("headers ", "-" + headers);
                    final String userAgent = subitems.getUserAgent().get(i);
                    Log.e("useragent ", "-" + userAgent);
                    if (pattern_text.length() > 0) {
                        try {
                            GetSource getSource = new GetSource();
                            String result = "";
                            switch (modelList.get(position).getPlayerType()) {
                                case "espana":
                                    result = getSource.post(url, headers, "", userAgent);
                                    break;
                                case "espana2":
                                    result = getSource.postNew(url, headers, "", userAgent);
                                    break;
                                default:
                                    result = getSource.run(url, headers, "");
                                    break;
                            }
                            if (result.length() > 0) {
                                Pattern pattern = Pattern.compile(pattern_text);
                                String output = "";
                                Matcher matcher = pattern.matcher(result);
                                if (matcher.find()) {
                                    output = matcher.group(1);
                                }
                                if (output.length() > 0) {
                                    output = (static_text + output).replaceAll("\\\\", "");
                                    switch (modelList.get(position).getPlayerType()) {
                                        case "exoplayer":
                                            // position is not reassigned because it already names
                                            // this channel.
                                            VitamioPlayerActivity.this.url = output;
                                            title = modelList.get(position).getKanalAdi();
                                            play();
                                            break;
                                        case "defaultplayer":
                                            Intent intent = new Intent(activity, PlayerActivity.class);
                                            intent.putExtra("url", output);
                                            intent.putExtra("isRtmp", 0);
                                            intent.putExtra("position", position);
                                            intent.putExtra("title", modelList.get(position).getKanalAdi());
                                            intent.putExtra("data", gson.toJson(modelList));
                                            activity.startActivity(intent);
                                            finish();
                                            break;
                                        case "vitamio":
                                            Intent intent1 = new Intent(activity, PlayerActivity.class);
                                            intent1.putExtra("url", output);
                                            intent1.putExtra("isRtmp", 0);
                                            intent1.putExtra("position", position);
                                            intent1.putExtra("title", modelList.get(position).getKanalAdi());
                                            intent1.putExtra("data", gson.toJson(modelList));
                                            activity.startActivity(intent1);
                                            finish();
                                            break;
                                        case "espana":
                                            Intent intent2 = new Intent(activity, PlayerActivity.class);
                                            intent2.putExtra("url", output);
                                            intent2.putExtra("isRtmp", 0);
                                            intent2.putExtra("position", position);
                                            intent2.putExtra("title", modelList.get(position).getKanalAdi());
                                            intent2.putExtra("data", gson.toJson(modelList));
                                            activity.startActivity(intent2);
                                            finish();
                                            break;
                                        case "espana2":
                                            Intent intent3 = new Intent(activity, PlayerActivity.class);
                                            intent3.putExtra("url", output);
                                            intent3.putExtra("isRtmp", 0);
                                            intent3.putExtra("position", position);
                                            intent3.putExtra("title", modelList.get(position).getKanalAdi());
                                            intent3.putExtra("data", gson.toJson(modelList));
                                            activity.startActivity(intent3);
                                            finish();
                                            break;
                                        case "embed":
                                            Intent intent4 = new Intent(activity, WebViewActivity.class);
                                            intent4.putExtra("url", output);
                                            activity.startActivity(intent4);
                                            break;

                                        case "mxplayerplus":
                                            Intent in = new Intent(activity, PlayerActivity.class);
                                            in.putExtra("url", output);
                                            in.putExtra("position", position);
                                            in.putExtra("title", modelList.get(position).getKanalAdi());
                                            in.putExtra("isRtmp", 1);
                                            in.putExtra("data", gson.toJson(modelList));
                                            activity.startActivity(in);
                                            finish();
                                            break;
                                        default:
                                            VitamioPlayerActivity.this.url = output;
                                            title = modelList.get(position).getKanalAdi();
                                            play();
                                            break;
                                    }
                                    break;
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Same dispatch as the unpatterned branch of the item listener: only
                        // exoplayer replays here, and unknown types go to PlayerActivity.
                        switch (modelList.get(position).getPlayerType()) {
                            case "exoplayer":
                                VitamioPlayerActivity.this.url = url;
                                title = modelList.get(position).getKanalAdi();
                                play();
                                break;
                            case "defaultplayer":
                                Intent intent = new Intent(activity, PlayerActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("isRtmp", 0);
                                intent.putExtra("position", position);
                                intent.putExtra("title", modelList.get(position).getKanalAdi());
                                intent.putExtra("data", gson.toJson(modelList));
                                activity.startActivity(intent);
                                finish();
                                break;
                            case "vitamio":
                                Intent intent1 = new Intent(activity, PlayerActivity.class);
                                intent1.putExtra("url", url);
                                intent1.putExtra("isRtmp", 0);
                                intent1.putExtra("position", position);
                                intent1.putExtra("title", modelList.get(position).getKanalAdi());
                                intent1.putExtra("data", gson.toJson(modelList));
                                activity.startActivity(intent1);
                                finish();
                                break;
                            case "espana":
                                Intent intent2 = new Intent(activity, PlayerActivity.class);
                                intent2.putExtra("url", url);
                                intent2.putExtra("isRtmp", 0);
                                intent2.putExtra("position", position);
                                intent2.putExtra("title", modelList.get(position).getKanalAdi());
                                intent2.putExtra("data", gson.toJson(modelList));
                                activity.startActivity(intent2);
                                finish();
                                break;
                            case "espana2":
                                Intent intent3 = new Intent(activity, PlayerActivity.class);
                                intent3.putExtra("url", url);
                                intent3.putExtra("isRtmp", 0);
                                intent3.putExtra("position", position);
                                intent3.putExtra("title", modelList.get(position).getKanalAdi());
                                intent3.putExtra("data", gson.toJson(modelList));
                                activity.startActivity(intent3);
                                finish();
                                break;
                            case "embed":
                                Intent intent4 = new Intent(activity, WebViewActivity.class);
                                intent4.putExtra("url", url);
                                activity.startActivity(intent4);
                                break;

                            case "mxplayerplus":
                                Intent in = new Intent(activity, PlayerActivity.class);
                                in.putExtra("url", url);
                                in.putExtra("isRtmp", 1);
                                in.putExtra("position", position);
                                in.putExtra("title", modelList.get(position).getKanalAdi());
                                in.putExtra("data", gson.toJson(modelList));
                                activity.startActivity(in);
                                finish();
                                break;
                            default:
                                Intent k = new Intent(activity, PlayerActivity.class);
                                k.putExtra("url", url);
                                k.putExtra("isRtmp", 0);
                                k.putExtra("position", position);
                                k.putExtra("title", modelList.get(position).getKanalAdi());
                                k.putExtra("data", gson.toJson(modelList));
                                activity.startActivity(k);
                                finish();
                                break;
                        }
                        break;
                    }
                }
            }
        });
        // The path is set after the listeners, so errors, preparation and completion of this
        // stream reach the handlers above. A null url arrives here when the Intent had no extras.
        mVideoView.setVideoPath(url);
        // No media controller is attached; the overlay sliders and fullscreen toggle are the only
        // controls.
        mVideoView.setMediaController(null);
        mVideoView.setVideoQuality(16);
        mVideoView.requestFocus();
        mVideoView.start();
    }

    /**
     * Returns the stored ad tap counter, or 0 when it has never been written.
     */
    public int getCounter() {
        SharedPreferences prefs = getSharedPreferences("PLAYER", Context.MODE_PRIVATE);
        return prefs.getInt("counter", 0);
    }

    /**
     * commit writes synchronously, so the stored count is up to date before the ad call that
     * follows a reset.
     */
    public void updateCounter(int count) {
        SharedPreferences prefs = getSharedPreferences("PLAYER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("counter", count);
        editor.commit();
    }

    /**
     * Writes the system-wide brightness setting, not just this window's. Below API 23, without
     * WRITE_SETTINGS, or for a value outside 0 to 255, it does nothing.
     */
    public void setScreenBrightness(int value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.System.canWrite(this)) {
            if (value >= 0 && value <= 255) {
                Settings.System.putInt(mContext.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS,
                        value);
            }
        }
    }

    /**
     * Reads the system brightness through mContext, returning 0 when the setting is missing.
     * mContext must be assigned first.
     */
    protected int getScreenBrightness() {
        return Settings.System.getInt(mContext.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    /**
     * Enters fullscreen through setUiFlags, which also hides the overlay.
     */
    private void goFullscreen() {
        setUiFlags(true);
    }

    /**
     * Leaves fullscreen through setUiFlags, which clears the system UI flags and shows the
     * overlay.
     */
    private void exitFullscreen() {
        setUiFlags(false);
    }

    /**
     * Starts with system bars visible and the overlay shown. It registers the listener that hides
     * or shows the overlay whenever the fullscreen flag changes, including when the system clears
     * it.
     */
    private void initUiFlags() {
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            decorView.setOnSystemUiVisibilityChangeListener(fullScreenListener);
        }
        hepsi.setVisibility(View.VISIBLE);
    }

    /**
     * Only the SYSTEM_UI_FLAG_FULLSCREEN bit decides: when clear, the overlay is shown; when set,
     * it is hidden. Other bits, such as hidden navigation, are ignored.
     */
    private class FullScreenListener implements View.OnSystemUiVisibilityChangeListener {
        @Override
        public void onSystemUiVisibilityChange(int visibility) {
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                hepsi.setVisibility(View.VISIBLE);
            } else {
                hepsi.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Applies or clears the fullscreen flags on API 14 and above, and on every version sets the
     * overlay to match. Leaving fullscreen passes 0, which clears every system UI flag on the
     * decor view.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void setUiFlags(boolean fullscreen) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                decorView.setSystemUiVisibility(fullscreen ? getFullscreenUiFlags() : 0);
            }
        }
        if (fullscreen) {
            hepsi.setVisibility(View.INVISIBLE);
        } else {
            hepsi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * API 16 and above get both hide-navigation and fullscreen. Earlier versions get
     * hide-navigation only, so the fullscreen bit that FullScreenListener checks is never set
     * there.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private int getFullscreenUiFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    }

    /**
     * Enters fullscreen when video controls are hidden; showing the controls takes no action.
     */
    private class ControlsVisibilityListener implements VideoControlsVisibilityListener {
        @Override
        public void onControlsShown() {

        }

        @Override
        public void onControlsHidden() {
            goFullscreen();
        }
    }

    /**
     * Binds the volume slider to the music stream, with a range from 0 to the stream's maximum and
     * a start at the current level. Any exception during setup is printed, and the slider keeps
     * its layout defaults.
     */
    private void initControls() {
        try {

            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            volumeSeekbar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeSeekbar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            volumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Flags 0 set the level without showing the system volume panel. This also
                    // fires for programmatic progress changes.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the pending delayed call so it cannot fire after destruction, and clears the system
     * UI flags along with restoring the overlay.
     */
    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        exitFullscreen();
        super.onDestroy();
    }
}
