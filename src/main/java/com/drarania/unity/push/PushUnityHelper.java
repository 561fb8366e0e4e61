/*
 * Writes info-level messages to the Android log under the tag PushUnityHelper.
 */
package com.drarania.unity.push;

import android.util.Log;

public class PushUnityHelper {

    public static void i(String msg) {
        Log.i("PushUnityHelper", msg);
    }
}
