/*
 * A smallest width of 600 dp or more is a tablet; anything below is a phone.
 */
package usertagtype;

public enum DeviceCategoryTag implements Tag {
    PHONE, TABLET;

    public static DeviceCategoryTag of(int smallestWidthDp) {
        return smallestWidthDp >= 600 ? TABLET : PHONE;
    }
}
