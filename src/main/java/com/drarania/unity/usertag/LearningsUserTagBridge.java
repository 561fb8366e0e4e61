/*
 * Connects Unity script calls to UserTagManager and sends tag updates back to Unity. Every public
 * entry point wraps its work in a Runnable posted to the current Unity activity's UI thread, so
 * calls take effect in the order they were made. init sets Unity-specific storage keys, builds the
 * config from BridgeSettings, and registers a listener. That listener serialises each UserTagData
 * into one JSON string and delivers it with UnitySendMessage. setAfData first flattens a JSON
 * object string into a string map.
 */
package com.drarania.unity.usertag;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import adtag.AdTagStorage;

import usertag.UserTagConfig;
import usertag.UserTagData;
import usertag.UserTagManager;

import usertagmodel.AfData;
import usertagmodel.TagPair;

import usertagtype.AdValueTag;
import usertagtype.CountryTag;
import usertagtype.DeviceCategoryTag;
import usertagtype.DeviceRamTag;
import usertagtype.DeviceResolutionTag;
import usertagtype.MediaSourceTag;
import usertagtype.OptCateTag;
import usertagtype.OptTag;

public class LearningsUserTagBridge {

    public static void init() {
        runOnUiThread(() -> {
            // These Unity-specific preference key names are set in the same UI-thread task, before
            // the config is built and init runs.
            AdTagStorage.setAdValueTagKey("sp_key_ad_value_tag_unity");
            AdTagStorage.setInterEcpmKey("sp_key_ad_inter_ecpm_unity");
            UserTagConfig config = new UserTagConfig.Builder(UnityPlayer.currentActivity)
                    .setProductionId(BridgeSettings.getProductionId())
                    .setLearningsId(BridgeSettings.getLearningsId())
                    .setInstallTime(BridgeSettings.getInstallTime())
                    .setDebug(BridgeSettings.isDebug())
                    .setShowLog(BridgeSettings.isShowLog())
                    .build();
            UserTagManager.init(config);
            // Every tag update is sent to the GameObject "UserTagDataReceiver", method
            // "UpdateUserTagData". If serialisation fails, the message carries "{}".
            UserTagManager.setUserTagDataListener(userTagData -> UnityPlayer.UnitySendMessage("UserTagDataReceiver", "UpdateUserTagData", getUserTagDataJson(userTagData)));
        });
    }

