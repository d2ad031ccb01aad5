/*
 * One class serves many unrelated callback interfaces, and each overridden method handles a single
 * callback on its own. The constructor that was used sets the type field. The explicit-int
 * constructor stores any value, and the three typed constructors fix 7, 10 or 11 and ignore their
 * arguments. Only invoke reads type. The static helpers share no state with the instances. Each
 * helper builds a string, a hash or a Compose group from its arguments alone.
 */
package app.network;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Base64;

import com.google.firebase.datatransport.TransportRegistrar;
import com.dranotix.authenticationsdk.internal.networking.RetrofitClient;

import e7.t_2;

import gf.s_2;

import app.util3.o;

import app.editor.c0_2;
import app.editor.e0_2;
import app.editor.f0_2;
import app.editor.g1_2;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import lj.u_2;

import of.k_2;

import q80.k5;

import u80.n_2;

import okhttp3.Response;
import okhttp3.Route;
import okhttp3.Request;

public final class ResponseHandler implements lj.d_2, f0_2, sg.h_2, io.sentry.util.g_2.a_2, io.sentry.util.network.c_2.b_2, o.a_2, k_2.a_2, xd0.b_2
{
    // Selects which of the shared callbacks this instance serves.
    public final int type;
    
    public ResponseHandler(final int type) {
        this.type = type;
    }
    
    /**
     * Adds the string's hash to n, then multiplies by n2, with int overflow wrapping silently. For
     * example, "a" has hash 97, so n=1 and n2=31 give (97+1)*31=3038. A null s throws
     * NullPointerException.
     */
    public static int hashCombine(final int n, final int n2, final String s) {
        return (s.hashCode() + n) * n2;
    }
    
    /**
     * The separator goes after both strings, not between them. For example, s="x", s2="y" and
     * c=',' give "xy,".
     */
    public static String appendWithSeparator(final char c, final String s, final String s2) {
        return new StringBuilder(s).append(s2).append(c).toString();
    }
    
    /**
     * The capacity only sizes the initial buffer and never truncates str. A negative capacity
     * throws NegativeArraySizeException.
     */
    public static String buildWithCapacity(final int capacity, final String str) {
        return new StringBuilder(capacity).append(str).toString();
    }
    
    /**
     * This mutates the caller's builder. The result includes any text the builder already held. A
     * null qualifier is appended as "null".
     */
    public static String appendAll(final StringBuilder sb, final String str, final char c, final org.koin.core.qualifier.Qualifier obj) {
        sb.append(str);
        sb.append(c);
        sb.append(obj);
        return sb.toString();
    }
    
    /**
     * Starting and immediately ending the replace group with key n leaves an empty group in the
     * composition before a fresh n_2 is returned.
     */
    public static n_2 restartGroupAndCreate(final androidx.compose.runtime.Composer composer, final int n) {
        composer.startReplaceGroup(n);
        composer.endReplaceGroup();
        return new n_2();
    }
    
    /**
     * Uses Class.getName, so nested classes appear with '$' separators. Nothing is returned, and
     * the caller reads the builder it passed in.
     */
    public static void appendClassName(final Class clazz, final StringBuilder sb, final String str) {
        sb.append(clazz.getName());
        sb.append(str);
    }

    @Override
    public LinkedHashMap a(final Object o) {
        final Request req = (Request)o;
        // A non-Request argument fails at the cast above. A null argument fails here, before the
        // Sentry helper sees req.c.
        Intrinsics.checkNotNullParameter(req, "req");
        return io.sentry.okhttp.h_2.d(req.c);
    }
    
    @Override
    public Object apply(final Object o) {
        final Cursor cursor = (Cursor)o;
        final ArrayList list = new ArrayList();
        // Reading starts from the cursor's current position and runs to the end, so an
        // already-advanced cursor yields only the remaining rows. An empty cursor yields an empty
        // list. Only columns 1 to 3 are read.
        while (cursor.moveToNext()) {
            final gf.k_2.a_2 builder = s_2.a();
            builder.b(cursor.getString(1));
            builder.c = rf.a_2.b(cursor.getInt(2));
            final String string = cursor.getString(3);
            byte[] b;
            if (string == null) {
                b = null;
            }
            else {
                // Flag 0 is Base64.DEFAULT. Malformed text throws IllegalArgumentException, which
                // aborts the whole list.
                b = Base64.decode(string, 0);
            }
            builder.b = b;
            list.add(builder.a());
        }
        return list;
    }
    
    @Override
    public Request authenticate(final Route route, final Response response) {
        return RetrofitClient.Builder.a(route, response);
    }
    
    public Bitmap decodeBitmap(final int n, final byte[] array) throws r7.d_2 {
        try {
            return j7.c_2.a(n, array);
        }
        catch (final t_2 t_2) {
            // The exception keeps both lengths so that a mismatch between n and the array size
            // shows in the message. The original decode failure is attached as the cause.
            throw new r7.d_2("Could not decode image data with BitmapFactory. (data.length = " + array.length + ", input length = " + n + ")", t_2);
        }
        catch (final IOException ex) {
            throw new r7.d_2(ex);
        }
    }
    
    @Override
    public e0_2 c(final g1_2 info) {
        final c0_2 c = info.c;
        // Both coordinates pass through c.a before construction. The boolean is true only when
        // info.a() is exactly CROSSED.
        return new e0_2(c.a(c.a), c.a(c.b), info.a() == i1.n_2.CROSSED);
    }

    @Override
    public Object e(final u_2 container) {
        return TransportRegistrar.b(container);
    }

    @Override
    public Object g() {
        try {
            // Keeps the first space-separated token of the device model, so "Pixel 7" becomes
            // "Pixel". Any throwable, including a null model, makes the result null.
            return Build.MODEL.split(" ", -1)[0];
        }
        catch (final Throwable t) {
            k5.DEBUG.getClass();
            return null;
        }
    }
    
    @Override
    public void invoke(final Object o) {
        // Both events only null-check the listener.
        switch (this.type) {
            case 10: {
                ((m7.b_2)o).getClass();
                return;
            }
            default: {
                ((m7.b_2)o).getClass();
            }
        }
    }
    
    @Override
    public com.google.android.gms.tasks.Task then(final Object o) {
        final com.google.firebase.remoteconfig.internal.c_2.a_2 result = (com.google.firebase.remoteconfig.internal.c_2.a_2)o;
        // The fetched result is ignored. The task comes solely from Tasks.e(null).
        return com.google.android.gms.tasks.Tasks.e(null);
    }

    public ResponseHandler(final io.sentry.okhttp.h_2 source) {
        this.type = 7;
    }

    public ResponseHandler(final m7.b_2.a_2 event, final int first, final int second, final boolean flag) {
        this.type = 10;
    }

    public ResponseHandler(final m7.b_2.a_2 event, final androidx.media3.common.a_2 media, final l7.f_2 details) {
        this.type = 11;
    }
}
