/*
 * Keeps the interstitial eCPM and the ad value tag name in the default shared preferences. Both
 * keys are static, so a setter replaces the key for every later read or write.
 */
package adtag;

import android.content.Context;
import android.preference.PreferenceManager;

public class AdTagStorage {

    private static String interEcpmKey = "sp_key_ad_inter_ecpm";
    private static String adValueTagKey = "sp_key_ad_value_tag";

    public static void setInterEcpmKey(String key) {
        interEcpmKey = key;
    }

    public static void setAdValueTagKey(String key) {
        adValueTagKey = key;
    }

    public static double getInterEcpm(Context context) {
        // The value is stored as a float and widened to double. A missing key reads as 0, which
        // AdValueTag maps to UNKNOWN.
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat(interEcpmKey, 0f);
    }

    public static void saveAdValueTag(Context context, String tagName) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(adValueTagKey, tagName).apply();
    }
}
