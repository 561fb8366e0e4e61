/*
 * Drives LearningsUserTagBridge and UserTagDebugActivity under Robolectric and reads the JSON the
 * bridge sends through UnityPlayer.sentMessages. One test checks that init and each tag change
 * send a message. One walks the debug screen and checks that its overrides apply only while the
 * config is in debug mode. One pins the eCPM bucket edges.
 */
package com.drarania.unity.usertag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.drarania.unity.R;
import com.drarania.usertag.debug.UserTagDebugActivity;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import usertag.UserTagConfig;
import usertag.UserTagManager;
import usertagtype.AdValueTag;

@RunWith(RobolectricTestRunner.class)
public class LearningsUserTagBridgeTest {

    /**
     * A field initializer, so currentActivity is set before each test method.
     */
    private final Activity activity = UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).get();
    private UserTagDebugActivity screen;

    private JSONObject last(String key) throws Exception {
        // Element 2 of the newest message is taken as the JSON payload; this throws if nothing has
        // been sent.
        return new JSONObject(UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1)[2]).getJSONObject(key);
    }

    private String tag(String key) throws Exception {
        // Each inner tag is an object whose name field holds the lower-case tag name.
        return last("innerTagData").getJSONObject(key).getString("name");
    }

    private TextView click(int id) {
        TextView view = screen.findViewById(id);
        view.performClick();
        return view;
    }

    @Test
    public void initAndEachUpdateSendTags() throws Exception {
        // sentMessages is static, so it is cleared to make the count below start from this test.
        UnityPlayer.sentMessages.clear();
        LearningsUserTagBridge.init();
        // The inner tag data is expected to have 15 entries.
        assertEquals(15, last("innerTagData").length());
        LearningsUserTagBridge.addLocalTag("vip", "gold");
        assertEquals("gold", last("localTagData").getString("vip"));
        LearningsUserTagBridge.removeLocalTag("vip");
        // Removing the only local tag leaves an empty object, not a missing key.
        assertEquals(0, last("localTagData").length());
        LearningsUserTagBridge.setAfData("{af_status:Organic,media_source:src,optimize_model:vo}");
        // Malformed JSON is expected to send nothing, so the count stays at 4 and the tags from
        // the line above remain.
        LearningsUserTagBridge.setAfData("{af_status:");
        assertEquals(4, UnityPlayer.sentMessages.size());
        // af_status Organic gives organic, and optimize_model vo gives value.
        assertEquals("organic", tag("mediaSourceData"));
        assertEquals("value", tag("optData"));
    }

    @Test
    public void debugScreenOverridesTagsInDebugModeOnly() throws Exception {
        // The bridge is expected to read the stored eCPM under this key. 7 lies in the middle
        // bucket, which shows once debug overrides stop applying.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putFloat("sp_key_ad_inter_ecpm_unity", 7).commit();
        LearningsUserTagBridge.init();
        LearningsUserTagBridge.openDebugView();
        screen = Robolectric.buildActivity(UserTagDebugActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Saving with an empty field is expected to show the prompt toast.
        click(R.id.ecpm_button);
        assertEquals("请输入ECPM", ShadowToast.getTextOfLatestToast());
        // A lone dot is not a number; the step only has to pass without an exception.
        click(R.id.ecpm_input).setText(".");
        click(R.id.ecpm_button);
        click(R.id.ecpm_input).setText("25");
        // Saving 25 is expected to set the debug eCPM, giving high while debug mode holds.
        click(R.id.ecpm_button);
        click(R.id.install_time_button);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month 0 shows as 01 below.
        dialog.updateDate(2024, 0, 15);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Runs the dialog's posted work so the picked time reaches the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("installTime：2024年01月15日", click(R.id.install_time_text).getText());
        // Removing an absent tag only forces a new snapshot.
        LearningsUserTagBridge.removeLocalTag("none");
        assertEquals("high", tag("adValueData"));
        // The picked install time keeps livingDay well below 20000.
        assertTrue(last("innerTagData").getLong("livingDay") < 20000);

        // Re-init with a builder that leaves debug false and install time 0, so the overrides stop
        // applying. The eCPM falls back to the stored 7, and living days count from the epoch.
        UserTagManager.init(new UserTagConfig.Builder(activity).build());
        LearningsUserTagBridge.removeLocalTag("none");
        assertEquals("middle", tag("adValueData"));
        assertTrue(last("innerTagData").getLong("livingDay") > 20000);

        // Clearing the install time is expected to show the not-set text.
        click(R.id.clear_install_time_button);
        assertEquals("当前未设置installTime", click(R.id.install_time_text).getText());
        // The user id follows the same flow: empty input gives a prompt toast, saving shows the
        // id, and clearing shows the not-set text.
        click(R.id.user_id_button);
        assertEquals("请输入userId", ShadowToast.getTextOfLatestToast());
        click(R.id.user_id_input).setText("u42");
        click(R.id.user_id_button);
        assertEquals("userId: u42", click(R.id.user_id_text).getText());
        click(R.id.clear_user_id_button);
        assertEquals("当前未设置userId", click(R.id.user_id_text).getText());
        click(R.id.close_button);
        // The close button is expected to finish the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tagRulesAtTheirEdges() {
        // Boundary values: 0 is UNKNOWN, while 5 and 20 fall into the higher bucket because each
        // upper bound is exclusive.
        assertEquals(AdValueTag.UNKNOWN, AdValueTag.of(0));
        assertEquals(AdValueTag.MIDDLE, AdValueTag.of(5));
        assertEquals(AdValueTag.HIGH, AdValueTag.of(20));
    }
}
