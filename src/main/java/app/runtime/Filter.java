/*
 * Predicate that decides whether a given ProtoList is accepted.
 */
package app.runtime;

public interface Filter {
    boolean accept(ProtoList list);
}