    /**
     * Builds an object with innerTagData, localTagData and remoteTagData. Each tag pair becomes
     * {"name": tag name, "value": value}; for example, a country pair becomes
     * "countryData":{"name":…,"value":…}. Any Throwable, such as a null pair, tag or map, is
     * caught and "{}" is returned. Unity therefore receives either the whole payload or an empty
     * object, never a partial one.
     */
    private static String getUserTagDataJson(UserTagData userTagData) {
        try {
            JSONObject output = new JSONObject();
            JSONObject innerTagData = new JSONObject();
            UserTagData.InnerTagData innerTags = userTagData.getInnerTagData();
            JSONObject countryData = new JSONObject();
            TagPair<CountryTag, String> countryPair = innerTags.getCountryData();
            countryData.put("name", countryPair.getTag().getName());
            countryData.put("value", countryPair.getValue());
            JSONObject mediaSourceData = new JSONObject();
            TagPair<MediaSourceTag, String> mediaSourcePair = innerTags.getMediaSourceData();
            mediaSourceData.put("name", mediaSourcePair.getTag().getName());
            mediaSourceData.put("value", mediaSourcePair.getValue());
            JSONObject optCateData = new JSONObject();
            TagPair<OptCateTag, String> optCatePair = innerTags.getOptCateData();
            optCateData.put("name", optCatePair.getTag().getName());
            optCateData.put("value", optCatePair.getValue());
            JSONObject optData = new JSONObject();
            TagPair<OptTag, String> optPair = innerTags.getOptData();
            optData.put("name", optPair.getTag().getName());
            optData.put("value", optPair.getValue());
            JSONObject adValueData = new JSONObject();
            TagPair<AdValueTag, String> adValuePair = innerTags.getAdValueData();
            adValueData.put("name", adValuePair.getTag().getName());
            adValueData.put("value", adValuePair.getValue());
            JSONObject deviceRamData = new JSONObject();
            TagPair<DeviceRamTag, String> deviceRamPair = innerTags.getDeviceRamData();
            deviceRamData.put("name", deviceRamPair.getTag().getName());
            deviceRamData.put("value", deviceRamPair.getValue());
            JSONObject deviceResolutionData = new JSONObject();
            TagPair<DeviceResolutionTag, String> deviceResolutionPair = innerTags.getDeviceResolutionData();
            deviceResolutionData.put("name", deviceResolutionPair.getTag().getName());
            deviceResolutionData.put("value", deviceResolutionPair.getValue());
            JSONObject deviceCategoryData = new JSONObject();
            TagPair<DeviceCategoryTag, String> deviceCategoryPair = innerTags.getDeviceCategoryData();
            deviceCategoryData.put("name", deviceCategoryPair.getTag().getName());
            deviceCategoryData.put("value", deviceCategoryPair.getValue());
            JSONObject afDataObject = new JSONObject();
            AfData afData = innerTags.getAfData();
            afDataObject.put("mediaSource", afData.getMediaSource());
            afDataObject.put("afStatus", afData.getAfStatus());
            afDataObject.put("campaignId", afData.getCampaignId());
            afDataObject.put("campaignName", afData.getCampaignName());
            afDataObject.put("adSetId", afData.getAdSetId());
            // The map returned by getAllData becomes a nested JSON object under "allData".
            afDataObject.put("allData", new JSONObject(afData.getAllData()));

            innerTagData.put("countryData", countryData);
            innerTagData.put("mediaSourceData", mediaSourceData);
            innerTagData.put("optCateData", optCateData);
            innerTagData.put("optData", optData);
            innerTagData.put("adValueData", adValueData);
            innerTagData.put("deviceRamData", deviceRamData);
            innerTagData.put("deviceResolutionData", deviceResolutionData);
            innerTagData.put("deviceCategoryData", deviceCategoryData);

            // These scalar fields are put as-is; org.json drops a key whose value is null, so a
            // null field is simply absent from the output.
            innerTagData.put("livingDay", innerTags.getLivingDay());
            innerTagData.put("firstAppVersion", innerTags.getFirstAppVersion());
            innerTagData.put("firstInstallTime", innerTags.getFirstInstallTime());
            innerTagData.put("optimizeGoal", innerTags.getOptimizeGoal());
            innerTagData.put("optimizeModel", innerTags.getOptimizeModel());
            innerTagData.put("osVersion", innerTags.getOsVersion());

            innerTagData.put("afData", afDataObject);

            output.put("innerTagData", innerTagData);
            // The local and remote tag maps are wrapped as nested JSON objects, keyed by tag name.
            output.put("localTagData", new JSONObject(userTagData.getLocalTagData().getData()));
            output.put("remoteTagData", new JSONObject(userTagData.getRemoteTagData().getData()));
            return output.toString();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return "{}";
    }

    public static void openDebugView() {
        runOnUiThread(() -> UserTagManager.openDebugView(UnityPlayer.currentActivity));
    }

    public static void addLocalTag(String key, String value) {
        runOnUiThread(() -> UserTagManager.addLocalTag(key, value));
    }

    public static void removeLocalTag(String key) {
        runOnUiThread(() -> UserTagManager.removeLocalTag(key));
    }

    /**
     * Expects a JSON object string. Each value is read with optString, so numbers and booleans
     * arrive as text, e.g. {"a":1} gives "a" → "1". Malformed JSON is caught inside the posted
     * task, and UserTagManager.setAfData is not called.
     */
    public static void setAfData(String afData) {
        runOnUiThread(() -> {
            try {
                JSONObject jsonObject = new JSONObject(afData);
                Map<String, String> map = new HashMap<>();
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    map.put(key, jsonObject.optString(key));
                }
                UserTagManager.setAfData(map);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        });
    }

    public static void setUserId(String userId) {
        runOnUiThread(() -> UserTagManager.setUserId(userId));
    }

    /**
     * Activity.runOnUiThread runs the task at once when already on the UI thread; otherwise it
     * queues it, so callers return before the work is done.
     */
    private static void runOnUiThread(Runnable runnable) {
        UnityPlayer.currentActivity.runOnUiThread(runnable);
    }

}
