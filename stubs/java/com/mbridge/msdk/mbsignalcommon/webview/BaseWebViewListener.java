// Stand-in for the ad SDK's WebView listener base.
package com.mbridge.msdk.mbsignalcommon.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/**
 * Declares the page start, progress, finish, error, SSL error and URL override callbacks that
 * every subclass must implement.
 */
public abstract class BaseWebViewListener {

    public abstract void onPageFinished(WebView view, String url);

    public abstract void onPageLoadProgress(WebView view, int progress);

    public abstract void onPageProgressStopped(WebView view, int progress);

    public abstract void onPageStarted(WebView view, String url, Bitmap favicon);

    public abstract void onProgressChanged(WebView view, int progress);

    public abstract void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    public abstract void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    public abstract boolean shouldOverrideUrlLoading(WebView view, String url);
}
