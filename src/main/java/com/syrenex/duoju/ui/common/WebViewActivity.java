/*
 * Builds on TitleActivity's vertical layout: once the title and any message views exist, it
 * appends a WebView that fills the remaining height and loads the url extra. Back steps through
 * the page history first, and the WebView is destroyed together with the activity.
 */
package com.syrenex.duoju.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.syrenex.duoju.R;

/**
 * Shows the page of the "url" extra in a WebView, under the "title" extra.
 */
public class WebViewActivity extends TitleActivity {

    protected WebView mWebView;

    public WebViewActivity() {
        // Without a "title" extra, the title falls back to R.string.title_web.
        super(R.string.title_web);
    }

    protected WebViewActivity(int titleRes) {
        super(titleRes);
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        startFrom(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first, because TitleActivity creates mContent there.
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        mWebView.setId(R.id.web_content);
        // A plain WebViewClient keeps link navigation inside this WebView.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Height 0 with weight 1 gives the WebView all the height left below the title views.
        mContent.addView(mWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        String url = getIntent().getStringExtra("url");
        // An empty or missing url leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the screen only when no earlier
        // page remains.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Destroyed and nulled before super, so onBackPressed's null check skips it
            // afterwards.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
