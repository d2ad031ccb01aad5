/*
 * Checked exception whose message reports the index of an unpaired surrogate.
 */
package app.runtime;

public final class UnpairedSurrogateException extends Exception {
    public UnpairedSurrogateException(int i, int i2) {
        super(MessageText.compose(i2, i, (byte) 32, "Unpaired surrogate at index ", ""));
    }
}
