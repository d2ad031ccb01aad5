/*
 * A List type for an enum's entries that adds no members.
 */
package enumentries

public interface EnumEntries<E : Enum<E>> : List<E>
