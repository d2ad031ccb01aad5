/*
 * Groups three public, mutable references, each null until assigned, with an empty Marker
 * interface.
 */
package app.config;

public final class ConfigHolder
{
    public w00.a_2 primary;
    public c10.a_2 secondary;
    public b10.a_2 tertiary;

    public interface Marker {
    }
}
