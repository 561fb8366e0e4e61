/*
 * Short screen side in pixels: under 720 is low, under 1080 middle, otherwise high.
 */
package usertagtype;

public enum DeviceResolutionTag implements Tag {
    LOW, MIDDLE, HIGH;

    public static DeviceResolutionTag of(int shortSide) {
        return shortSide < 720 ? LOW : shortSide < 1080 ? MIDDLE : HIGH;
    }
}
