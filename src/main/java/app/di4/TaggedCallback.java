/*
 * Groups several unrelated callbacks and static helpers behind one class that implements seven
 * callback interfaces. The constructors set kind and only invoke reads it; every other method
 * behaves the same for every kind. The main logic is in c, which reads one JSON object into a
 * v0_2.a_2 builder and returns its build result, and in h, a piecewise numeric mapping. The rest
 * return fixed values, new objects or simple concatenations.
 */
package app.di4;

import android.util.JsonReader;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import io.sentry.android.core.AnrV2Integration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ScheduledExecutorService;

import lj.u_2;

import uj.v0_2;
import uj.w0_2;

public final class TaggedCallback implements df.h_2, io.sentry.util.g_2.a_2, io.sentry.android.core.cache.b_2.a_2.a_3, h7.o.a_2,
        lj.d_2, o2.i_2, vj.a_2.a_3 {
    /**
     * The public constructor accepts any value; the two event constructors fix it at 6 and 7 and
     * store none of their arguments.
     */
    public final int kind;

    public TaggedCallback(int i) {
        this.kind = i;
    }

    public static void logMessage(String first, String second, String format) {
        // first and second are joined before the call, so h7.p_2.f gets format as its first
        // argument and the joined text as its second.
        h7.p_2.f(format, new StringBuilder(first).append(second).toString());
    }

    @Override
    public Object e(u_2 container) {
        lj.o<ScheduledExecutorService> executor = ExecutorsRegistrar.a;
        // The container is not consulted; every call returns the same mj.o.INSTANCE.
        return mj.o.INSTANCE;
    }

    /**
     * Exceptions reported here are dropped, with no logging or rethrow.
     */
    @Override
    public void b(Exception exc) {
    }

    @Override
    public Object c(JsonReader jsonReader) throws IOException {
        // Fields may come in any order, and unknown names are skipped with skipValue, so extra
        // keys do not fail the parse.
        v0_2.a_2 alV02A2 = new v0_2.a_2();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            String str = null;
            // Cases switch on the name's hashCode and then confirm with equals, so a different
            // name with the same hash falls through to skipValue.
            switch (name.hashCode()) {
                case -2119852757:
                    if (name.equals("parameterKey")) {
                        String strNextString = jsonReader.nextString();
                        if (strNextString == null) {
                            throw new NullPointerException("Null parameterKey");
                        }
                        alV02A2.b = strNextString;
                        break;
                    }
                    jsonReader.skipValue();
                    break;
                case -455441052:
                    if (name.equals("templateVersion")) {
                        alV02A2.d = jsonReader.nextLong();
                        // Bit 1 of e marks that templateVersion was present.
                        alV02A2.e |= 1;
                        break;
                    }
                    jsonReader.skipValue();
                    break;
                case -360357270:
                    if (name.equals("rolloutVariant")) {
                        jsonReader.beginObject();
                        String str2 = null;
                        while (jsonReader.hasNext()) {
                            String name2 = jsonReader.nextName();
                            switch (name2.hashCode()) {
                                case -1955574296:
                                    if (name2.equals("rolloutId")) {
                                        // rolloutId lands in str from the outer loop, which is
                                        // reset to null for each outer field, so only ids inside
                                        // this nested object count.
                                        str = jsonReader.nextString();
                                        if (str == null) {
                                            throw new NullPointerException("Null rolloutId");
                                        }
                                    } else {
                                        jsonReader.skipValue();
                                    }
                                    break;
                                case -1089757235:
                                    if (name2.equals("variantId")) {
                                        str2 = jsonReader.nextString();
                                        if (str2 == null) {
                                            throw new NullPointerException("Null variantId");
                                        }
                                    } else {
                                        jsonReader.skipValue();
                                    }
                                    break;
                                default:
                                    jsonReader.skipValue();
                                    break;
                            }
                        }
                        jsonReader.endObject();
                        // Both ids are required. With only variantId present, sb holds "
                        // rolloutId" and an IllegalStateException is thrown with the text d8.j_2.g
                        // builds from it.
                        if (str != null && str2 != null) {
                            alV02A2.a = new w0_2(str, str2);
                        } else {
                            StringBuilder sb = new StringBuilder();
                            if (str == null) {
                                sb.append(" rolloutId");
                            }
                            if (str2 == null) {
                                sb.append(" variantId");
                            }
                            throw new IllegalStateException(d8.j_2.g(sb, "Missing required properties:"));
                        }
                    } else {
                        jsonReader.skipValue();
                    }
                    break;
                case 1310866840:
                    if (name.equals("parameterValue")) {
                        String strNextString2 = jsonReader.nextString();
                        if (strNextString2 == null) {
                            throw new NullPointerException("Null parameterValue");
                        }
                        alV02A2.c = strNextString2;
                        break;
                    }
                    jsonReader.skipValue();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return alV02A2.a();
    }

    public static void logAll(int tv, int house, int channel, int line, int card) {
        // Calls BuildersKt.b once per argument in parameter order, tv first and card last.
        kotlinx.coroutines.BuildersKt.b(tv);
        kotlinx.coroutines.BuildersKt.b(house);
        kotlinx.coroutines.BuildersKt.b(channel);
        kotlinx.coroutines.BuildersKt.b(line);
        kotlinx.coroutines.BuildersKt.b(card);
    }

    public static String concat(String a, String b) {
        return new StringBuilder(a).append(b).toString();
    }

    public static void addPair(String key, Object value, ArrayList list) {
        list.add(new kotlin.Pair(key, value));
    }

    public static void appendAll(String a, String b, String c, StringBuilder sb, List list) {
        // The list is appended first, then a, b and c; for a list printing as [x] and strings "1",
        // "2", "3", the builder gains [x]123.
        sb.append(list);
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    @Override
    public Long a(Object senderObj) {
        // Any sender that is not an AnrV2Integration.a_2 throws ClassCastException; the Long field
        // d is returned as it is, null included.
        return ((AnrV2Integration.a_2) senderObj).d;
    }

    // Transfer function on the magnitude; the sign of the input is kept.
    @Override
    public double h(double x) {
        double dAbs = x < 0.0d ? -x : x;
        double divisor;
        // Magnitudes at or above the threshold take the power branch. For x = -0.5, the power
        // gives about 0.74915; minus 0.05213 is 0.69702, divided by 0.94787 is 0.73535, and
        // copySign returns -0.73535. Below the threshold, 0.001 maps to about 0.01292.
        if (dAbs >= 0.0031308049535603718d) {
            dAbs = Math.pow(dAbs, 0.4166666666666667d) - 0.05213270142180095d;
            divisor = 0.9478672985781991d;
        } else {
            divisor = 0.07739938080495357d;
        }
        return Math.copySign(dAbs / divisor, x);
    }

    @Override
    public Object g() {
        // Each call builds a new Timer whose thread is a daemon, so the timer does not by itself
        // keep the JVM running.
        return new Timer(true);
    }

    // Neither event kind needs any work from the listener.
    @Override
    public void invoke(Object x) {
        switch (this.kind) {
            case 6:
                return;
            default:
                return;
        }
    }

    public TaggedCallback(m7.b_2.a_2 eventTime, int index) {
        this.kind = 6;
    }

    public TaggedCallback(m7.b_2.a_2 eventTime, v7.u_2 mediaLoadData) {
        this.kind = 7;
    }
}
