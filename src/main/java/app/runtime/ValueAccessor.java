/*
 * Read access to a named value's flag, numeric forms, count and timestamp.
 */
package app.runtime;

public interface ValueAccessor {

    String getName();

    boolean getFlag();

    long getLongValue();

    double getDoubleValue();

    long getCount();

    long getTimestamp();

}
