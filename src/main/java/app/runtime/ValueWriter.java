/*
 * Writes one value to a FormatWriter under the given FormatOptions.
 */
package app.runtime;

public interface ValueWriter {
    void write(FormatWriter writer, Object value, FormatOptions options);
}
