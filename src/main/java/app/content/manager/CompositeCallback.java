/*
 * Groups small static helpers with one callback class that serves four interfaces. Its only state
 * is the int kind chosen by each constructor, and the extra constructor arguments are dropped. The
 * static helpers do integer arithmetic or build strings. then() turns a Task's Bundle reply into a
 * token string or an IOException. getInterpolation and h forward to other easing code, and invoke
 * casts its argument and does nothing more with it.
 */
package app.content.manager;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import io.sentry.android.core.d1_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import sk.p_2;

public final class CompositeCallback implements h7.o.a_2, o2.i_2, sg.a_2, Interpolator {
    /**
     * Set once per instance; the three typed constructors fix it at 3, 2 or 10 and ignore their
     * arguments.
     */
    public final int kind;

    public CompositeCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Example: (10, 4, 3, 1) gives (10 - 4) * 3 + 1 = 19; int overflow wraps silently.
     */
    public static int scaledDifferencePlus(int minuend, int subtrahend, int factor, int addend) {
        return (minuend - subtrahend) * factor + addend;
    }

    /**
     * Division truncates after the multiply, then the floor applies: (7, 3, 2, 1, 5) gives 21 / 2
     * = 10, plus 1 = 11; (1, 3, 2, 1, 5) gives 2, raised to 5. A zero denominator throws
     * ArithmeticException.
     */
    public static int scaledSumAtLeast(int value, int numerator, int denominator, int addend, int minimum) {
        return Math.max(value * numerator / denominator + addend, minimum);
    }

    public static long multiplyAdd(long factor, long multiplier, long addend, long extra) {
        return factor * multiplier + addend + extra;
    }

    /**
     * Offset 1 returns the last element; offset 0 or above size throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(int offset, ArrayList list) {
        return list.get(list.size() - offset);
    }

    public static String wrapInt(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * The Class is appended through its toString, e.g. "class java.lang.String", and a null class
     * appends "null".
     */
    public static String wrapClass(String prefix, Class type, String middle, String suffix) {
        return new StringBuilder(prefix).append(type).append(middle).append(suffix).toString();
    }

    public static String concatWithInt(String first, String second, String third, String suffix, int value) {
        return new StringBuilder(first).append(second).append(third).append(value).append(suffix).toString();
    }

    public static String wrapList(String prefix, String suffix, List list) {
        return new StringBuilder(prefix).append(list).append(suffix).toString();
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public float getInterpolation(float fraction) {
        return Transition.h(fraction);
    }

    @Override
    public double h(double x) {
        float[] values = o2.e_2.a;
        return o2.e_2.d(o2.e_2.d, x);
    }

    @Override
    public void invoke(Object listener) {
        int kind = this.kind;
        m7.b_2 target = (m7.b_2) listener;
        // Both branches only check the listener for null.
        switch (kind) {
            case 2:
                {
                    target.getClass();
                    return;
                }
            default:
                {
                    target.getClass();
                    return;
                }
        }
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task task) throws IOException {
        BaseBundle bundle = (Bundle) task.l();

        // A null result, meaning no reply, is reported as SERVICE_NOT_AVAILABLE.
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }

        // Keys are checked in a fixed order, so a registration_id wins even when the bundle also
        // carries unregistered or error.
        String registrationId = bundle.getString("registration_id");

        if (registrationId != null) {
            return registrationId;
        }

        String unregistered = bundle.getString("unregistered");

        if (unregistered != null) {
            return unregistered;
        }

        String error = bundle.getString("error");

        // RST maps to INSTANCE_ID_RESET; any other error text becomes the exception message
        // unchanged.
        if ("RST".equals(error)) {
            throw new IOException("INSTANCE_ID_RESET");
        }

        if (error != null) {
            throw new IOException(error);
        }

        // A bundle with none of the three keys is logged with a fresh Throwable for its stack
        // trace and then reported as SERVICE_NOT_AVAILABLE.
        d1_2.g("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    public CompositeCallback(m7.b_2.a_2 event, n7.i_2 info) {
        this.kind = 3;
    }

    public CompositeCallback(m7.b_2.a_2 event, boolean flag) {
        this.kind = 2;
    }

    public CompositeCallback(p_2 source) {
        this.kind = 10;
    }
}
