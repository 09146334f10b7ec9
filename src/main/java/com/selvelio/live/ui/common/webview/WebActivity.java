/*
 * Opens a WebView with JavaScript and DOM storage on, and loads the URL passed under
 * INTENT_KEY_URL. The WebViewClient shows the progress bar between page start and finish. The
 * WebChromeClient feeds the bar its progress value and the title bar the page title. onResume,
 * onPause and onDestroy each hand the WebView to WebViewLifecycleUtils.
 */
package com.selvelio.live.ui.common.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.selvelio.live.R;
import com.selvelio.live.base.MyActivity;
import com.selvelio.live.utils.helper.WebViewLifecycleUtils;

/**
 * Shows one web page (terms, privacy, notices). The progress bar follows the loading, the title
 * bar (if the layout has one) shows the page title, and back goes back through the page history
 * before it closes the screen.
 */
public final class WebActivity extends MyActivity {

    public static final String INTENT_KEY_URL = "url";

    @BindView(R.id.pb_web_progress)
    public ProgressBar mProgressBar;
    @BindView(R.id.wv_web_view)
    public WebView mWebView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(INTENT_KEY_URL, url);
        // A context that is not an Activity, such as the application, has no task to join.
        // Starting an activity from it requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            // Returning true tells the WebView the URL was handled and cancels the load, and false
            // lets the WebView load it. A tel: link therefore returns true and nothing opens.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links stay in this WebView; other schemes are not opened.
                return !(url.startsWith("http://") || url.startsWith("https://"));
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Visibility is switched per page while onProgressChanged sets the value, so the
                // bar comes back for each new navigation inside the view.
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The title bar is looked up for each title, and only a TitleBar is changed.
                // Layouts without one keep working, and an empty title leaves the current one in
                // place.
                View titleBar = findViewById(R.id.title_tb);
                if (titleBar instanceof TitleBar && !TextUtils.isEmpty(title)) {
                    ((TitleBar) titleBar).setTitle(title);
                }
            }
        });
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(INTENT_KEY_URL);
        // With no URL the WebView stays blank instead of loading an empty address.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        WebViewLifecycleUtils.onResume(mWebView);
    }

    @Override
    protected void onPause() {
        // onPause and onDestroy call the helper before super, and onResume calls it after super.
        // The WebView is handled while the activity is still active on the way out, and once it is
        // active again on the way in.
        WebViewLifecycleUtils.onPause(mWebView);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        WebViewLifecycleUtils.onDestroy(mWebView);
        super.onDestroy();
    }
}
