/*
 * Shows a web page in a WebView, taking its address and header title from the starting intent.
 * initView sets the header and configures the view before initData loads the url extra. Later link
 * taps load in the same view, and the back key steps back through its history before closing the
 * screen.
 */
package com.weldelix.car.drivingjiang.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.base.BaseActivity;
import com.weldelix.car.drivingjiang.bean.Result;

/**
 * H5页面：intent extras "url" (the page) and "title" (the header, may be absent)
 */
public class H5Activity extends BaseActivity {

    private WebView webView;

    @Override
    public int getViewResourceId() {
        return R.layout.activity_h5;
    }

    @Override
    public void initView() {
        // A missing title extra gives an empty header rather than null.
        String title = getIntent().getStringExtra("title");
        initHeaderView(title == null ? "" : title);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen, not in a browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true tells the WebView the load has already been handled here.
                return true;
            }
        });
    }

    @Override
    public void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initResultData(Result result) {

    }
}
