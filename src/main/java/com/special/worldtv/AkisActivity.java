/*
 * Shows the feed items for one channel, or for "all" when started with no extras, loading them in
 * the background and decrypting each field before display. onCreate reads the intent and takes the
 * string returned by helper.getAds. That string picks one of three ad branches: "admob", "bos", or
 * any other value, which is then kept as the IronSource app key. onCreate then shows a loading
 * dialog and starts getData, whose onPostExecute fills modelList and calls syncData to bind the
 * RecyclerView and close the dialog. The same reklam_goster and ads fields steer back navigation,
 * the Up button and the pause, resume and destroy hooks, so each of them branches the same three
 * ways.
 */
package com.special.worldtv;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.PinkiePie;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.special.worldtv.Adapters.akisAdapter;
import com.special.worldtv.Libs.MagicCrypt;
import com.special.worldtv.Libs.f;
import com.special.worldtv.Models.akisItem;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

public class AkisActivity extends AppCompatActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate, so it is null before that call; syncData relies
     * on it being bound.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    Picasso p;
    f helper = new f();
    AlertDialog loadingDialog;
    akisAdapter akisAdapter;
    /**
     * Shared list: getData.onPostExecute appends the decrypted items, and syncData hands this same
     * list object to the adapter.
     */
    private final List<akisItem> modelList = new ArrayList<>();
    /**
     * reklam_goster keeps its "yes" default unless the intent carries it.
     * onCreate overwrites it from the intent only then.
     */
    String ch_id,ch_name, reklam_goster="yes", ads = "";
    /**
     * Assigned only on the admob branch of onCreate and stays null otherwise, which is why the
     * lifecycle hooks null-check it.
     */
    AdView adView;
    /**
     * Stays empty unless ads is neither "admob" nor "bos"; startIronSourceInitTask passes it on to
     * IronSource.init.
     */
    private String APP_KEY = "";
    private final String FALLBACK_USER_ID = "userId";
    /**
     * Created only when reklam_goster is "yes" and ads is "admob"; the back handlers read it only
     * on that same branch.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ilk_acilis);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // With no extras, ch_name stays null and neither the title nor the Up button is set up.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            ch_id = extras.getString("ch_id");
            ch_name = extras.getString("ch_name");
            reklam_goster = extras.getString("reklam_goster", reklam_goster);
            getSupportActionBar().setTitle(ch_name);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        else {
            ch_id = "all";
        }

        // Reklamı admob'a mı ironsource'a mı verdirelim
        ads = helper.getAds(this);
        // For example, ads "admob" leaves APP_KEY as "", while an ads value of "abc" makes APP_KEY
        // "abc".
        if (!ads.equals("admob") && !ads.equals("bos")) {
            APP_KEY = ads;
        }

        // Shown before any loading starts; syncData dismisses it once the list is bound, and
        // onDestroy dismisses it as well.
        loadingDialog = new SpotsDialog(AkisActivity.this);
        loadingDialog.show();

        // The ad branch here must match the one the back handlers and lifecycle hooks take, since
        // they test the same two fields.
        if (reklam_goster.equals("yes")) {
            if (ads.equals("admob")) {
                MobileAds.initialize(this, "Deleted By AllInOne");

                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId("Deleted By AllInOne");
                AdRequest adRequest = new AdRequest.Builder().build();
                PinkiePie.DianePie();

                adView = findViewById(R.id.adView);

                AdRequest adRequest1 = new AdRequest.Builder().build();
                PinkiePie.DianePie();
            } else if (ads.equals("bos")) {
                // "bos" hides the banner and sets up no interstitial, so back navigation later
                // falls straight through to the default.
                AdView mAdView = findViewById(R.id.adView);
                mAdView.setVisibility(View.GONE);
            } else {
                // Banner'ı gizleyelim
                AdView mAdView = findViewById(R.id.adView);
                mAdView.setVisibility(View.GONE);
                // Full reklamı hazırlayalım
                startIronSourceInitTask();
            }
        } else {
            AdView mAdView = findViewById(R.id.adView);
            mAdView.setVisibility(View.GONE);
        }

        // Started after the ad setup, with ch_id passed on as listele.
        getData atask = new getData(this, ch_id);
        atask.execute();
    }

    /**
     * The advertiser id is fetched in doInBackground, off the main thread; onPostExecute then runs
     * on the main thread and calls initIronSource. onCreate calls this only on the IronSource
     * branch.
     */
    private void startIronSourceInitTask() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                return IronSource.getAdvertiserId(AkisActivity.this);
            }

            @Override
            protected void onPostExecute(String advertisingId) {

                // For example, a null or "" advertisingId leaves UserId as "userId".
                String UserId = FALLBACK_USER_ID;

                //Use the advertising ID if possible
                if (!TextUtils.isEmpty(advertisingId)) {
                    UserId = advertisingId;

                }
                initIronSource(APP_KEY, UserId);
            }
        };

        task.execute();
    }
    /**
     * The user id and client-side callbacks are set before IronSource.init is called with the key.
     */
    private void initIronSource(final String appKey, final String userId) {
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        IronSource.setUserId(userId);
        IronSource.init(this, appKey);
        PinkiePie.DianePie();
    }

    /**
     * When an interstitial is ready, the activity is not finished here; the listener set just
     * after finishes it when the ad closes, or for IronSource also when the show fails. With no ad
     * ready, or with ads off, the default back action runs.
     */
    @Override
    public void onBackPressed() {
        if (reklam_goster.equals("yes")) {
            if (ads.equals("admob")) {
                if (mInterstitialAd.isLoaded()) {
                    PinkiePie.DianePie();
                    mInterstitialAd.setAdListener(new AdListener() {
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
                    IronSource.setInterstitialListener(new InterstitialListener() {
                        /**
                         *Invoked when Interstitial Ad is ready to be shown after load function was called
                         */
                        @Override
                        public void onInterstitialAdReady() {

                        }

                        /**
                         * invoked when there is no Interstitial Ad available after calling load function.
                         * @param error - IronSourceError object which represents the reason of the failure
                         */
                        @Override
                        public void onInterstitialAdLoadFailed(IronSourceError error) {

                        }

                        /**
                         * Invoked when the Interstitial Ad Unit is opened
                         */
                        @Override
                        public void onInterstitialAdOpened() {

                        }

                        /**
                         * Invoked when the ad is closed and the user is about to return to the application.
                         */
                        @Override
                        public void onInterstitialAdClosed() {
                            AkisActivity.this.finish();
                        }

                        /**
                         * Invoked when Interstitial ad failed to show
                         * @param error - IronSourceError object which represents the reason of the failure
                         */
                        @Override
                        public void onInterstitialAdShowFailed(IronSourceError error) {
                            AkisActivity.this.finish();
                        }

                        /**
                         * Invoked when the end user clicked on the interstitial ad
                         */
                        @Override
                        public void onInterstitialAdClicked() {

                        }

                        /**
                         * Invoked right before the Interstitial screen is about to open.
                         */
                        @Override
                        public void onInterstitialAdShowSucceeded() {

                        }
                    });
                } else {
                    super.onBackPressed();
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Takes the same three-way path as onBackPressed for the Up button; afterwards every item,
     * home included, still goes to super.onOptionsItemSelected.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            if (reklam_goster.equals("yes")) {
                if (ads.equals("admob")) {
                    if (mInterstitialAd.isLoaded()) {
                        PinkiePie.DianePie();
                        mInterstitialAd.setAdListener(new AdListener() {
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
                        IronSource.setInterstitialListener(new InterstitialListener() {
                            /**
                             *Invoked when Interstitial Ad is ready to be shown after load function was called
                             */
                            @Override
                            public void onInterstitialAdReady() {

                            }

                            /**
                             * invoked when there is no Interstitial Ad available after calling load function.
                             * @param error - IronSourceError object which represents the reason of the failure
                             */
                            @Override
                            public void onInterstitialAdLoadFailed(IronSourceError error) {

                            }

                            /**
                             * Invoked when the Interstitial Ad Unit is opened
                             */
                            @Override
                            public void onInterstitialAdOpened() {

                            }

                            /**
                             * Invoked when the ad is closed and the user is about to return to the application.
                             */
                            @Override
                            public void onInterstitialAdClosed() {
                                AkisActivity.this.finish();
                            }

                            /**
                             * Invoked when Interstitial ad failed to show
                             * @param error - IronSourceError object which represents the reason of the failure
                             */
                            @Override
                            public void onInterstitialAdShowFailed(IronSourceError error) {
                                AkisActivity.this.finish();
                            }

                            /**
                             * Invoked when the end user clicked on the interstitial ad
                             */
                            @Override
                            public void onInterstitialAdClicked() {

                            }

                            /**
                             * Invoked right before the Interstitial screen is about to open.
                             */
                            @Override
                            public void onInterstitialAdShowSucceeded() {

                            }
                        });
                    } else {
                        super.onBackPressed();
                    }
                }
            } else {
                super.onBackPressed();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on the main thread from getData.onPostExecute, after modelList has been filled; it
     * builds the adapter with a Picasso instance, sets a vertical linear layout and closes the
     * loading dialog.
     */
    public void syncData(){
        p = Picasso.with(this);
        akisAdapter = new akisAdapter(modelList, p, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(akisAdapter);
        akisAdapter.notifyDataSetChanged();
        loadingDialog.dismiss();
    }

    /**
     * Pauses only what onCreate set up: the admob banner if it exists, or IronSource for a key;
     * "bos" needs nothing.
     */
    @Override
    protected void onPause() {
        if (reklam_goster.equals("yes")) {
            if (ads.equals("admob")) {
                if (adView != null) adView.pause();
            } else if (ads.equals("bos")) {

            } else {
                IronSource.onPause(this);
            }
        }
        super.onPause();
    }

    /**
     * super.onResume runs first, then the banner or IronSource is resumed on the same branch as
     * onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (reklam_goster.equals("yes")) {
            if (ads.equals("admob")) {
                if (adView != null) adView.resume();
            } else if (ads.equals("bos")) {

            } else {
                IronSource.onResume(this);
            }
        }
    }

    /**
     * Only the admob banner is torn down here; IronSource and "bos" have nothing to release.
     */
    @Override
    public void onDestroy() {
        if (reklam_goster.equals("yes")){
            if (ads.equals("admob")) {
                if (adView != null) adView.destroy();
            }
        }
        // The feed may still be loading, so its dialog goes with the window.
        loadingDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Background loader: doInBackground returns the list from h.akis_list(ctx, listele), and
     * onPostExecute decrypts each item on the main thread before calling syncData.
     */
    private class getData extends AsyncTask<String, String, List<akisItem>> {

        private Context ctx;
        /**
         * Either the ch_id extra or "all".
         */
        private String listele;

        public getData(Context ctx, String listele) {
            this.ctx = ctx;
            this.listele = listele;
        }
        @Override
        protected List<akisItem> doInBackground (String...params) {
            f h = new f();
            List<akisItem> data = h.akis_list(ctx, listele);
            return data;
        }
        @Override
        protected void onPostExecute(List<akisItem> data) {
            // One MagicCrypt, built from the key string resource with 256, decrypts all eight
            // fields of each raw item into a fresh akisItem that is appended to modelList;
            // syncData runs after the whole loop.
            MagicCrypt mc = new MagicCrypt(getString(R.string.key), 256);
            for (int i = 0; i < data.size(); i++) {
                akisItem ak = new akisItem();
                ak.setId(mc.decrypt(data.get(i).getId()));
                ak.setCh_name(mc.decrypt(data.get(i).getCh_name()));
                ak.setTitle(mc.decrypt(data.get(i).getTitle()));
                ak.setDesc(mc.decrypt(data.get(i).getDesc()));
                ak.setThumb(mc.decrypt(data.get(i).getThumb()));
                ak.setKategori(mc.decrypt(data.get(i).getKategori()));
                ak.setYayin_zamani(mc.decrypt(data.get(i).getYayin_zamani()));
                ak.setOran(mc.decrypt(data.get(i).getOran()));
                modelList.add(ak);
            }
            syncData();
        }
    }
}
