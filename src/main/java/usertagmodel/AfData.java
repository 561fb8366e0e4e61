/*
 * Read-only view over attribution key/value data. Every named getter goes through get, which turns
 * a missing key into an empty string rather than null.
 */
package usertagmodel;

import java.util.Map;

public class AfData {

    private final Map<String, String> allData;

    public AfData(Map<String, String> allData) {
        // The map is kept as given, not copied.
        this.allData = allData;
    }

    public String getMediaSource() {
        return get("media_source");
    }

    public String getAfStatus() {
        return get("af_status");
    }

    public String getCampaignId() {
        return get("campaign_id");
    }

    public String getCampaignName() {
        return get("campaign");
    }

    public String getAdSetId() {
        return get("adset_id");
    }

    public Map<String, String> getAllData() {
        return allData;
    }

    public String get(String key) {
        return allData.getOrDefault(key, "");
    }
}
