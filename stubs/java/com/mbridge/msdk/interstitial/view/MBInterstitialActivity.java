// Stand-in for the ad SDK's interstitial screen.
package com.mbridge.msdk.interstitial.view;

import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.mbsignalcommon.webview.BaseWebViewListener;

/**
 * Keeps the load flags, runnables, main-thread handler and listener a WebView listener uses; the
 * static helpers only record their arguments.
 */
public class MBInterstitialActivity {

    public interface LoadListener {
        void onLoadSuccess();

        void onLoadFailed(String message);
    }

    public boolean loadFailed;
    public boolean mIsMBPage;
    public Runnable timeoutRunnable;
    public Runnable delayedRunnable;
    public Handler handler = new Handler(Looper.getMainLooper());
    public LoadListener listener;
    public final BaseWebViewListener webViewListener = new MBInterstitialActivity$9(this);

    public int reportedState;
    public String reportedMessage;
    public boolean pageShown;

    static void access$30300(MBInterstitialActivity activity, int state, String message) {
        activity.reportedState = state;
        activity.reportedMessage = message;
    }

    static void access$31100(MBInterstitialActivity activity) {
        activity.pageShown = true;
    }
}
