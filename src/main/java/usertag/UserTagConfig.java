/*
 * Settings for the user tag module, filled only through the nested Builder. Unset booleans stay
 * false and an unset install time stays 0.
 */
package usertag;

import android.content.Context;

public class UserTagConfig {

    private Context context;
    private String productionId, learningsId;
    /**
     * Milliseconds since the epoch; InnerTagData counts living days from it unless a debug
     * override applies.
     */
    private long installTime;
    private boolean debug, showLog;

    public Context getContext() {
        return context;
    }

    public long getInstallTime() {
        return installTime;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isShowLog() {
        return showLog;
    }

    public static class Builder {

        /**
         * The builder writes into this one instance. build therefore returns the same object every
         * time, and setter calls made after build still change it.
         */
        private final UserTagConfig config = new UserTagConfig();

        /**
         * The context is required, because InnerTagData reads resources, preferences and system
         * services through it.
         */
        public Builder(Context context) {
            config.context = context;
        }

        public Builder setProductionId(String productionId) {
            config.productionId = productionId;
            return this;
        }

        public Builder setLearningsId(String learningsId) {
            config.learningsId = learningsId;
            return this;
        }

        public Builder setInstallTime(long installTime) {
            config.installTime = installTime;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setShowLog(boolean showLog) {
            config.showLog = showLog;
            return this;
        }

        public UserTagConfig build() {
            return config;
        }
    }
}
