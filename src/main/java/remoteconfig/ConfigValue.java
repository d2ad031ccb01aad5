/*
 * Read access to a value as a string, long, int, double or boolean.
 */
package remoteconfig;

public interface ConfigValue {
    String asString();

    long asLong();

    int asInt();

    double asDouble();

    boolean asBoolean();
}
