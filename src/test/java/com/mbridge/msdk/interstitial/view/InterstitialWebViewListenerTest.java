/*
 * Exercises the web view listener of MBInterstitialActivity with a fake load listener and
 * runnables that all append to one events string. It then checks those events and the
 * reportedState field.
 */
package com.mbridge.msdk.interstitial.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InterstitialWebViewListenerTest {

    private String events = "";

    /**
     * mbPage sets mIsMBPage. Each screen posts its timeout runnable on the main looper for 1000
     * ms.
     */
    private MBInterstitialActivity screen(boolean mbPage) {
        MBInterstitialActivity screen = new MBInterstitialActivity();
        screen.mIsMBPage = mbPage;
        screen.listener = new MBInterstitialActivity.LoadListener() {
            public void onLoadSuccess() {
                events += "success ";
            }

            public void onLoadFailed(String message) {
                events += message;
            }
        };
        screen.timeoutRunnable = () -> events += "timeout ";
        screen.delayedRunnable = () -> events += "delayed ";
        // The listener is expected to cancel this on page finish, since idling well past 1000 ms
        // in the first test adds no timeout.
        screen.handler.postDelayed(screen.timeoutRunnable, 1000);
        return screen;
    }

    @Test
    public void finishedPageReportsSuccessAndPostsDelayedRunnable() {
        MBInterstitialActivity screen = screen(false);
        // Both an ordinary page and an MB page are expected to report success.
        screen.webViewListener.onPageFinished(null, "");
        screen(true).webViewListener.onPageFinished(null, "");
        // At 1999 ms the delayed runnable has not run yet; after 3 more seconds it has.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals("success success ", events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Only one delayed entry appears although two pages finished, so only one of the two
        // screens is expected to post it.
        assertEquals("success success delayed ", events);
        // The ordinary page is expected to report state 1.
        assertEquals(1, screen.reportedState);
    }

    @Test
    public void errorReportsFailureAndSslErrorOnlyMarksIt() {
        MBInterstitialActivity screen = screen(false);
        // The error is expected to reach onLoadFailed with its description. The later finish is
        // expected to report state 3 instead of success.
        screen.webViewListener.onReceivedError(null, -2, "net error", "");
        screen.webViewListener.onPageFinished(null, "");
        assertEquals(3, screen.reportedState);
        screen = screen(false);
        // An SSL error is expected only to mark the page: the following finish adds no event, so
        // the string still holds just the earlier error.
        screen.webViewListener.onReceivedSslError(null, null, null);
        screen.webViewListener.onPageFinished(null, "");
        assertEquals("net error", events);
        // The listener is expected to claim every URL load by returning true.
        assertTrue(screen.webViewListener.shouldOverrideUrlLoading(null, ""));
    }
}
