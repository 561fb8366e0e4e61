/*
 * Buckets an eCPM: 0 or less is unknown, below 5 low, below 20 middle, otherwise high.
 */
package usertagtype;

public enum AdValueTag implements Tag {
    UNKNOWN, LOW, MIDDLE, HIGH;

    public static AdValueTag of(double ecpm) {
        return ecpm <= 0 ? UNKNOWN : ecpm < 5 ? LOW : ecpm < 20 ? MIDDLE : HIGH;
    }
}
