package app.startup;

/** Hands a result code and its data on to the source's callback. */
public final class ForwardingRunnable implements Runnable {
    public final androidx.profileinstaller.b_2 source;
    public final int code;
    public final Object data;

    public ForwardingRunnable(androidx.profileinstaller.b_2 source, int code, Object data) {
        this.source = source;
        this.code = code;
        this.data = data;
    }

    /**
     * Forwards code and data unchanged to the b of source, on whichever thread runs this.
     */
    public final void run() {
        Object obj = this.data;
        this.source.b.b(this.code, obj);
    }
}
