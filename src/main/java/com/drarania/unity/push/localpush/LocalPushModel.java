/*
 * Plain data for one local push as read from JSON: an id, alarm time, repeat flag and interval,
 * extension text, disturb type and keyed LocalContentModel entries, all exposed only through
 * getters.
 */
package com.drarania.unity.push.localpush;

import java.util.Map;

public class LocalPushModel {

    private String id;
    private long alarmTime;
    private boolean repeat;
    private long repeatInterval;
    private String extension;
    private int disturbType;
    /**
     * Null when the JSON has no contentMap.
     */
    private Map<String, LocalContentModel> contentMap;

    public String getId() {
        return id;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public long getRepeatInterval() {
        return repeatInterval;
    }

    public String getExtension() {
        return extension;
    }

    public int getDisturbType() {
        return disturbType;
    }

    public Map<String, LocalContentModel> getContentMap() {
        return contentMap;
    }
}
