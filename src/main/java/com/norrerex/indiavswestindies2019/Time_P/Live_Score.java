/*
 * Shows one match's score text above a WebView that loads that match's live score page, with a
 * banner ad and pull-to-refresh. onCreate sets up the ad, the refresh listener and the WebView
 * settings, then reads the two extras ImageAdapter puts on the intent and starts the first load.
 * The WebViewClient callbacks drive the refresh spinner and the screen title for every load,
 * whether it was started here or by a swipe.
 */
package com.norrerex.indiavswestindies2019.Time_P;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrerex.indiavswestindies2019.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

public class Live_Score extends AppCompatActivity {

    private WebView webView;
    private TextView score;
    private AdView adView;
    String score_url;
    String score_show;
    SwipeRefreshLayout swipe;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live__score);
        // The Audience Network SDK is initialized before the AdView is built and asked to load.
        AudienceNetworkAds.initialize(this);
        this.adView = new AdView(this, "YOUR_LIVE_SCORE_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();


        webView= findViewById(R.id.live_score_webview);
        score=findViewById(R.id.live_score_dtls_text);
        getIntent();
        swipe=findViewById(R.id.swipeR);
        // score_url is read from the intent further down, but this callback only runs on a later
        // swipe, by which time it is set.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
        webView.loadUrl(score_url);
            }
        });
        // Shows the spinner straight away; onPageFinished turns it off.
        swipe.setRefreshing(true);

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        CookieManager.getInstance().setAcceptCookie(true);
        // Scale 1, together with overview mode and a wide viewport, opens the page zoomed out to
        // fit the screen width.
        webView.setInitialScale(1);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Having a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to a browser app.
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                swipe.setRefreshing(true);
                setTitle("Loading....");

            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                swipe.setRefreshing(false);
                setTitle(view.getTitle());

            }
        });

        score_show= getIntent().getStringExtra("score");
        score_url= getIntent().getStringExtra("score_url");
        score.setText(score_show);
        webView.loadUrl(score_url);

    }

    @Override
    protected void onDestroy() {
        // Destroying the banner here stops it from outliving the activity it was created with.
        adView.destroy();
        super.onDestroy();
    }
}
