/*
 * Builds one snapshot of the user's tags for a listener: a copy of the local tags, an empty remote
 * map and derived inner tags. InnerTagData fixes the eCPM at construction. A positive debug eCPM
 * wins in debug mode; otherwise the stored interstitial eCPM is used. It then writes the matching
 * value tag back through AdTagStorage. Its other getters compute on each call from the context,
 * the attribution data and DebugConfig. Each getter pairs an enum tag with the raw value it came
 * from.
 */
package usertag;

import android.app.ActivityManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Map;

import adtag.AdTagStorage;
import debugconfig.DebugConfig;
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

public class UserTagData {

    private final InnerTagData innerTagData;
    private final TagData localTagData;
    /**
     * Starts empty. getData returns the live map, so holders of a snapshot can fill it.
     */
    private final TagData remoteTagData = new TagData(new HashMap<>());

    UserTagData(UserTagConfig config, Map<String, String> localTags, Map<String, String> afData, String firstAppVersion) {
        // The attribution map is wrapped, not copied. UserTagManager.setAfData swaps in a new map
        // rather than editing the old one, so earlier snapshots keep the map they were built with.
        innerTagData = new InnerTagData(config, new AfData(afData), firstAppVersion);
        // Copied so that later addLocalTag or removeLocalTag calls do not change a snapshot
        // already handed out.
        localTagData = new TagData(new HashMap<>(localTags));
    }

    public InnerTagData getInnerTagData() {
        return innerTagData;
    }

    public TagData getLocalTagData() {
        return localTagData;
    }

    public TagData getRemoteTagData() {
        return remoteTagData;
    }

    public static class TagData {

        private final Map<String, String> data;

        TagData(Map<String, String> data) {
            this.data = data;
        }

        /**
         * Returns the map itself, not a copy.
         */
        public Map<String, String> getData() {
            return data;
        }
    }

    public static class InnerTagData {

        private final UserTagConfig config;
        private final AfData afData;
        private final String firstAppVersion;
        /**
         * Fixed when the snapshot is built, so later DebugConfig changes show only in the next
         * snapshot.
         */
        private final double ecpm;

        InnerTagData(UserTagConfig config, AfData afData, String firstAppVersion) {
            this.config = config;
            this.afData = afData;
            this.firstAppVersion = firstAppVersion;
            DebugConfig debugConfig = DebugConfig.getInstance();
            // Example: with debug on and a debug eCPM of 25 the value is 25. With debug off, or a
            // debug eCPM of 0, the stored value is used, and that is 0 when nothing was stored.
            ecpm = config.isDebug() && debugConfig.getEcpm() > 0 ? debugConfig.getEcpm() : AdTagStorage.getInterEcpm(config.getContext());
            // Every snapshot saves its value tag name. For example, 25 gives HIGH, saved as "high"
            // through Tag.getName.
            AdTagStorage.saveAdValueTag(config.getContext(), AdValueTag.of(ecpm).getName());
        }

        private Configuration getConfiguration() {
            return config.getContext().getResources().getConfiguration();
        }

        public TagPair<CountryTag, String> getCountryData() {
            // Country of the first locale in the current configuration; an empty country gives
            // CountryTag UNKNOWN.
            String country = getConfiguration().getLocales().get(0).getCountry();
            return new TagPair<>(CountryTag.of(country), country);
        }

        public TagPair<MediaSourceTag, String> getMediaSourceData() {
            // The tag comes from af_status and the value from media_source. Both are empty strings
            // when missing, so the tag is then UNKNOWN.
            return new TagPair<>(MediaSourceTag.of(afData.getAfStatus()), afData.getMediaSource());
        }

        public TagPair<OptCateTag, String> getOptCateData() {
            // A missing optimize_goal gives an empty string and so UNKNOWN.
            return new TagPair<>(OptCateTag.of(getOptimizeGoal()), getOptimizeGoal());
        }

        public TagPair<OptTag, String> getOptData() {
            return new TagPair<>(OptTag.of(getOptimizeModel()), getOptimizeModel());
        }

        public TagPair<AdValueTag, String> getAdValueData() {
            // The value is the eCPM as Java prints a double, e.g. "7.0" for 7.
            return new TagPair<>(AdValueTag.of(ecpm), String.valueOf(ecpm));
        }

        public TagPair<DeviceRamTag, String> getDeviceRamData() {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            config.getContext().getSystemService(ActivityManager.class).getMemoryInfo(memoryInfo);
            // Integer division floors to whole megabytes: 3,221,225,472 bytes is 3072 MB, which is
            // MIDDLE.
            long totalMemoryMb = memoryInfo.totalMem / (1024 * 1024);
            return new TagPair<>(DeviceRamTag.of(totalMemoryMb), String.valueOf(totalMemoryMb));
        }

        public TagPair<DeviceResolutionTag, String> getDeviceResolutionData() {
            DisplayMetrics metrics = config.getContext().getResources().getDisplayMetrics();
            // The shorter side picks the tag, so rotation does not change it. A 1080x2400 screen
            // gives 1080, which is HIGH, while the value text keeps the current width-by-height
            // order.
            int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
            return new TagPair<>(DeviceResolutionTag.of(shortSide), metrics.widthPixels + "x" + metrics.heightPixels);
        }

        public TagPair<DeviceCategoryTag, String> getDeviceCategoryData() {
            // A smallest width of 600 dp or more counts as a tablet.
            int smallestWidthDp = getConfiguration().smallestScreenWidthDp;
            return new TagPair<>(DeviceCategoryTag.of(smallestWidthDp), String.valueOf(smallestWidthDp));
        }

        public long getLivingDay() {
            // Whole days, truncated: 36 hours since install gives 1. With an install time of 0 the
            // count runs from the epoch.
            return (System.currentTimeMillis() - getFirstInstallTime()) / (24 * 60 * 60 * 1000L);
        }

        public String getFirstAppVersion() {
            return firstAppVersion;
        }

        public long getFirstInstallTime() {
            long debugInstallTime = DebugConfig.getInstance().getInstallTime();
            // A positive debug install time wins only in debug mode. Otherwise the config's time
            // is used, which is 0 if the builder never set it.
            return config.isDebug() && debugInstallTime > 0 ? debugInstallTime : config.getInstallTime();
        }

        public String getOptimizeGoal() {
            // Empty string when the key is absent, through AfData.get.
            return afData.get("optimize_goal");
        }

        public String getOptimizeModel() {
            return afData.get("optimize_model");
        }

        public String getOsVersion() {
            // The Android release string, read at each call.
            return Build.VERSION.RELEASE;
        }

        public AfData getAfData() {
            return afData;
        }
    }
}
