/*
 * Checks that LocalPushHelper turns push JSON into scheduled alarms and stored requests. It also
 * checks that removals and malformed input leave the expected alarms.
 */
package com.drarania.unity.push.localpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;

import com.drarania.unity.R;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import pushlocal.LocalPushClient;

@RunWith(RobolectricTestRunner.class)
public class LocalPushHelperTest {

    /**
     * Assigned during field initialization, so currentActivity is set before the test body runs.
     */
    private final Activity activity = UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).get();
    private final ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));

    @Test
    public void pushesAreScheduledAndRemoved() {
        LocalPushClient.init(activity);
        // Lenient JSON without quotes. The test expects repeatInterval 60 to become the alarm
        // interval and the icon name to resolve to its drawable id.
        LocalPushHelper.addSingleLocalPush("{id:a,alarmTime:5,repeat:true,repeatInterval:60,contentMap:{"
                + "en:{title:T,largeIcon:abc_ic_ab_back_material,contentImage:none},zh:{content:内容}}}");
        assertEquals(60, alarms.peekNextScheduledAlarm().getIntervalMs());
        var contents = LocalPushClient.getRequests().get("a").contentMap;
        assertEquals("内容", contents.get("zh").getContent());
        assertEquals(R.drawable.abc_ic_ab_back_material, contents.get("en").getLargeIconResId());
        // An image name with no matching drawable is expected to give 0.
        assertEquals(0, contents.get("en").getContentImageResId());

        LocalPushHelper.removeAllLocalPush();
        // After removing "" and "b", exactly one alarm, c's at 3, is expected to remain, so the
        // entry without an id must be gone too.
        LocalPushHelper.addMultiLocalPush("[{contentMap:{en:{}}},{id:b,contentMap:{en:{}}},{id:c,alarmTime:3,contentMap:{en:{}}}]");
        LocalPushHelper.removeLocalPush("");
        LocalPushHelper.removeLocalPush("b");
        assertEquals(3, alarms.peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(1, alarms.getScheduledAlarms().size());
        LocalPushHelper.removeAllLocalPush();
        // Truncated JSON is expected to schedule nothing and not throw.
        LocalPushHelper.addSingleLocalPush("{id:a,");
        assertEquals(0, alarms.getScheduledAlarms().size());
    }
}
