// Stand-in for the push library's scheduler: one alarm per push id.
package pushlocal;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

import pushdata.LocalPushRequest;

/**
 * Sets one RTC_WAKEUP alarm per id and keeps the requests in insertion order; the id is carried in
 * the broadcast's data URI, so rescheduling an id replaces its alarm, and init must run first.
 */
public class LocalPushClient {

    private static final Map<String, LocalPushRequest> requests = new LinkedHashMap<>();
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
        requests.clear();
    }

    public static void schedule(LocalPushRequest request) {
        PendingIntent operation = getOperation(request.id);
        if (request.repeat) {
            getAlarmManager().setRepeating(AlarmManager.RTC_WAKEUP, request.alarmTime, request.repeatInterval, operation);
        } else {
            getAlarmManager().set(AlarmManager.RTC_WAKEUP, request.alarmTime, operation);
        }
        requests.put(request.id, request);
    }

    public static void cancel(String id) {
        getAlarmManager().cancel(getOperation(id));
        requests.remove(id);
    }

    public static Map<String, LocalPushRequest> getRequests() {
        return requests;
    }

    private static AlarmManager getAlarmManager() {
        return context.getSystemService(AlarmManager.class);
    }

    private static PendingIntent getOperation(String id) {
        Intent intent = new Intent("pushlocal.ALARM", Uri.fromParts("push", id, null)).setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
