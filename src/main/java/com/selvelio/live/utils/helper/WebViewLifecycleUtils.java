/*
 * Static helpers that pass an activity's pause, resume and destroy steps on to a WebView.
 */
package com.selvelio.live.utils.helper;

import android.view.ViewGroup;
import android.webkit.WebView;

public final class WebViewLifecycleUtils {
    /**
     * Detaches the view from its parent, which must be a ViewGroup, then stops loading, drops both
     * clients and destroys it.
     */
    public static void onDestroy(WebView webView) {
        ((ViewGroup) webView.getParent()).removeView(webView);

        webView.clearHistory();
        webView.stopLoading();
        webView.loadUrl("about:blank");
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.removeAllViews();
        webView.destroy();
    }

    public static void onPause(WebView webView) {
        webView.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, not only this
        // one.
        webView.pauseTimers();
    }

    public static void onResume(WebView webView) {
        webView.onResume();
        webView.resumeTimers();
    }
}
