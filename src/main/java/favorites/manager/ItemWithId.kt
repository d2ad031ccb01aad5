/*
 * Anything that exposes an identifier of type T.
 */
package favorites.manager

public interface ItemWithId<T> {
    public val itemId: T
}
