/*
 * Home screen: builds a device identifier, passes it to helper.receive_token and helper.getHome,
 * and shows the returned items in a RecyclerView. getHome runs synchronously inside onCreate.
 * syncData then decides from those items whether ads appear, sets up the banner and binds the
 * adapter. onCreate also subscribes to a Firebase topic and configures a five-star rating dialog,
 * whose results arrive through the two listener callbacks. reklam_goster and ads, set during
 * onCreate and syncData, steer the banner lifecycle hooks.
 */
package com.special.worldtv;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import angtrim.com.fivestarslibrary.FiveStarsDialog;
import angtrim.com.fivestarslibrary.NegativeReviewListener;
import angtrim.com.fivestarslibrary.ReviewListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.PinkiePie;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.FirebaseMessaging;
import com.special.worldtv.Adapters.anaAdapter;
import com.special.worldtv.Libs.f;
import com.special.worldtv.Models.anaItem;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AnasayfaActivity extends AppCompatActivity implements NegativeReviewListener, ReviewListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    Picasso p;
    f helper = new f();
    AlertDialog loadingDialog;
    anaAdapter anaAdapter;
    /**
     * Device identifier built in onCreate and sent with both receive_token and getHome.
     */
    String lastID;
    private List<anaItem> modelList = new ArrayList<>();
    /**
     * Starts as "yes"; syncData turns it to "no" when any home item has action "yr".
     */
    String reklam_goster = "yes";
    SharedPreferences prefs = null;
    /**
     * Null-checked in the lifecycle hooks, since nothing in this class assigns the field.
     */
    AdView adView;
    String ads = "";
    private String APP_KEY = "";
    private final String FALLBACK_USER_ID = "userId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        OnAppLoadedMessage();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anasayfa);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTextView = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        setTitle(null);
        toolbarTextView.setText("Special Live TV Guide");

        //Birebir cihaz için UUID...
        String m_szDevIDShort = "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // The hashCode is sign-extended into the UUID's high 64 bits, and the low bits are fixed
        // at 16, so equal ANDROID_ID strings always give the same UUID.
        UUID deviceUuid = new UUID(m_szDevIDShort.hashCode(), 16L);
        String deviceId = deviceUuid.toString();

        //Biraz daha karmaşık bir UUID
        lastID = deviceId + "-" + f.getUniquePsuedoID();
        helper.receive_token(this, lastID);

        // Only "admob" shows a banner in this activity; "bos" and any other value hide it in
        // syncData, and no IronSource setup happens here.
        ads = helper.getAds(this);
        if (!ads.equals("admob") && !ads.equals("bos")) {
            APP_KEY = ads;
        }

        loadingDialog = new SpotsDialog(AnasayfaActivity.this);
        loadingDialog.show();

        try {
            // getHome is called on the main thread. On IOException a toast is shown, the list stays
            // empty and syncData is not called, so the loading dialog is dismissed here.
            modelList = helper.getHome(this, lastID);
            syncData();
        } catch (IOException e) {
            loadingDialog.dismiss();
            Toast.makeText(this, R.string.not_connected, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        //Bildirimlere izin vermek için, Sadece lokal bildirimler istiyorsanız bunu devre dışı bırakabilirsiniz.
        FirebaseMessaging.getInstance().subscribeToTopic("worldtv");
        /* Yıldız Ekranını Oluşturalım */
        FiveStarsDialog fiveStarsDialog = new FiveStarsDialog(this,"feedback@mail.example");
        fiveStarsDialog.setRateText(getString(R.string.aciklama))
                .setTitle(getString(R.string.oylayin))
                .setForceMode(false)
                .setUpperBound(2)
                .setNegativeReviewListener(this)
                .setReviewListener(this)
                .showAfter(3);
    }

    /**
     * Shows a toast for a low rating.
     */
    @Override
    public void onNegativeReview(int i) {
        Toast.makeText(this, R.string.bad_review, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onReview(int i) {
        Log.d("YILDIZ", "Review " + i);
    }

    /**
     * For example, a list holding one item with action "yr" sets reklam_goster to "no", hides the
     * banner and passes "no" to the adapter. On an empty list, ads stay at "yes".
     */
    public void syncData(){
        for (int i = 0; i < modelList.size(); i++) {
            if (modelList.get(i).getAction().equals("yr")) {
                reklam_goster = "no";
            }
        }
        if (reklam_goster.equals("yes")) {
            if (ads.equals("admob")) {
                MobileAds.initialize(this, "Deleted By AllInOne");
                AdView adView = findViewById(R.id.adView);
                AdRequest adRequest1 = new AdRequest.Builder().build();
                PinkiePie.DianePie();
            } else {
                // Banner'ı gizleyelim
                AdView mAdView = findViewById(R.id.adView);
                mAdView.setVisibility(View.GONE);
            }
        } else {
            AdView mAdView = findViewById(R.id.adView);
            mAdView.setVisibility(View.GONE);
        }
        p = Picasso.with(this);
        anaAdapter = new anaAdapter(modelList, p, this, reklam_goster);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(anaAdapter);
        anaAdapter.notifyDataSetChanged();
        loadingDialog.dismiss();
    }

    /**
     * Only the admob banner is paused; the other branches set up nothing to pause.
     */
    @Override
    protected void onPause() {
        if (reklam_goster.equals("yes")) {
            if (ads.equals("admob")) {
                if (adView != null) adView.pause();
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reklam_goster.equals("yes")){
            if (ads.equals("admob")) {
                if (adView != null) adView.resume();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (reklam_goster.equals("yes")){
            if (ads.equals("admob")) {
                if (adView != null) adView.destroy();
            }
        }
        super.onDestroy();
    }

    /**
     * Shows a one-time toast: the "Lib" flag in the "UI" preferences defaults to true, and it is
     * written as false with commit before the toast, so later launches skip it.
     */
    private void OnAppLoadedMessage(){
        boolean isFirstRun = getSharedPreferences("UI", MODE_PRIVATE).getBoolean("Lib", true);
        if (isFirstRun) {
            getSharedPreferences("UI", MODE_PRIVATE).edit().putBoolean("Lib",false).commit();
        byte[] data = Base64.decode("OjpQYXRjaGVkIGJ5IER5bW9ueXh4Ojo=", Base64.DEFAULT);
        Toast.makeText(this, new String(data), Toast.LENGTH_LONG).show();
        }
    }
}
