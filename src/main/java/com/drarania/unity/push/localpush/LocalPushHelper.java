/*
 * Turns JSON sent from Unity into scheduled local notifications and cancels them by id. The add
 * methods parse the text with one shared Gson, then schedulePush checks the id and the
 * per-language content map. It converts each language entry into a NotificationContentEntity,
 * resolving image names to drawable resource ids, and hands the result to LocalPushClient as a
 * LocalPushRequest. Cancellation goes to PushClient instead. Resource lookups use the application
 * given to setContext, or the current Unity activity when none was given.
 */
package com.drarania.unity.push.localpush;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarania.unity.push.PushUnityHelper;
import com.meevii.push.local.data.db.NotificationContentEntity;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pushclient.PushClient;
import pushdata.LocalPushRequest;
import pushlocal.LocalPushClient;

public class LocalPushHelper {

    /**
     * One Gson instance serves all parsing here and is also handed out through getGson.
     */
    private static final Gson gson = new Gson();
    /**
     * The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson builds
     * LocalPushModel objects rather than generic maps for each array element.
     */
    private static final Type localPushListType = new TypeToken<List<LocalPushModel>>() {
    }.getType();
    /**
     * Stays null until setContext is called; getContext then uses the Unity activity instead.
     */
    private static Application sContext;

    public static void setContext(Application context) {
        sContext = context;
    }

    // Falls back to the current Unity activity when no application was set.
    private static Context getContext() {
        return sContext != null ? sContext : UnityPlayer.currentActivity;
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * Expects a JSON array of push models. A parse error, a null result from Gson, or an exception
     * thrown while scheduling any element is caught and only printed. Elements scheduled before
     * the failure remain scheduled, and later ones are skipped.
     */
    public static void addMultiLocalPush(String data) {
        try {
            PushUnityHelper.i("addMultiLocalPush：" + data);
            List<LocalPushModel> localPushList = gson.fromJson(data, localPushListType);
            for (LocalPushModel localPush : localPushList) {
                schedulePush(localPush);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects one JSON object. Any parse or scheduling failure is printed and nothing is
     * scheduled.
     */
    public static void addSingleLocalPush(String data) {
        try {
            PushUnityHelper.i("addSingleLocalPush：" + data);
            LocalPushModel localPush = gson.fromJson(data, LocalPushModel.class);
            schedulePush(localPush);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeLocalPush(String pushId) {

        // A null or empty id is only logged; no cancel call is made.
        if (TextUtils.isEmpty(pushId)) {
            PushUnityHelper.i("deleteLocalPush：fail push id is empty");
            return;
        }

        PushClient.cancel(pushId);
    }

    public static void removeAllLocalPush() {

        PushClient.cancelAll();
    }

    private static void schedulePush(LocalPushModel localPush) {

        // A push without an id is dropped with a log line, because the id is what removeLocalPush
        // cancels by.
        if (TextUtils.isEmpty(localPush.getId())) {
            PushUnityHelper.i("schedulePush：fail push id is empty");
            return;
        }

        // Keys are language codes and values are the texts and styling for that language; an
        // absent or empty map drops the push.
        Map<String, LocalContentModel> contentMap = localPush.getContentMap();
        if (contentMap == null || contentMap.isEmpty()) {
            PushUnityHelper.i("schedulePush：fail push because content is empty");
            return;
        }

        Map<String, NotificationContentEntity> oneContentMap = new HashMap<>();
        for (Map.Entry<String, LocalContentModel> localContentEntry : contentMap.entrySet()) {
            NotificationContentEntity oneContent = new NotificationContentEntity();
            String lang = localContentEntry.getKey();
            LocalContentModel localContent = localContentEntry.getValue();
            oneContent.setLanguage(lang);
            oneContent.setContent(localContent.getContent());
            oneContent.setTitle(localContent.getTitle());
            // For each of the three image names, a name that resolves to no drawable gives 0 from
            // getIdentifier. The field is then left unset rather than set to 0.
            if (!TextUtils.isEmpty(localContent.getLargeIcon())) {
                int resId = getResIdFromDrawable(localContent.getLargeIcon());
                if (resId > 0) {
                    oneContent.setLargeIconResId(resId);
                }
            }
            if (!TextUtils.isEmpty(localContent.getContentImage())) {
                int resId = getResIdFromDrawable(localContent.getContentImage());
                if (resId > 0) {
                    oneContent.setContentImageResId(resId);
                }
            }
            // Sound, colours and button text are passed through unchanged, including nulls.
            oneContent.setSound(localContent.getSound());
            oneContent.setBgColor(localContent.getBgColor());
            oneContent.setBtnBgColor(localContent.getBtnBgColor());
            oneContent.setBtnContent(localContent.getBtnContent());
            if (!TextUtils.isEmpty(localContent.getBgImage())) {
                int resId = getResIdFromDrawable(localContent.getBgImage());
                if (resId > 0) {
                    oneContent.setBgImageResId(resId);
                }
            }
            oneContent.setVibrate(localContent.isVibrate());
            oneContent.setFloat(localContent.isFloat());
            oneContentMap.put(localContentEntry.getKey(), oneContent);
        }
        // Repeat flag, alarm time, interval, extension and disturb type are copied directly from
        // the model. Only the content map was transformed above.
        LocalPushRequest pushMessage = new LocalPushRequest.Builder()
                .setRepeat(localPush.isRepeat())
                .setContentMap(oneContentMap)
                .setId(localPush.getId())
                .setAlarmTime(localPush.getAlarmTime())
                .setRepeatInterval(localPush.getRepeatInterval())
                .setExtension(localPush.getExtension())
                .setDisturbType(localPush.getDisturbType())
                .build();
        LocalPushClient.schedule(pushMessage);
    }

    /**
     * Looks the name up as a drawable in the app's own package. For example, "icon_big" gives the
     * id of R.drawable.icon_big, or 0 if no such drawable exists.
     */
    private static int getResIdFromDrawable(String imgName) {
        return getContext().getResources().getIdentifier(imgName, "drawable", getContext().getApplicationInfo().packageName);
    }
}
