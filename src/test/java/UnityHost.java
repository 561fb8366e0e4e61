/*
 * Runs a scripted session under Robolectric. It sets up an activity as
 * UnityPlayer.currentActivity, initializes LocalPushClient and replays the call file. It then
 * prints every scheduled alarm and the next activity started.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import pushlocal.LocalPushClient;

// Plays Unity's part: calls the bridges by reflection, one call a line of -Dcalls=FILE.
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

    @Test
    public void run() throws Exception {
        Activity activity = UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        LocalPushClient.init(activity.getApplicationContext());
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // Each line is tab-separated: class name, method name, then string arguments. For
            // example, "LearningsUserTagBridge", "addLocalTag", "vip", "gold" calls
            // addLocalTag(String, String).
            String[] parts = line.split("\t");
            Class<?>[] types = new Class<?>[parts.length - 2];
            // Every parameter is looked up as String, so only bridge methods that take only
            // strings can be called.
            Arrays.fill(types, String.class);
            System.out.println("> " + line);
            // Only LocalPushHelper is looked up in push.localpush; any other class name is
            // resolved under usertag.
            String bridge = parts[0].equals("LocalPushHelper") ? "push.localpush." : "usertag.";
            // The null target means every called method must be static.
            Class.forName("com.drarania.unity." + bridge + parts[0]).getMethod(parts[1], types).invoke(null, (Object[]) Arrays.copyOfRange(parts, 2, parts.length));
            // Runs posted main-looper work after each call, so its effects land before the next
            // line.
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (ScheduledAlarm alarm : shadowOf(activity.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // Prints each alarm's trigger time, its interval and the data URI of its pending
            // intent.
            System.out.println("Alarm at " + alarm.getTriggerAtMs() + ", every " + alarm.getIntervalMs() + " ms, "
                    + shadowOf(alarm.operation).getSavedIntent().getData());
        }
        System.out.println("Started: " + shadowOf(activity).getNextStartedActivity());
    }
}
