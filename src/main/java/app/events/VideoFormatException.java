/*
 * Checked exception that wraps a cause and keeps the androidx.media3.common.a_2 format passed with
 * it.
 */
package app.events;

public final class VideoFormatException extends Exception {
    public final androidx.media3.common.a_2 format;

    public VideoFormatException(Throwable cause, androidx.media3.common.a_2 format) {
        super(cause);
        this.format = format;
    }
}
