// Stand-in for the push library's client.
package pushclient;

import pushlocal.LocalPushClient;

/**
 * Cancels one or every registered local push.
 */
public class PushClient {

    public static void cancel(String id) {
        LocalPushClient.cancel(id);
    }

    public static void cancelAll() {
        for (String id : LocalPushClient.getRequests().keySet().toArray(new String[0])) {
            LocalPushClient.cancel(id);
        }
    }
}
