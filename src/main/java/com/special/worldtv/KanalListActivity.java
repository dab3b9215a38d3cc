/*
 * Chooses the list's source from the cat_id extra, then shows it in a vertical RecyclerView. A
 * network URL is passed to helper.getDetay, and any other value reads helper.getExternalChannels.
 * The loading runs on the main thread inside onCreate. The SpotsDialog shown first is dismissed on
 * both the success path and the IOException path; on failure a not-connected toast appears and no
 * adapter is set.
 */
package com.special.worldtv;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.webkit.URLUtil;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.special.worldtv.Adapters.kanalListAdapter;
import com.special.worldtv.Libs.f;
import com.special.worldtv.Models.kanalItem;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists channels with a like button on each row; a tap opens the channel. catAdapter hands
 * cat_id as a URL ("L": that URL's channels) or as an id ("F": the liked channels).
 */
public class KanalListActivity extends AppCompatActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    f helper = new f();
    AlertDialog loadingDialog;
    /**
     * Starts as an empty list, so a null result from getExternalChannels still leaves the adapter
     * a list with no rows.
     */
    private List<kanalItem> modelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ilk_acilis);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Bundle extras = this.getIntent().getExtras();
        String cat_id = extras.getString("cat_id");
        getSupportActionBar().setTitle(extras.getString("title"));

        loadingDialog = new SpotsDialog(KanalListActivity.this);
        loadingDialog.show();

        try {
            if (URLUtil.isNetworkUrl(cat_id)) {
                modelList = helper.getDetay(this, cat_id);
            } else {
                List<kanalItem> saved = helper.getExternalChannels(this);
                // Null while no channel has been liked.
                if (saved != null) modelList = saved;
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Reached only when neither fetch threw, so after an IOException the RecyclerView
            // keeps no adapter at all.
            recyclerView.setAdapter(new kanalListAdapter(modelList, Picasso.with(this), this, "list"));
            loadingDialog.dismiss();
        } catch (IOException e) {
            // Without this second dismiss, a failed fetch would leave the dialog spinning over an
            // empty screen.
            loadingDialog.dismiss();
            Toast.makeText(this, R.string.not_connected, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
