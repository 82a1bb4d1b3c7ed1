package com.selvedex.restoration.ui;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvedex.restoration.R;

/**
 * Shows the page of the intent's data URI under the title extra.
 */
public class WebActivity extends BaseActivity
{
    public static final String EXTRA_TITLE = "title";

    @Override
    public int getContentViewResourceId()
    {
        return R.layout.activity_base;
    }

    @Override
    public String getAnalyticsScreenName()
    {
        // Reads the title at report time, so after onCreate it is the title extra behind a "Web::"
        // prefix.
        return "Web::" + getTitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));

        WebView webView = new WebView(this);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        ((ViewGroup) findViewById(R.id.container)).addView(webView);
        // The page comes from the intent's data URI; the title extra does not affect what loads.
        webView.loadUrl(getIntent().getDataString());
    }
}
