/*
 * Holds four untyped arguments and a kind, and runs one of two jobs. Kind 0 sizes a drawable and a
 * shape to a view's current width and height. Any other kind releases an AudioTrack and then does
 * listener and executor bookkeeping. Each branch casts the arguments in a fixed order, so a
 * mismatched constructor call fails with ClassCastException only when run() executes.
 */
package app.ui2;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioTrack;
import android.os.Handler;
import android.view.View;

public final class DispatchRunnable implements Runnable {

	public final int mKind;
	public final Object mArg0;
	public final Object mArg1;
	public final Object mArg2;
	public final Object mArg3;

	public DispatchRunnable(Object arg0, Object arg1, Object arg2, Object arg3, int kind) {
		this.mKind = kind;
		this.mArg0 = arg0;
		this.mArg1 = arg1;
		this.mArg2 = arg2;
		this.mArg3 = arg3;
	}

	@Override
	public final void run() {
		switch (this.mKind) {
		case 0:
			// Fit the drawable to the view and resize the shape along with it
			Drawable d = (Drawable) this.mArg0;
			View view = (View) this.mArg1;
			OverlayShape shape = (OverlayShape) this.mArg2;
			GradientDrawable gd = (GradientDrawable) this.mArg3;
			d.setBounds(0, 0, view.getWidth(), view.getHeight());
			ViewShapesKt.setBoundsForShape(shape, gd, view.getWidth(), view.getHeight());
			return;
		default:
			// Release the track, notify the listener and shut down the shared executor once no release is pending
			AudioTrack audioTrack = (AudioTrack) this.mArg0;
			n7.l_2 listener = (n7.l_2) this.mArg1;
			Handler listenerHandler = (Handler) this.mArg2;
			n7.i_2 audioFormatsBundle = (n7.i_2) this.mArg3;
			// The finally block runs even when flush or release throws, so the listener post and
			// the counter decrement still happen.
			try {
				audioTrack.flush();
				audioTrack.release();
			} finally {
				if (listener != null && listenerHandler.getLooper().getThread().isAlive()) {
					listenerHandler.post(new io.sentry.android.core.internal.util.l_2(2, listener, audioFormatsBundle));
				}
				// The pending count l0 and the executor k0 are shared statics changed under the j0
				// lock. When the count reaches zero, the executor is shut down and the field
				// cleared.
				synchronized (n7.s_2.j0) {
					int remaining = n7.s_2.l0 - 1;
					n7.s_2.l0 = remaining;
					if (remaining == 0) {
						n7.s_2.k0.shutdown();
						n7.s_2.k0 = null;
					}
				}
			}
			return;
		}
	}
}
