package com.dranotix.tickets.base;

/**
 * Reads the value of type T stored under a key of type K (StringReader: a string resource by id).
 */
public interface Reader<T, K> {
    T read(K key);
}
