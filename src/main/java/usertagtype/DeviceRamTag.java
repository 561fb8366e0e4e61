/*
 * Total RAM in MB: under 3072 is low, under 6144 middle, otherwise high.
 */
package usertagtype;

public enum DeviceRamTag implements Tag {
    LOW, MIDDLE, HIGH;

    public static DeviceRamTag of(long totalMb) {
        return totalMb < 3 * 1024 ? LOW : totalMb < 6 * 1024 ? MIDDLE : HIGH;
    }
}
