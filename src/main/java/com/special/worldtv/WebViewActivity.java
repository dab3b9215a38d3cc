/*
 * Loads the "url" extra into a WebView with JavaScript enabled.
 */
package com.special.worldtv;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Shows the page of the "url" extra, with the "title" extra, where given, in the toolbar.
 */
public class WebViewActivity extends AppCompatActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Bundle extras = this.getIntent().getExtras();
        // A missing "title" extra leaves the toolbar title null.
        getSupportActionBar().setTitle(extras.getString("title"));

        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        // Loaded after the settings and the client are in place, so even the first page runs with
        // JavaScript on.
        webView.loadUrl(extras.getString("url"));
    }
}
