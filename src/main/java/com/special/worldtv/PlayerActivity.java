/*
 * Plays a live TV channel inside a full-screen-capable ExoPlayer view, with a side list of the
 * other channels, a volume slider and a screen-brightness slider. The channel list arrives as JSON
 * in the launch extras, together with the first stream url, its index and an RTMP flag, and play()
 * builds a fresh player from the fields url and isRtmp. Tapping a channel, or a stream dropping
 * after it reached READY, resolves that channel by walking its server lists, optionally fetching a
 * page and extracting the stream with a regex. The result is either replayed here or handed to
 * VitamioPlayerActivity or WebViewActivity. The string in ads picks one of three ad modes
 * ("admob", "bos", or an IronSource key), and the shared handler holds the one pending timed
 * PinkiePie.DianePie() call, which is cleared on pause, back and destroy.
 */
package com.special.worldtv;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.PinkiePie;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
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

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements ExoPlayer.EventListener so that play() can register this activity on each new player;
 * only onPlayerStateChanged and onPlayerError do any work, and the other callbacks are empty.
 */
public class PlayerActivity extends AppCompatActivity implements ExoPlayer.EventListener {

    @BindView(R.id.exo_pause)
    ImageButton exo_pause;

    @BindView(R.id.exo_play)
    ImageButton exo_play;

    @BindView(R.id.tv)
    TextView mTextView;

    @BindView(R.id.tv2)
    TextView mTextView2;

    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;

