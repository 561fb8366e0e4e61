/*
 * Classifies a country code: empty is UNKNOWN, a listed code TIER1, anything else OTHER. Matching
 * is case-sensitive, so "us" gives OTHER.
 */
package usertagtype;

import java.util.List;

public enum CountryTag implements Tag {
    UNKNOWN, TIER1, OTHER;

    private static final List<String> TIER1_COUNTRIES = List.of("US", "CA", "GB", "AU", "DE", "JP", "KR");

    public static CountryTag of(String country) {
        return country.isEmpty() ? UNKNOWN : TIER1_COUNTRIES.contains(country) ? TIER1 : OTHER;
    }
}
