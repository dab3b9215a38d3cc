/*
 * Lists channels by calling f().tum_akis_list on an AsyncTask's background thread and filling the
 * RecyclerView in onPostExecute on the main thread. onCreate shows the loading dialog and starts
 * the task. The dialog is dismissed in onPostExecute and again in onDestroy, so it goes away
 * whether the list arrives first or the screen closes first.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.special.worldtv.Adapters.tumAkisAdapter;
import com.special.worldtv.Libs.f;
import com.special.worldtv.Models.tumAkisItem;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.util.List;

/**
 * Lists the channels that have a schedule; a tap opens that channel's schedule. reklam_goster is
 * handed on to it.
 */
public class TumYayinAkisActivity extends AppCompatActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    AlertDialog loadingDialog;
    /**
     * Copied from the intent in onCreate and read later in onPostExecute, when each row's adapter
     * is built.
     */
    String reklam_goster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ilk_acilis);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Null when the starting intent has no such extra; it is handed on unchanged.
        reklam_goster = this.getIntent().getStringExtra("reklam_goster");

        loadingDialog = new SpotsDialog(TumYayinAkisActivity.this);
        loadingDialog.show();

        // The list's Volley future blocks, so it is fetched off the main thread.
        new getData(this).execute();
    }

    @Override
    protected void onDestroy() {
        // The list may still be loading, so its dialog goes with the window.
        loadingDialog.dismiss();
        super.onDestroy();
    }

    private class getData extends AsyncTask<String, String, List<tumAkisItem>> {

        private Context ctx;

        public getData(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        protected List<tumAkisItem> doInBackground(String... params) {
            // Runs on the background thread. Whatever the call returns goes to tumAkisAdapter as
            // is.
            return new f().tum_akis_list(ctx);
        }

        @Override
        protected void onPostExecute(List<tumAkisItem> data) {
            // Runs on the main thread, so views can be touched here.
            recyclerView.setLayoutManager(new LinearLayoutManager(TumYayinAkisActivity.this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new tumAkisAdapter(data, Picasso.with(TumYayinAkisActivity.this), TumYayinAkisActivity.this, reklam_goster));
            // Dismissing a dialog that is no longer showing does nothing, so this and onDestroy
            // can both run.
            loadingDialog.dismiss();
        }
    }
}
