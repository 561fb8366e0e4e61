// Stand-in for the push library's request.
package pushdata;

import com.meevii.push.local.data.db.NotificationContentEntity;

import java.util.Map;

/**
 * Builds a plain push request, but the builder fills a single instance, so every build call
 * returns that same object and later setters still change it.
 */
public class LocalPushRequest {

    public String id;
    public long alarmTime;
    public boolean repeat;
    public long repeatInterval;
    public String extension;
    public int disturbType;
    public Map<String, NotificationContentEntity> contentMap;

    public static class Builder {

        private final LocalPushRequest request = new LocalPushRequest();

        public Builder setId(String id) {
            request.id = id;
            return this;
        }

        public Builder setAlarmTime(long alarmTime) {
            request.alarmTime = alarmTime;
            return this;
        }

        public Builder setRepeat(boolean repeat) {
            request.repeat = repeat;
            return this;
        }

        public Builder setRepeatInterval(long repeatInterval) {
            request.repeatInterval = repeatInterval;
            return this;
        }

        public Builder setExtension(String extension) {
            request.extension = extension;
            return this;
        }

        public Builder setDisturbType(int disturbType) {
            request.disturbType = disturbType;
            return this;
        }

        public Builder setContentMap(Map<String, NotificationContentEntity> contentMap) {
            request.contentMap = contentMap;
            return this;
        }

        public LocalPushRequest build() {
            return request;
        }
    }
}
