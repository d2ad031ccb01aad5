/*
 * Receives link clicks, builds a Uri from the URL stored at creation, and passes its string form
 * to the y2_2 handler.
 */
package app.html;

import android.net.Uri;

import app.compose.view.y2_2;

import hc0.t_2;

import kotlin.jvm.internal.Intrinsics;

import r3.m_2;
import r3.n_2;

import kotlin.Unit;
import u80.r_2;
import u80.s_2;

public final class UriClickListener implements n_2 {
    public final y2_2 uriHandler;
    public final String url;

    public UriClickListener(String str, final y2_2 handler) {
        this.uriHandler = handler;
        this.url = str;
    }

    @Override
    public final void a(final m_2 link) {
        final y2_2 handler = this.uriHandler;
        // The clicked link is only null-checked; the URL opened is the one captured in the
        // constructor.
        Intrinsics.checkNotNullParameter(link, "it");
        Uri uri = Uri.parse(t_2.T(t_2.R(this.url, "file:///android_asset/", "", false), "http:", "https:"));
        // Any Throwable from the handler is caught and wrapped, and the wrapped value is not used,
        // so a failed open never leaves the click callback.
        try {
            String s = uri.toString();
            Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
            handler.a(s);
            r_2.constructor_impl(Unit.INSTANCE);
        } catch (Throwable th) {
            r_2.constructor_impl(s_2.a(th));
        }
    }
}
