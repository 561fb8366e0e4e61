/*
 * An empty goal is UNKNOWN, "purchase" in any case is IAP, and any other goal is IAA.
 */
package usertagtype;

public enum OptCateTag implements Tag {
    UNKNOWN, IAP, IAA;

    public static OptCateTag of(String optimizeGoal) {
        return optimizeGoal.isEmpty() ? UNKNOWN : optimizeGoal.equalsIgnoreCase("purchase") ? IAP : IAA;
    }
}
