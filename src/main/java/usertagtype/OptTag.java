/*
 * An empty model is UNKNOWN, "aeo" is EVENT and "vo" is VALUE, ignoring case. Any other non-empty
 * model counts as INSTALL.
 */
package usertagtype;

public enum OptTag implements Tag {
    UNKNOWN, EVENT, VALUE, INSTALL;

    public static OptTag of(String optimizeModel) {
        if (optimizeModel.isEmpty()) {
            return UNKNOWN;
        }
        return optimizeModel.equalsIgnoreCase("aeo") ? EVENT : optimizeModel.equalsIgnoreCase("vo") ? VALUE : INSTALL;
    }
}