    @BindView(R.id.seek_bar2)
    SeekBar volumeSeekbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.load)
    ProgressBar load;

    @BindView(R.id.hepsi)
    LinearLayout hepsi;

    /**
     * Application context used by both brightness methods; onCreate assigns it just before
     * getScreenBrightness is first called, so any brightness call must come after that point.
     */
    private Context mContext;

    /**
     * Replaced on every play() call, and the previous instance is released first, so at most one
     * player from this activity is alive at a time.
     */
    private SimpleExoPlayer player;

    private SimpleExoPlayerView simpleExoPlayerView;

    kanalListAdapter kanalListAdapter;
    /**
     * Channels parsed from the "data" extra; position and the tapped index both index into it, and
     * it is serialized back to JSON whenever playback is handed to VitamioPlayerActivity.
     */
    private List<kanalItem> modelList = new ArrayList<>();
    private AudioManager audioManager = null;
    /**
     * Tap counter persisted in the "PLAYER" preferences under "counter" and cycling 0, 1, 2, so
     * the ad call fires on every third counted tap, even across launches.
     */
    private int click = 0;
    private CountDownTimer timer;
    /**
     * Stream address read by play(); it comes from the "url" extra, or from channel resolution in
     * the tap handler or in onPlayerError.
     */
    private String url;
    /**
     * A value of 1 makes play() use the RTMP extractor path, and any other value makes it use HLS;
     * resolution sets it to 1 only for the "mxplayerplus" player type.
     */
    int isRtmp = 0;
    String data;
    /**
     * Index of the current channel in modelList; the tap handler updates it, and onPlayerError
     * re-resolves the channel at this index.
     */
    int position = 0;
    String title = "";
    /**
     * False from the start of each play() until the player reports STATE_READY; onPlayerError uses
     * it to tell a drop during playback from a stream that never started.
     */
    Boolean playing = false;
    f f = new f();

    private FullScreenListener fullScreenListener = new FullScreenListener();
    /**
     * Selects the ad mode: "admob", "bos" (no ads), or any other value, which is also copied into
     * APP_KEY and used to initialise IronSource.
     */
    String ads = "";
    private InterstitialAd mInterstitialAd;
    private String APP_KEY = "";
    private final String FALLBACK_USER_ID = "userId";

    /**
     * Holds the delayed PinkiePie.DianePie() runnables; each place that schedules one first clears
     * pending callbacks, so normally only one is waiting.
     */
    Handler handler = null;
    /**
     * Delay in milliseconds: 1200 * 60000 = 72,000,000 ms, which is 20 hours and still fits in an
     * int (limit about 2.1 billion).
     */
    private int REKLAM_SURESI = 1200 * 60000;

    /**
     * Binds views, sets up the chosen ad mode, parses the channel list from the extras, logs the
     * viewing event, asks for the write-settings permission, starts the first stream, then wires
     * the brightness slider and the channel-tap handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        // Binding must come before initUiFlags and initControls, because both touch bound views
        // (hepsi and volumeSeekbar) that are null until ButterKnife fills them.
        ButterKnife.bind(this);

        initUiFlags();
        initControls();

        // Restores the persisted tap count, so the every-third-tap cycle continues where the
        // previous session left it.
        click = getCounter();

        // Hardware volume keys then act on STREAM_MUSIC, the same stream that the volume slider in
        // initControls changes.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ads = f.getAds(PlayerActivity.this);

        // Any value other than the two keywords is treated as the IronSource application key used
        // later by startIronSourceInitTask.
        if (!ads.equals("admob") && !ads.equals("bos")) {
            APP_KEY = ads;
        }

        if (handler != null)
            handler.removeCallbacksAndMessages(null);

        if (ads.equals("admob")) {

            // In AdMob mode the first timed call runs 10 seconds after start (1000 * 10 = 10,000
            // ms), instead of after REKLAM_SURESI.
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PinkiePie.DianePie();
                }
            }, 1000 * 10);

            MobileAds.initialize(PlayerActivity.this, "Deleted By AllInOne");
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("Deleted By AllInOne");
            new AdRequest.Builder().build();
            PinkiePie.DianePie();

            // When an interstitial closes, playback resumes through startPlayer and the timed call
            // is rescheduled for REKLAM_SURESI later, after clearing any pending one so the timers
            // do not stack.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    new AdRequest.Builder().build();
                    PinkiePie.DianePie();
                    startPlayer();

                    if (handler != null)
                        handler.removeCallbacksAndMessages(null);

                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PinkiePie.DianePie();
                        }
                    }, REKLAM_SURESI);

                }
            });


        } else if (ads.equals("bos")) {

        } else {


            // IronSource mode schedules the timed call after the full REKLAM_SURESI delay, then
            // starts the asynchronous SDK setup.
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PinkiePie.DianePie();
                }
            }, REKLAM_SURESI);


            startIronSourceInitTask();
        }


        // Without extras, modelList stays empty, no adapter is set and url stays null before
        // play() runs.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString("url");
            data = extras.getString("data");
            title = extras.getString("title");
            // getInt returns 0 for a missing key, so a launch without these extras means HLS
            // playback of the first channel.
            isRtmp = extras.getInt("isRtmp");
            position = extras.getInt("position");


            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<kanalItem>>() {
            }.getType();
            // The TypeToken keeps the generic element type, so Gson builds kanalItem objects;
            // "data" must be a JSON array of channels.
            modelList = gson.fromJson(data, type);

            //log
            String countryCode = modelList.get(position).getAciklama();
            // Logs a "watching" analytics event with the channel name, the getAciklama value as
            // country and the device language; this requires position to be a valid index into the
            // parsed list.
            String title = modelList.get(position).getKanalAdi();
            String language = Locale.getDefault().getLanguage();
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            bundle.putString("channel", title);
            bundle.putString("channel_country", countryCode);
            bundle.putString("user_language", language);
            mFirebaseAnalytics.logEvent("watching", bundle);

            Picasso picasso = Picasso.with(PlayerActivity.this);

            //adapter
            kanalListAdapter = new kanalListAdapter(modelList, picasso, PlayerActivity.this, "player");
            // Lays the channel list out as a single vertical column inside the player screen.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(PlayerActivity.this);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(kanalListAdapter);

        }


        // Only needed on API 23 and later, where writing system brightness needs the
        // write-settings grant; until it is given, setScreenBrightness ignores the slider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(PlayerActivity.this)) {

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PlayerActivity.this);

                alertDialogBuilder.setTitle(R.string.app_name);
                alertDialogBuilder.setMessage(R.string.izinler);
                alertDialogBuilder.setPositiveButton(R.string.duzenle,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                // The "package:" URI opens the write-settings page of this app,
                                // rather than the general list.
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);


                            }
                        });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        }

        // Raises the controls overlay and the loading spinner above the player view so they stay
        // visible and tappable over the video.
        hepsi.bringToFront();
        load.bringToFront();
        // Starts the stream given by the extras, using the url and isRtmp just read.
        play();

        //ekran parlaklıgı
        mContext = getApplicationContext();

        // The slider starts at the current system brightness; its changes are written back through
        // setScreenBrightness, which accepts only 0 to 255.
        int currentBrightness = getScreenBrightness();

        mSeekBar.setProgress(currentBrightness);

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean b) {
                setScreenBrightness(progressValue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });

        // A tap stops the current stream, may trigger an interstitial, logs the choice, then
        // resolves the tapped channel's stream on a worker thread.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(PlayerActivity.this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {

                // Stops the current stream before a new channel is resolved, so two streams never
                // play at once. The tapped channel is the one a later drop resolves again.
                player.stop();
                // Stored before resolution so that onPlayerError and the handoff extras refer to
                // the tapped channel.
                position = i;

                // Taps are counted only while an interstitial is loaded. Starting from click 0,
                // the taps go 0 to 1, 1 to 2, and then 2 back to 0 with the ad call, so every
                // third counted tap shows one.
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

                    // In no-ad mode the counter is reset in memory only; the stored value is left
                    // unchanged.
                    click = 0;

                } else {


                    // IronSource mode keeps the same every-third-tap rule, gated on
                    // isInterstitialReady().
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


                //log
                String countryCode = modelList.get(i).getAciklama();
                // Logs the same "watching" event as onCreate, but for the tapped index i.
                String title = modelList.get(i).getKanalAdi();
                String language = Locale.getDefault().getLanguage();

                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(PlayerActivity.this);
                Bundle bundle = new Bundle();
                bundle.putString("channel", title);
                bundle.putString("channel_country", countryCode);
                bundle.putString("user_language", language);
                mFirebaseAnalytics.logEvent("watching", bundle);


                // Used only to serialize modelList for a VitamioPlayerActivity handoff.
                Gson gson = new Gson();

                // Holds the parallel per-server lists read in the loop below.
                yayinItem yayinlar = modelList.get(i).getYayinlar();


                // Each channel carries parallel lists (server URL, pattern, static text, headers,
                // user agent) indexed by j. All lists must be at least as long as getServerUrl().
                // Servers are tried in order, and the first one that yields a URL breaks out of
                // the loop. They are tried on a thread of their own, since a server's page may be
                // fetched, and the chosen stream is played on the main thread.
                final Runnable playOnMainThread = new Runnable() { @Override public void run() { play(); } };
                // Only the lists and the pages are read on this thread; each in-activity replay
                // goes through runOnUiThread, while handoffs start their activity directly from
                // here.
                new Thread(new Runnable() { @Override public void run() {
                // If the channel has no servers, the loop never runs and the stopped player simply
                // stays stopped.
                for (int j = 0; j < yayinlar.getServerUrl().size(); j++) {


                    String server_url = yayinlar.getServerUrl().get(j);
                    Log.e("server_url ", "-" + server_url);

                    String pattern_text = yayinlar.getPatternText().get(j);
                    Log.e("pattern_text ", "-" + pattern_text);

                    String static_text = yayinlar.getStaticText().get(j);
                    Log.e("static_text ", "-" + static_text);

                    String headers = yayinlar.getHeaders().get(j);
                    Log.e("headers ", "-" + headers);


                    String useragent = yayinlar.getUserAgent().get(j);
                    Log.e("useragent ", "-" + useragent);


                    // A non-empty pattern means server_url is a page to fetch and search; an empty
                    // pattern means server_url is already the stream address.
                    if (pattern_text.length() > 0) {
                        try {
                            GetSource getSource = new GetSource();
                            String html = "";

                            // "espana" fetches with GetSource.post and "espana2" with postNew,
                            // both passing the user agent; every other type uses run, which gets
                            // no user agent.
                            if (modelList.get(i).getPlayerType().equals("espana")) {
                                html = getSource.post(server_url, headers, "", useragent);
                            } else if (modelList.get(i).getPlayerType().equals("espana2")) {
                                html = getSource.postNew(server_url, headers, "", useragent);
                            } else {
                                html = getSource.run(server_url, headers, "");
                            }


                            // An empty response skips to the next server.
                            if (html.length() > 0) {


                                Pattern pattern = Pattern.compile(pattern_text);
                                Matcher matcher = pattern.matcher(html);

                                String listUrl = "";

                                // Only the first match is used, and pattern_text must contain a
                                // capturing group, because Matcher.group(1) throws
                                // IndexOutOfBoundsException otherwise; that exception is not
                                // caught by the IOException handler.
                                if (matcher.find()) {
                                    listUrl = matcher.group(1);
                                }


                                // No match leaves listUrl empty, so the loop moves on to the next
                                // server.
                                if (listUrl.length() > 0) {
                                    listUrl = listUrl.replaceAll("\\\\", "");
                                    listUrl = static_text + listUrl;

                                    listUrl =
                                            listUrl
                                                    .replaceAll("\\\\", "");

                                    // "exoplayer" hands the stream to VitamioPlayerActivity and
                                    // ends this screen, "embed" opens a WebViewActivity,
                                    // "mxplayerplus" replays here over RTMP, and every other type
                                    // replays here as HLS.
                                    if (modelList.get(i).getPlayerType().equals("exoplayer")) {
                                        Intent myIntent = new Intent(PlayerActivity.this, VitamioPlayerActivity.class);
                                        myIntent.putExtra("url", listUrl);
                                        myIntent.putExtra("title", modelList.get(i).getKanalAdi());
                                        // Passing the index and the whole list lets the next
                                        // screen keep the same channel list and selection.
                                        myIntent.putExtra("position", i);
                                        myIntent.putExtra("data", gson.toJson(modelList));
                                        startActivity(myIntent);

                                        finish();
                                        // Ends the server loop, so later servers are tried only
                                        // when this one yields nothing.
                                        break;

                                    } else if (modelList.get(i).getPlayerType().equals("defaultplayer")) {
                                        // These types replay in this activity through the HLS path
                                        // (isRtmp = 0).
                                        PlayerActivity.this.url = listUrl;
                                        // title is stored but not shown anywhere in this activity;
                                        // it is passed on only in the pre-READY handoff from
                                        // onPlayerError.
                                        PlayerActivity.this.title = modelList.get(i).getKanalAdi();
                                        isRtmp = 0;
                                        runOnUiThread(playOnMainThread);
                                        break;

                                    } else if (modelList.get(i).getPlayerType().equals("vitamio")) {
                                        PlayerActivity.this.url = listUrl;
                                        PlayerActivity.this.title = modelList.get(i).getKanalAdi();
                                        isRtmp = 0;
                                        runOnUiThread(playOnMainThread);
                                        break;

                                    } else if (modelList.get(i).getPlayerType().equals("espana")) {
                                        PlayerActivity.this.url = listUrl;
                                        PlayerActivity.this.title = modelList.get(i).getKanalAdi();
                                        isRtmp = 0;
                                        runOnUiThread(playOnMainThread);
                                        break;

                                    } else if (modelList.get(i).getPlayerType().equals("espana2")) {
                                        PlayerActivity.this.url = listUrl;
                                        PlayerActivity.this.title = modelList.get(i).getKanalAdi();
                                        isRtmp = 0;
                                        runOnUiThread(playOnMainThread);
                                        break;

                                    } else if (modelList.get(i).getPlayerType().equals("embed")) {
                                        Intent myIntent = new Intent(PlayerActivity.this, WebViewActivity.class);
                                        myIntent.putExtra("url", listUrl);
                                        startActivity(myIntent);

                                        // This activity is not finished, so the stopped player
                                        // stays here behind the web view.
                                        break;

                                    } else if (modelList.get(i).getPlayerType().equals("mxplayerplus")) {
                                        PlayerActivity.this.url = listUrl;
                                        // The only player type that switches play() to the RTMP
                                        // path.
                                        PlayerActivity.this.isRtmp = 1;
                                        PlayerActivity.this.title = modelList.get(i).getKanalAdi();
                                        runOnUiThread(playOnMainThread);
                                        break;

                                    } else {
                                        PlayerActivity.this.url = listUrl;
                                        PlayerActivity.this.title = modelList.get(i).getKanalAdi();
                                        isRtmp = 0;
                                        runOnUiThread(playOnMainThread);
                                        break;

                                    }


                                }
                            }


                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        // In the no-pattern branch every case ends with break, so a server with an
                        // empty pattern is always the last one tried, whether or not its stream
                        // works.
                        if (modelList.get(i).getPlayerType().equals("exoplayer")) {

                            Intent myIntent = new Intent(PlayerActivity.this, VitamioPlayerActivity.class);
                            myIntent.putExtra("url", server_url);
                            myIntent.putExtra("title", modelList.get(i).getKanalAdi());
                            myIntent.putExtra("position", i);
                            myIntent.putExtra("data", gson.toJson(modelList));
                            startActivity(myIntent);

                            // Finishing after the handoff leaves only the new player on the back
                            // stack.
                            finish();
                            break;

                        } else if (modelList.get(i).getPlayerType().equals("defaultplayer")) {
                            PlayerActivity.this.url = server_url;
                            PlayerActivity.this.title = modelList.get(i).getKanalAdi();
                            isRtmp = 0;
                            runOnUiThread(playOnMainThread);
                            break;

                        } else if (modelList.get(i).getPlayerType().equals("vitamio")) {
                            PlayerActivity.this.url = server_url;
                            PlayerActivity.this.title = modelList.get(i).getKanalAdi();
                            isRtmp = 0;
                            runOnUiThread(playOnMainThread);
                            break;

                        } else if (modelList.get(i).getPlayerType().equals("espana")) {
                            PlayerActivity.this.url = server_url;
                            PlayerActivity.this.title = modelList.get(i).getKanalAdi();
                            isRtmp = 0;
                            runOnUiThread(playOnMainThread);
                            break;

                        } else if (modelList.get(i).getPlayerType().equals("espana2")) {
                            PlayerActivity.this.url = server_url;
                            PlayerActivity.this.title = modelList.get(i).getKanalAdi();
                            isRtmp = 0;
                            runOnUiThread(playOnMainThread);
                            break;

                        } else if (modelList.get(i).getPlayerType().equals("embed")) {
                            Intent myIntent = new Intent(PlayerActivity.this, WebViewActivity.class);
                            myIntent.putExtra("url", server_url);
                            startActivity(myIntent);

                            // As in the pattern branch, the web view opens on top, and this
                            // activity stays alive with its player stopped.
                            break;

                        } else if (modelList.get(i).getPlayerType().equals("mxplayerplus")) {

                            PlayerActivity.this.url = server_url;
                            PlayerActivity.this.isRtmp = 1;
                            PlayerActivity.this.title = modelList.get(i).getKanalAdi();
                            runOnUiThread(playOnMainThread);
                            break;

                        } else {
                            PlayerActivity.this.url = server_url;
                            PlayerActivity.this.title = modelList.get(i).getKanalAdi();
                            isRtmp = 0;
                            runOnUiThread(playOnMainThread);
                            break;
                        }

                    }


                }
                }}).start();


            }

            // Long presses on a channel are ignored.
            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        // The built-in play and pause buttons are hidden, so playback starts and stops only
        // through code (play, startPlayer, onPause).
        exo_play.setVisibility(View.GONE);

        exo_pause.setVisibility(View.GONE);


    }


    /**
     * Reads the advertiser ID in doInBackground and initialises IronSource in onPostExecute on the
     * main thread; TextUtils.isEmpty also covers null, so a missing ID falls back to the literal
     * "userId".
     */
    private void startIronSourceInitTask() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                // obtain Google Advertising ID only
                return IronSource.getAdvertiserId(PlayerActivity.this);
            }

            @Override
            protected void onPostExecute(String googleAdvertisingId) {
                String userId = TextUtils.isEmpty(googleAdvertisingId) ? FALLBACK_USER_ID : googleAdvertisingId;
                initIronSource(APP_KEY, userId);
            }
        }.execute();
    }

    /**
     * Sets the user ID before init, calls PinkiePie.DianePie(), then installs the listener, whose
     * close and show-failure callbacks resume playback and restart the timed call.
     */
    private void initIronSource(String appKey, String userId) {
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);


        IronSource.setUserId(userId);
        IronSource.init(this, appKey);

        PinkiePie.DianePie();

        IronSource.setInterstitialListener(new InterstitialListener() {


            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {

            }

            @Override
            public void onInterstitialAdOpened() {

            }

            // After the ad closes, playback resumes and only one timed call is kept, by clearing
            // pending callbacks before scheduling a new one.
            @Override
            public void onInterstitialAdClosed() {


                PinkiePie.DianePie();
                startPlayer();

                if (handler != null)
                    handler.removeCallbacksAndMessages(null);

                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PinkiePie.DianePie();
                    }
                }, REKLAM_SURESI);


            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            // A failed show is handled exactly like a close, so the player is never left paused by
            // an ad that did not appear.
            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {


                PinkiePie.DianePie();
                startPlayer();

                if (handler != null)
                    handler.removeCallbacksAndMessages(null);

                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PinkiePie.DianePie();
                    }
                }, REKLAM_SURESI);

            }

            @Override
            public void onInterstitialAdClicked() {

            }

            @Override
            public void onInterstitialAdReady() {

            }

        });
    }

    /**
     * hepsi being INVISIBLE means the screen is currently full-screen, so the button toggles to
     * the other state.
     */
    @OnClick(R.id.resizeVideo)
    public void submit(View view) {
        if (hepsi.getVisibility() == View.INVISIBLE) {

            exitFullscreen();

        } else {
            goFullscreen();
        }
    }


    /**
     * Cancels pending timed calls, then either makes the ad call and replaces the ad listener with
     * one that finishes this activity on close, or falls back to normal back handling when no ad
     * is available.
     */
    @Override
    public void onBackPressed() {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);

        if (ads.equals("admob")) {

            if (mInterstitialAd.isLoaded()) {
                PinkiePie.DianePie();
                // This listener replaces the one set in onCreate, so closing this ad ends the
                // activity instead of resuming playback.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        finish();
                    }
                });
            } else {

                // With no loaded interstitial, the default back behaviour finishes the activity
                // straight away.
                super.onBackPressed();

            }

        } else if (ads.equals("bos")) {

            super.onBackPressed();

        } else {


            if (IronSource.isInterstitialReady()) {
                PinkiePie.DianePie();
                // Replaces the listener from initIronSource, so both a close and a show failure
                // finish the activity here.
                IronSource.setInterstitialListener(new InterstitialListener() {


                    @Override
                    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {

                    }

                    @Override
                    public void onInterstitialAdOpened() {

                    }

                    @Override
                    public void onInterstitialAdClosed() {


                        finish();


                    }

                    @Override
                    public void onInterstitialAdShowSucceeded() {

                    }

                    @Override
                    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {


                        finish();
                    }

                    @Override
                    public void onInterstitialAdClicked() {

                    }

                    @Override
                    public void onInterstitialAdReady() {

                    }

                });
            } else {

                super.onBackPressed();

            }

        }


    }


    /**
     * Passing true applies the full-screen flags and hides the controls overlay.
     */
    private void goFullscreen() {
        setUiFlags(true);
    }

    /**
     * Passing false clears all system UI flags and shows the controls overlay again.
     */
    private void exitFullscreen() {
        setUiFlags(false);
    }

    /**
     * Keeps the controls overlay in step with system UI changes made outside this code: when the
     * full-screen flag is cleared, for example by the user revealing the bars, hepsi becomes
     * visible again.
     */
    private class FullScreenListener implements View.OnSystemUiVisibilityChangeListener {
        @Override
        public void onSystemUiVisibilityChange(int i) {
            if ((i & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                hepsi.setVisibility(View.VISIBLE);

            } else {
                hepsi.setVisibility(View.INVISIBLE);

            }
        }
    }


    /**
     * Starts in non-full-screen mode with the overlay visible and registers FullScreenListener; on
     * API levels below 14 nothing is changed.
     */
    private void initUiFlags() {
        int currentApiVersion = Build.VERSION.SDK_INT;

        if (currentApiVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {


            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                decorView
                        .setOnSystemUiVisibilityChangeListener(fullScreenListener);
            }


            hepsi.setVisibility(View.VISIBLE);

        }
    }


    /**
     * enabled selects the full-screen flag set and false writes 0, which clears every flag. The
     * overlay visibility is set on every API level, even where the decor flags are skipped.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void setUiFlags(boolean enabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {


            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                int newUiOptions = enabled ? getFullscreenUiFlags() : 0;
                decorView.setSystemUiVisibility(newUiOptions);
            }
        }


        if (enabled) {
            hepsi.setVisibility(View.INVISIBLE);

        } else {
            hepsi.setVisibility(View.VISIBLE);

        }
    }

    /**
     * From API 16, both the navigation bar and the status bar are hidden; on API 14 and 15 only
     * the navigation bar is hidden.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private int getFullscreenUiFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        return View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    }

    /**
     * Reads from the same "PLAYER" preferences file and "counter" key that updateCounter writes.
     */
    public int getCounter() {
        // The counter defaults to 0 on first run.
        SharedPreferences appSharedPrefs = getSharedPreferences("PLAYER", MODE_PRIVATE);
        return appSharedPrefs.getInt("counter", 0);
    }

    /**
     * commit() writes synchronously on the calling thread, here the main thread during a tap, and
     * its success result is not checked.
     */
    public void updateCounter(int counter) {

        SharedPreferences prefs = getSharedPreferences("PLAYER", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("counter", counter);
        editor.commit();
    }


    /**
     * Builds a new player on every call, after releasing the previous one, taking url and isRtmp as
     * set by the caller. playing is reset so a failure before READY is handled by the else branch
     * in onPlayerError.
     */
    private void play() {
        // Releasing first frees the old player before a new one is created; playing is reset so
        // that any error before READY takes the handoff branch in onPlayerError.
        if (player != null) player.release();
        playing = false;
        load.setVisibility(View.VISIBLE);

        // Created on the calling thread's looper, so HLS source events would be posted there; the
        // listener passed with it is null.
        Handler mainHandler = new Handler();
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        LoadControl loadControl = new DefaultLoadControl();
        // Adaptive track selection driven by a bandwidth meter lets the player switch HLS variants
        // as throughput changes.
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector, loadControl);

        // The view is looked up on every call and bound to the new player, so it never keeps the
        // released one.
        simpleExoPlayerView = findViewById(R.id.player);

        simpleExoPlayerView.setPlayer(player);

        DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();


        //multiple data stream support
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();


        // isRtmp == 1 plays url over RTMP with an extractor source. Anything else is treated as an
        // HLS playlist.
        if (isRtmp == 1) {
            RtmpDataSourceFactory rtmpDataSourceFactory = new RtmpDataSourceFactory();
            // The RTMP path reads the stream through the extractor source with no event handler or
            // listener.
            ExtractorMediaSource audioSource = new ExtractorMediaSource(Uri.parse(url), rtmpDataSourceFactory, extractorsFactory, null, null);
            player.prepare(audioSource);
        } else {
            // The user agent comes from Util.getUserAgent with "Exo2" as the app name, and the
            // bandwidth meter tracks the transfers of this data source.
            DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(PlayerActivity.this, Util.getUserAgent(PlayerActivity.this, "Exo2"), defaultBandwidthMeter);
            HlsMediaSource audioSource = new HlsMediaSource(Uri.parse(url), dataSourceFactory, mainHandler, null);
            player.prepare(audioSource);
        }

        // Each new player needs its own registration, otherwise its state changes and errors would
        // never reach this activity.
        player.addListener(this);

        simpleExoPlayerView.requestFocus();
        // Playback starts on its own as soon as enough data is buffered.
        player.setPlayWhenReady(true);
    }


    /**
     * Resumes the existing player without re-preparing it; it needs a non-null player, and the
     * value from getPlaybackState is discarded.
     */
    private void startPlayer() {
        player.setPlayWhenReady(true);
        player.getPlaybackState();
    }

    /**
     * Resumes a player paused in onPause, and forwards the lifecycle to IronSource only in
     * IronSource mode, matching the condition in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (player != null)
            startPlayer();

        if (!ads.equals("admob") && !ads.equals("bos")) {
            IronSource.onResume(this);
        }
    }

    /**
     * Sets the slider maximum to the stream's maximum volume index, so each progress step equals
     * one volume step; flag 0 changes volume without showing the system volume UI. Any exception
     * leaves the slider unconfigured and is only logged.
     */
    private void initControls() {
        try {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            volumeSeekbar
                    .setMax(audioManager
                            .getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeSeekbar.setProgress(audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC));

            volumeSeekbar
                    .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar,
                                                      int progress, boolean fromUser) {
                            audioManager.setStreamVolume(
                                    AudioManager.STREAM_MUSIC, progress, 0);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {


    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {


    }

    @Override
    public void onLoadingChanged(boolean isLoading) {


    }


    /**
     * Only STATE_READY acts, by hiding the spinner and marking playback as started. Later
     * buffering does not show the spinner again, because other states fall through unchanged.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        switch (playbackState) {
            case ExoPlayer.STATE_READY:
                load.setVisibility(View.GONE);
                playing = true;

                break;


            default:

                break;
        }

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {


    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {


    }

    /**
     * Unlike the tap path, resolution here runs directly inside this callback instead of on a
     * separate thread, and it sends "espana", "espana2" and unknown types to VitamioPlayerActivity
     * instead of replaying them in this activity.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {

        // If the stream had reached READY, the error is treated as a drop and the channel at
        // position is resolved again. position is the index from the launch extras, or of the
        // channel last tapped in the list.
        if (playing) {

            // Shows the spinner while the dropped channel is being resolved again.
            load.setVisibility(View.VISIBLE);

            Gson gson = new Gson();

            yayinItem yayinlar = modelList.get(position).getYayinlar();


            // Walks the same parallel server lists as the tap handler, under the same rule that
            // each list is at least as long as getServerUrl().
            for (int j = 0; j < yayinlar.getServerUrl().size(); j++) {


                String server_url = yayinlar.getServerUrl().get(j);
                Log.e("server_url ", "-" + server_url);

                String pattern_text = yayinlar.getPatternText().get(j);
                Log.e("pattern_text ", "-" + pattern_text);

                String static_text = yayinlar.getStaticText().get(j);
                Log.e("static_text ", "-" + static_text);

                String headers = yayinlar.getHeaders().get(j);
                Log.e("headers ", "-" + headers);


                String useragent = yayinlar.getUserAgent().get(j);
                Log.e("useragent ", "-" + useragent);


                if (pattern_text.length() > 0) {
                    try {
                        GetSource getSource = new GetSource();
                        String html = "";
                        if (modelList.get(position).getPlayerType().equals("espana")) {
                            html = getSource.post(server_url, headers, "", useragent);
                        } else if (modelList.get(position).getPlayerType().equals("espana2")) {
                            html = getSource.postNew(server_url, headers, "", useragent);
                        } else {
                            html = getSource.run(server_url, headers, "");
                        }


                        if (html.length() > 0) {


                            Pattern pattern = Pattern.compile(pattern_text);
                            Matcher matcher = pattern.matcher(html);

                            String listUrl = "";

                            // As in the tap path, only the first match and its first capturing
                            // group are used.
                            if (matcher.find()) {
                                listUrl = matcher.group(1);
                            }


                            if (listUrl.length() > 0) {
                                // Removes every backslash before and after prefixing static_text,
                                // the same normalisation as in the tap path.
                                listUrl = listUrl.replaceAll("\\\\", "");
                                listUrl = static_text + listUrl;

                                listUrl =
                                        listUrl
                                                .replaceAll("\\\\", "");

                                if (modelList.get(position).getPlayerType().equals("exoplayer")) {
                                    Intent myIntent = new Intent(PlayerActivity.this, VitamioPlayerActivity.class);
                                    myIntent.putExtra("url", listUrl);
                                    myIntent.putExtra("title", modelList.get(position).getKanalAdi());
                                    myIntent.putExtra("position", position);
                                    myIntent.putExtra("data", gson.toJson(modelList));
                                    startActivity(myIntent);

                                    finish();
                                    break;

                                } else if (modelList.get(position).getPlayerType().equals("defaultplayer")) {
                                    PlayerActivity.this.url = listUrl;
                                    PlayerActivity.this.title = modelList.get(position).getKanalAdi();
                                    isRtmp = 0;
                                    // play() releases the failed player and builds a new one for
                                    // the resolved url.
                                    play();
                                    break;

                                } else if (modelList.get(position).getPlayerType().equals("vitamio")) {
                                    PlayerActivity.this.url = listUrl;
                                    PlayerActivity.this.title = modelList.get(position).getKanalAdi();
                                    isRtmp = 0;
                                    play();
                                    break;

                                } else if (modelList.get(position).getPlayerType().equals("espana")) {
                                    // In the drop path "espana" hands off instead of replaying
                                    // here, unlike in the tap handler.
                                    Intent myIntent = new Intent(PlayerActivity.this, VitamioPlayerActivity.class);
                                    myIntent.putExtra("url", listUrl);
                                    myIntent.putExtra("title", modelList.get(position).getKanalAdi());
                                    myIntent.putExtra("position", position);
                                    myIntent.putExtra("data", gson.toJson(modelList));
                                    startActivity(myIntent);

                                    finish();
                                    break;

                                } else if (modelList.get(position).getPlayerType().equals("espana2")) {
                                    Intent myIntent = new Intent(PlayerActivity.this, VitamioPlayerActivity.class);
                                    myIntent.putExtra("url", listUrl);
                                    myIntent.putExtra("title", modelList.get(position).getKanalAdi());
                                    myIntent.putExtra("position", position);
                                    myIntent.putExtra("data", gson.toJson(modelList));
                                    startActivity(myIntent);

                                    finish();
                                    break;

                                } else if (modelList.get(position).getPlayerType().equals("embed")) {
                                    Intent myIntent = new Intent(PlayerActivity.this, WebViewActivity.class);
                                    myIntent.putExtra("url", listUrl);
                                    startActivity(myIntent);

                                    break;

                                } else if (modelList.get(position).getPlayerType().equals("mxplayerplus")) {
                                    PlayerActivity.this.url = listUrl;
                                    PlayerActivity.this.isRtmp = 1;
                                    PlayerActivity.this.title = modelList.get(position).getKanalAdi();
                                    play();
                                    break;

                                } else {

                                    // Any unrecognised player type also hands off after a drop,
                                    // whereas the tap handler replays it here as HLS.
                                    Intent myIntent = new Intent(PlayerActivity.this, VitamioPlayerActivity.class);
                                    myIntent.putExtra("url", listUrl);
                                    myIntent.putExtra("title", modelList.get(position).getKanalAdi());
                                    myIntent.putExtra("position", position);
                                    myIntent.putExtra("data", gson.toJson(modelList));
                                    startActivity(myIntent);

                                    finish();
                                    break;


                                }


                            }
                        }


                    } catch (IOException e) {
                        // A failed fetch is logged and the next server is tried; if no server
                        // yields a URL, the spinner stays visible and nothing plays.
                        e.printStackTrace();
                    }

                } else {

                    // Same dispatch as above, but using server_url directly; every case breaks, so
                    // only this server is tried.
                    if (modelList.get(position).getPlayerType().equals("exoplayer")) {

                        Intent myIntent = new Intent(PlayerActivity.this, VitamioPlayerActivity.class);
                        myIntent.putExtra("url", server_url);
                        myIntent.putExtra("title", modelList.get(position).getKanalAdi());
                        myIntent.putExtra("position", position);
                        myIntent.putExtra("data", gson.toJson(modelList));
                        startActivity(myIntent);

                        finish();
                        break;

                    } else if (modelList.get(position).getPlayerType().equals("defaultplayer")) {
                        PlayerActivity.this.url = server_url;
                        PlayerActivity.this.title = modelList.get(position).getKanalAdi();
                        isRtmp = 0;
                        play();
                        break;

                    } else if (modelList.get(position).getPlayerType().equals("vitamio")) {
                        PlayerActivity.this.url = server_url;
                        PlayerActivity.this.title = modelList.get(position).getKanalAdi();
                        isRtmp = 0;
                        play();
                        break;

                    } else if (modelList.get(position).getPlayerType().equals("espana")) {
                        Intent myIntent = new Intent(PlayerActivity.this, VitamioPlayerActivity.class);
                        myIntent.putExtra("url", server_url);
                        myIntent.putExtra("title", modelList.get(position).getKanalAdi());
                        myIntent.putExtra("position", position);
                        myIntent.putExtra("data", gson.toJson(modelList));
                        startActivity(myIntent);

                        finish();
                        break;

                    } else if (modelList.get(position).getPlayerType().equals("espana2")) {
                        Intent myIntent = new Intent(PlayerActivity.this, VitamioPlayerActivity.class);
                        myIntent.putExtra("url", server_url);
                        myIntent.putExtra("title", modelList.get(position).getKanalAdi());
                        myIntent.putExtra("position", position);
                        myIntent.putExtra("data", gson.toJson(modelList));
                        startActivity(myIntent);

                        finish();
                        break;

                    } else if (modelList.get(position).getPlayerType().equals("embed")) {
                        Intent myIntent = new Intent(PlayerActivity.this, WebViewActivity.class);
                        myIntent.putExtra("url", server_url);
                        startActivity(myIntent);

                        break;

                    } else if (modelList.get(position).getPlayerType().equals("mxplayerplus")) {
                        PlayerActivity.this.url = server_url;
                        PlayerActivity.this.isRtmp = 1;
                        PlayerActivity.this.title = modelList.get(position).getKanalAdi();
                        play();
                        break;

                    } else {

                        PlayerActivity.this.url = server_url;
                        PlayerActivity.this.title = modelList.get(position).getKanalAdi();
                        isRtmp = 0;
                        play();
                        break;

                    }

                }


            }

        } else {

            // The stream failed before ever reaching READY, so the current url, title and list are
            // passed to VitamioPlayerActivity and this activity finishes; no position extra is
            // sent.
            Gson gson = new Gson();
            Intent myIntent = new Intent(PlayerActivity.this, VitamioPlayerActivity.class);
            myIntent.putExtra("url", url);
            myIntent.putExtra("data", gson.toJson(modelList));
            myIntent.putExtra("title", title);
            startActivity(myIntent);

            finish();


        }


    }

    @Override
    public void onPositionDiscontinuity(int reason) {


    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {


    }

    @Override
    public void onSeekProcessed() {


    }

    /**
     * Does nothing below API 23 or without the write-settings grant, and ignores values outside 0
     * to 255. The value is stored as the system-wide brightness setting, so it remains after
     * leaving the app.
     */
    public void setScreenBrightness(int brightnessValue) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(PlayerActivity.this)) {
                // Apply the brightness level
                if ((brightnessValue >= 0) && (brightnessValue <= 255)) {
                    Settings.System.putInt(
                            mContext.getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS,
                            brightnessValue
                    );
                }

            }
        }
    }

    // Custom method to get screen current brightness
    protected int getScreenBrightness() {
        // Returns 0 if the setting cannot be read, and the slider then starts at its minimum.
        int screenBrightnessValue = 0;
        try {
            screenBrightnessValue =
                    Settings.System.getInt(
                            mContext.getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS
                    );


        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenBrightnessValue;

    }

    /**
     * Pauses playback without releasing the player, so onResume can continue it with startPlayer;
     * pending timed calls are cancelled and are not rescheduled on resume.
     */
    @Override
    protected void onPause() {
        if (!ads.equals("admob") && !ads.equals("bos")) {
            IronSource.onPause(this);
        }

        if (handler != null)
            handler.removeCallbacksAndMessages(null);

        if (player != null) {

            player.setPlayWhenReady(false);

        }

        super.onPause();
    }

    /**
     * Releases the player, restores the system UI flags and cancels pending timed calls before the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {

        player.release();

        exitFullscreen();

        if (handler != null)
            handler.removeCallbacksAndMessages(null);

        super.onDestroy();

    }

    /**
     * Switches to full screen whenever the video controls hide; showing the controls changes
     * nothing.
     */
    private class ControlsVisibilityListener implements VideoControlsVisibilityListener {
        public void onControlsShown() {
        }

        public void onControlsHidden() {
            goFullscreen();
        }
    }


}
