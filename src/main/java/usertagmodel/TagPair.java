/*
 * Immutable pair of a tag and the raw value it came from, e.g. CountryTag.TIER1 with "US".
 */
package usertagmodel;

public class TagPair<T, V> {

    private final T tag;
    private final V value;

    public TagPair(T tag, V value) {
        this.tag = tag;
        this.value = value;
    }

    public T getTag() {
        return tag;
    }

    public V getValue() {
        return value;
    }
}
