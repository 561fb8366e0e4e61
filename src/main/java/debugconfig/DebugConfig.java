/*
 * Process-wide mutable singleton holding debug overrides for eCPM, install time and user id.
 */
package debugconfig;

public class DebugConfig {

    private static final DebugConfig instance = new DebugConfig();

    /**
     * Zero means not set: InnerTagData uses the eCPM and install time overrides only in debug mode
     * and only when they are above zero.
     */
    private double ecpm;
    private long installTime;
    private String userId = "";

    public static DebugConfig getInstance() {
        return instance;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public long getInstallTime() {
        return installTime;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
