/*
 * Handles a WebView page load for the interstitial activity and feeds the outcome back into it. A
 * page error or SSL error sets the activity's loadFailed flag, and onPageFinished acts only while
 * that flag is clear. On success it cancels the pending timeout, tells the listener, and for
 * non-MB pages posts delayedRunnable two seconds later.
 */
package com.mbridge.msdk.interstitial.view;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.mbridge.msdk.mbsignalcommon.webview.BaseWebViewListener;

final class MBInterstitialActivity$9 extends BaseWebViewListener {
   final MBInterstitialActivity activity;

   MBInterstitialActivity$9(MBInterstitialActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      try {
         if (!this.activity.loadFailed) {
            // Success passes code 1 with an empty message; the error path passes code 3 with the
            // error description.
            MBInterstitialActivity.access$30300(this.activity, 1, "");
            if (this.activity.timeoutRunnable != null && this.activity.handler != null) {
               this.activity.handler.removeCallbacks(this.activity.timeoutRunnable);
            }

            if (this.activity.listener != null) {
               this.activity.listener.onLoadSuccess();
            }

            if (!this.activity.mIsMBPage) {
               this.activity.handler.postDelayed(this.activity.delayedRunnable, 2000L);
            }

            MBInterstitialActivity.access$31100(this.activity);
         }
      } catch (Exception e) {
         // Any exception in the success steps, including one thrown by the listener, is reported
         // as a failure.
         e.printStackTrace();
         if (this.activity.listener != null) {
            this.activity.listener.onLoadFailed("load page failed");
         }
      }

   }

   @Override
   public final void onPageLoadProgress(WebView view, int progress) {
   }

   @Override
   public final void onPageProgressStopped(WebView view, int progress) {
   }

   @Override
   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
   }

   @Override
   public final void onProgressChanged(WebView view, int progress) {
   }

   @Override
   public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      try {
         // Set before notifying, so a later onPageFinished skips the success steps.
         this.activity.loadFailed = true;
         if (this.activity.listener != null) {
            this.activity.listener.onLoadFailed(description);
         }

         MBInterstitialActivity.access$30300(this.activity, 3, description);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      // Only the flag is set: the handler is neither told to proceed nor to cancel, and the
      // listener is not told.
      this.activity.loadFailed = true;
   }

   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Returns true for every URL.
      return true;
   }
}
