/*
 * Reads user tag settings from the application's manifest meta-data and the first install time
 * from PackageInfo. Every lookup goes through UnityPlayer.currentActivity, so that activity must
 * be set before any call.
 */
package com.drarania.unity.usertag;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

public class BridgeSettings {

    public static String getProductionId() {
        // Bundle.getString gives null when the meta-data key is absent.
        return getMetaData().getString("user_tag_production_id");
    }

    public static String getLearningsId() {
        return getMetaData().getString("user_tag_learnings_id");
    }

    public static boolean isDebug() {
        // A missing boolean key reads as false.
        return getMetaData().getBoolean("user_tag_debug");
    }

    public static boolean isShowLog() {
        return getMetaData().getBoolean("user_tag_show_log");
    }

    public static long getInstallTime() {
        // Milliseconds since the epoch at which the app was first installed.
        return getPackageInfo().firstInstallTime;
    }

    private static Bundle getMetaData() {
        return getPackageInfo().applicationInfo.metaData;
    }

    private static PackageInfo getPackageInfo() {
        Activity activity = UnityPlayer.currentActivity;
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // The app queries its own package name, so the checked exception is wrapped unchecked
            // rather than declared by every getter.
            throw new IllegalStateException(e);
        }
    }
}
