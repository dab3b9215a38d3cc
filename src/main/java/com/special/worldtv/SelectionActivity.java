/*
 * Passes the "url" extra to helper.getCat synchronously in onCreate and shows the result in a
 * vertical RecyclerView through catAdapter. A SpotsDialog covers the fetch and is dismissed on
 * both the success path and the IOException path, so a failed load leaves a toast and an empty
 * list rather than a stuck dialog.
 */
package com.special.worldtv;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.special.worldtv.Adapters.catAdapter;
import com.special.worldtv.Libs.f;
import com.special.worldtv.Models.catItem;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the categories at the "url" extra, with the "title" extra in the toolbar. A tap acts on
 * the category's action (see catAdapter).
 */
public class SelectionActivity extends AppCompatActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    f helper = new f();
    AlertDialog loadingDialog;
    /**
     * Replaced wholesale by getCat's result, so this initial empty list only matters if that call
     * throws.
     */
    private List<catItem> modelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ilk_acilis);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Bundle extras = this.getIntent().getExtras();
        // A missing "title" extra makes getString return null, which leaves the toolbar without a
        // title instead of failing.
        getSupportActionBar().setTitle(extras.getString("title"));

        loadingDialog = new SpotsDialog(SelectionActivity.this);
        loadingDialog.show();

        try {
            // As on the home screen, an IOException shows a toast and an empty screen.
            modelList = helper.getCat(this, extras.getString("url"));
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Reached only when getCat returned normally, so the adapter is never set after a
            // failed load.
            recyclerView.setAdapter(new catAdapter(modelList, Picasso.with(this), this));
            loadingDialog.dismiss();
        } catch (IOException e) {
            // This dismiss is what takes the dialog down when the load fails.
            loadingDialog.dismiss();
            Toast.makeText(this, R.string.not_connected, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
