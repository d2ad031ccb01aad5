package model;

/**
 * Marks the small mutable int holders of app.model.ints (IntValue, IntPair, IntTriple ...), so
 * they can be passed around as one type. It has no members.
 */
public interface IntMarker {
}
