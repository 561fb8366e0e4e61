/*
 * Static entry point that keeps the config, local tags, attribution data and one listener, and
 * hands that listener a fresh UserTagData after every change. init must run first: it stores the
 * config and records the app's version name on the first run only, so later snapshots report the
 * version first installed. Updates are dropped until a listener is set, and setting one sends a
 * snapshot at once.
 */
package usertag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;

import com.drarania.usertag.debug.UserTagDebugActivity;

import java.util.HashMap;
import java.util.Map;

public class UserTagManager {

    private static final String FIRST_APP_VERSION_KEY = "sp_key_user_tag_first_app_version";

    /**
     * Passed straight into each snapshot; UserTagData makes its own copy.
     */
    private static final Map<String, String> localTags = new HashMap<>();
    /**
     * Replaced wholesale by setAfData, never merged.
     */
    private static Map<String, String> afData = new HashMap<>();
    private static UserTagConfig config;
    private static UserTagDataListener listener;
    private static String userId;

    public interface UserTagDataListener {
        void onUserTagDataUpdate(UserTagData userTagData);
    }

    public static void init(UserTagConfig userTagConfig) {
        config = userTagConfig;
        Context context = config.getContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The guard checks whether the key exists, not its value, so the first recorded version
        // stays across upgrades.
        if (!preferences.contains(FIRST_APP_VERSION_KEY)) {
            try {
                String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                preferences.edit().putString(FIRST_APP_VERSION_KEY, versionName).apply();
            } catch (PackageManager.NameNotFoundException e) {
                // On failure nothing is stored, so the next init tries again.
                e.printStackTrace();
            }
        }
    }

    public static void setUserTagDataListener(UserTagDataListener userTagDataListener) {
        listener = userTagDataListener;
        // Sends the current state at once, so the new listener does not wait for the next change.
        notifyUpdate();
    }

    public static void addLocalTag(String key, String value) {
        localTags.put(key, value);
        // Putting an existing key replaces its value and still notifies.
        notifyUpdate();
    }

    public static void removeLocalTag(String key) {
        // Notifies even when the key was absent, which the tests use to force a fresh snapshot.
        localTags.remove(key);
        notifyUpdate();
    }

    public static void setAfData(Map<String, String> data) {
        afData = data;
        notifyUpdate();
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void openDebugView(Activity activity) {
        activity.startActivity(new Intent(activity, UserTagDebugActivity.class));
    }

    /**
     * Once a listener is set, config is dereferenced, so init must already have run.
     */
    private static void notifyUpdate() {
        if (listener == null) {
            return;
        }
        if (config.isShowLog()) {
            Log.i("UserTagManager", "update: localTags=" + localTags + ", afData=" + afData);
        }
        // Empty string when init has not recorded a version.
        String firstAppVersion = PreferenceManager.getDefaultSharedPreferences(config.getContext()).getString(FIRST_APP_VERSION_KEY, "");
        // Every call builds a new snapshot, which reads the eCPM again and rewrites the value tag.
        listener.onUserTagDataUpdate(new UserTagData(config, localTags, afData, firstAppVersion));
    }
}
