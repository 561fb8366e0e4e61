/*
 * Matches af_status exactly, case included: "Organic", "Non-organic", and anything else, empty
 * included, is UNKNOWN.
 */
package usertagtype;

public enum MediaSourceTag implements Tag {
    UNKNOWN, ORGANIC, NON_ORGANIC;

    public static MediaSourceTag of(String afStatus) {
        return afStatus.equals("Organic") ? ORGANIC : afStatus.equals("Non-organic") ? NON_ORGANIC : UNKNOWN;
    }
}
