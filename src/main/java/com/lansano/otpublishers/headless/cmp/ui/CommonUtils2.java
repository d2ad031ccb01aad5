/*
 * Static helpers parse colors, replace spans, filter ConditionsAware items, check arguments, read
 * streams and find JVM erasures for reflected types; erasureOf and erasureOfBound call each other
 * until a class is reached. An instance also implements four interfaces: a() builds a fresh logger
 * object, b() writes a length-prefixed, shifted block of characters through its encoder argument,
 * then() converts a task result into an nh_2 message, and zza() picks its value by kind. Shared
 * state is the static sessionRepository, filled lazily by initSharedSession, plus three preset
 * instances for kinds 11, 12 and 13.
 */
package com.lansano.otpublishers.headless.cmp.ui;

import app.serialization.v_2;

import android.graphics.Color;
import android.text.SpannableStringBuilder;

import conditionchecker.ConditionChecker;

import conditional.ConditionsAware;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzjf;
import com.google.android.gms.internal.measurement.zzjh;
import com.google.android.gms.internal.measurement.zzjo;
import com.allevan.leapmobile.core.conditions.ConditionSet;

import app.runtime.d5_2;
import app.runtime.dr_2;
import app.runtime.i2_2;
import app.runtime.nh_2;
import app.runtime.oh_2;
import app.runtime.ph_2;
import app.runtime.x5_2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kh0.d_2;

import l80.l0_2;

import nl.q0_2;

import kotlinx.coroutines.flow.Flow;
import oc0.o;

import og.d0_2;

import q80.a4_2;
import q80.w5_2;

import q90.e_2;
import q90.p_2;
import q90.q_2;

import t90.l1_2;
import t90.m2_2;

import v80.s_2;

public final class CommonUtils2 implements sg.a_2, io.sentry.logger.c_2, d0_2, tm.c_2 {

    /**
     * Fixed at construction and read only by zza(), where 11 and 12 choose their own branches and
     * any other value falls to the default.
     */
    public final int kind;

    public CommonUtils2(int i) {
        this.kind = i;
    }

    /**
     * The full array and its length go into a fresh wc0.a_2 buffer via C, and the result is built
     * around that buffer.
     */
    public static l0_2 wrapBytes(byte[] bytes) {
        int length = bytes.length;
        Intrinsics.checkNotNullParameter(bytes, "content");
        wc0.a_2 buffer = new wc0.a_2();
        buffer.C(length, bytes);
        return new l0_2(buffer);
    }

    /**
     * Intrinsics.checkNotNullExpressionValue throws NullPointerException if the lookup yields
     * null, so callers never receive null.
     */
    public static final kh0.b_2 createLogger(String tag) {
        kh0.b_2 logger = d_2.b(tag);
        Intrinsics.checkNotNullExpressionValue(logger, "getLogger(...)");
        return logger;
    }

    /**
     * i is both fallback and result: null, empty or unparseable input returns it unchanged. For
     * example, "#FF0000" gives opaque red, while "zzz" makes Color.parseColor throw, the exception
     * is swallowed and i comes back.
     */
    public static final int parseColorOrDefault(int i, String hexColor) {
        try {
            if (hexColor != null) {
                if (hexColor.length() <= 0) {
                    hexColor = null;
                }
                if (hexColor != null) {
                    i = Color.parseColor(hexColor);
                }
            }
        } catch (Exception unused) {
        }
        return i;
    }

    /**
     * Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Spans of the new span's class are removed only
     * when they cover exactly the same start and end with that flag, so spans with other ranges or
     * flags stay in place.
     */
    public static void replaceSpan(SpannableStringBuilder listSpannableOrNull, Object any, int anyString, int anyString2) {
        Object[] spans = listSpannableOrNull.getSpans(anyString, anyString2, any.getClass());
        for (Object span : spans) {
            if (listSpannableOrNull.getSpanStart(span) == anyString && listSpannableOrNull.getSpanEnd(span) == anyString2 && listSpannableOrNull.getSpanFlags(span) == 33) {
                listSpannableOrNull.removeSpan(span);
            }
        }
        listSpannableOrNull.setSpan(any, anyString, anyString2, 33);
    }

    /**
     * Returns a new list in the original order and leaves the input untouched. An item whose
     * getConditions() is null is always kept, and the rest only when evaluate returns true. Any
     * element that is not ConditionsAware throws ClassCastException at the cast.
     */
    public static final ArrayList filterByConditions(List list, ConditionChecker conditionChecker) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            ConditionsAware item = (ConditionsAware) next;
            Intrinsics.checkNotNullParameter(item, "<this>");
            ConditionSet conditions = item.getConditions();
            if (conditions != null ? conditionChecker.evaluate(conditions) : true) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    /**
     * With no conditions, or a null flow from evaluateFlow, the fallback built from Boolean.TRUE
     * is returned, so missing conditions count as passing, as in filterByConditions.
     */
    public static final Flow evaluateConditions(ConditionsAware item, ConditionChecker conditionChecker) {
        Intrinsics.checkNotNullParameter(item, "<this>");
        Intrinsics.checkNotNullParameter(conditionChecker, "conditionChecker");
        ConditionSet conditions = item.getConditions();
        if (conditions != null) {
            Flow<Boolean> evaluateFlow = conditionChecker.evaluateFlow(conditions);
            if (evaluateFlow != null) {
                return evaluateFlow;
            }
        }
        return new o(Boolean.TRUE, 0);
    }

    /**
     * The key is checked first, so a pair with both null reports the key; ("a", null) gives "null
     * value in entry: a=null".
     */
    public static void requireNonNullEntry(Object any, Object any2) {
        if (any == null) {
            throw new NullPointerException("null key in entry: null=" + any2);
        }
        if (any2 == null) {
            throw new NullPointerException("null value in entry: " + any + "=null");
        }
    }

    /**
     * Zero passes; str names the value in the message, so (-3, "count") throws "count cannot be
     * negative but was: -3".
     */
    public static void checkNonNegative(int i, String str) {
        if (i < 0) {
            throw new IllegalArgumentException(str + " cannot be negative but was: " + i);
        }
    }

    public static void checkDistance(long j) {
        if (j < 0) throw new IllegalArgumentException("distance cannot be negative but was: " + j);
    }

    public static void checkNextCalled(boolean canExecuteSynchronously) {
        v_2.t("no calls to next() since the last call to remove()", canExecuteSynchronously);
    }

    /**
     * An empty list yields false. Each entry is tried first as a plain substring, then as a regex
     * against the whole mimeType: "image/png" matches "image/" by containment and "image/.*" by
     * matches. An invalid pattern makes matches throw, which is swallowed so the next entry is
     * tried, and non-String entries throw ClassCastException when read.
     */
    public static boolean matchesAny(String mimeType, List list) {
        if (list.isEmpty()) {
            return false;
        }
        Iterator<String> it = ((List<String>) list).iterator();
        while (it.hasNext()) {
            String next = it.next();
            if (mimeType.contains(next)) {
                return true;
            }
            try {
                if (mimeType.matches(next)) {
                    return true;
                }
            } catch (Exception unused) {
            }
        }
        return false;
    }

    /**
     * A KClass is returned as is, a q_2 is resolved through its upper bounds, and any other
     * classifier throws m2_2. If no preferred bound is found, s_2.b0(upperBounds) supplies one,
     * and if that is null the result is Object's KClass.
     */
    public static final kotlin.reflect.KClass erasureOf(e_2 classifier) {
        Object obj;
        if (classifier instanceof kotlin.reflect.KClass) {
            return (kotlin.reflect.KClass) classifier;
        }
        if (!(classifier instanceof q_2)) {
            throw new m2_2("Cannot calculate JVM erasure for type: " + classifier);
        }
        List<p_2> upperBounds = ((q_2) classifier).getUpperBounds();
        Iterator<p_2> it = upperBounds.iterator();
        // Prefer the first bound whose class is neither an interface nor an annotation class
        while (true) {
            // Resetting obj on every pass means an exhausted iterator leaves it null, which sends
            // control to the fallback below; a break keeps the matching bound.
            obj = null;
            if (!it.hasNext()) {
                break;
            }
            obj = it.next();
            e_2 classifierData = ((p_2) obj).a();
            // A bound whose classifier is not an l1_2 becomes null here and is skipped, just like
            // interface and annotation classes.
            if (!(classifierData instanceof l1_2)) {
                classifierData = null;
            }
            l1_2 candidate = (l1_2) classifierData;
            if (candidate != null && candidate.U() != ia0.b_2.INTERFACE && candidate.U() != ia0.b_2.ANNOTATION_CLASS) {
                break;
            }
        }
        p_2 bound = (p_2) obj;
        if (bound == null) {
            bound = s_2.b0(upperBounds);
        }
        if (bound != null) {
            // erasureOfBound calls back into erasureOf when the bound's classifier is itself a
            // q_2, so nested bounds resolve recursively.
            return erasureOfBound(bound);
        }
        return Reflection.getOrCreateKotlinClass(Object.class);
    }

    /**
     * A bound whose a() returns null throws m2_2 naming the bound; otherwise its classifier goes
     * to erasureOf.
     */
    public static final kotlin.reflect.KClass erasureOfBound(p_2 type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        e_2 classifier = type.a();
        if (classifier == null) {
            throw new m2_2("Cannot calculate JVM erasure for type: " + type);
        }
        return erasureOf(classifier);
    }

    /**
     * The repository is looked up once on the first call and reused after that, and b() runs only
     * when a() reports true. Every Exception is swallowed, including the uninitialized-property
     * error below, so none reaches the caller.
     */
    public static final void initSharedSession() {
        try {
            if (sessionRepository == null) {
                sessionRepository = ej.e_2.c().b(nl.r_2.class).a();
            }
            q0_2 repository = sessionRepository;
            if (repository == null) {
                // Reached only when the lookup returned null; the throw lands in the catch below.
                Intrinsics.throwUninitializedPropertyAccessException("sharedSessionRepository");
                throw null;
            }
            if (repository.a()) {
                q0_2 current = sessionRepository;
                if (current != null) {
                    current.b();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedSessionRepository");
                    throw null;
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Reads 4096-byte chunks until read returns a negative count, so the result holds everything
     * up to end of stream; the stream is left open.
     */
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int bytesRead;
        while ((bytesRead = inputStream.read(buffer, 0, 4096)) >= 0) {
            byteArrayOutputStream.write(buffer, 0, bytesRead);
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Reads until i bytes are in bArr or the stream ends, and returns the count. With i = 10,
     * reads of 6 then 4 return 10, while end of stream after 6 returns 6. An i of zero or less
     * returns 0 without reading, and bArr needs room for i bytes.
     */
    public static int readFully(InputStream inputStream, byte[] bArr, int i) throws IOException {
        int i3 = 0;
        while (i3 < i) {
            int read = inputStream.read(bArr, i3, i - i3);
            if (read < 0) {
                break;
            }
            i3 += read;
        }
        return i3;
    }

    /**
     * Sorts the caller's list in place before joining. Every element gets a leading space, which
     * the final trim removes, so ["b", "a"] becomes "a b". The 16 chars per item only presize the
     * builder.
     */
    public static String joinSorted(List list) {
        Collections.sort(list);
        StringBuilder sb2 = new StringBuilder(list.size() * 16);
        for (int i = 0; i < list.size(); i++) {
            if (i < list.size()) {
                sb2.append(" ");
            }
            sb2.append((String) list.get(i));
        }
        return sb2.toString().trim();
    }

    /**
     * Shifts 0..4 up by one, so 2 gives 3; every other input, negatives included, gives 0.
     */
    public static int mapFlagCode(int i) {
        return switch (i) {
            case 0 -> 1;
            case 1 -> 2;
            case 2 -> 3;
            case 3 -> 4;
            case 4 -> 5;
            default -> 0;
        };
    }

    /**
     * Appends only when i is 1 and logSite differs from dr_2.a; it then writes a(), '.', b(), ':',
     * c() and returns true. Otherwise sb2 is untouched and false comes back.
     */
    public static boolean appendDescriptor(int i, dr_2 logSite, StringBuilder sb2) {
        if (i - 1 != 0 || logSite == dr_2.a) {
            return false;
        }
        sb2.append(logSite.a());
        sb2.append('.');
        sb2.append(logSite.b());
        sb2.append(':');
        sb2.append(logSite.c());
        return true;
    }

    /**
     * Each call builds a new io.sentry.logger.e_2 from both arguments; nothing is cached.
     */
    @Override
    public io.sentry.logger.b_2 a(w5_2 setsNotNullable, a4_2 onCompleteMessage) {
        return new io.sentry.logger.e_2(setsNotNullable, onCompleteMessage);
    }

    @Override
    public void b(tm.d_2 encoder) {
        StringBuilder str;
        StringBuilder sb2 = new StringBuilder();
        // A placeholder at index 0 reserves room for the length header, so data starts at index 1.
        sb2.append((char) 0);
        while (true) {
            boolean hasNext = encoder.b();
            str = encoder.e;
            if (!hasNext) {
                break;
            }
            sb2.append(encoder.a());
            encoder.f++;
            // The loop also stops, with encoder.g reset to 0, as soon as E returns something other
            // than 5 for the advanced position; otherwise it runs until encoder.b() is false.
            int nextMode = io.sentry.config.b_2.E(encoder.a, encoder.f, 5);
            if (nextMode != 5) {
                encoder.g = 0;
                break;
            }
        }
        // The placeholder is excluded; i below adds the length of str and one more for the header.
        int dataLength = sb2.length() - 1;
        int i = dataLength + str.length() + 1;
        encoder.c(i);
        boolean hasSpaceLeft = encoder.h.b - i > 0;
        // The header is written only when encoder.b() still holds or encoder.h.b exceeds i;
        // otherwise the placeholder stays char 0.
        if (encoder.b() || hasSpaceLeft) {
            // Lengths up to 249 fit in one char, and longer ones take two. For 300 that is (300 /
            // 250) + 249 = 250, then 300 % 250 = 50, moving the data to index 2. 1555 is the
            // largest accepted length and gives 255 and 55.
            if (dataLength <= 249) {
                sb2.setCharAt(0, (char) dataLength);
            } else {
                if (dataLength > 1555) {
                    throw new IllegalStateException("Message length not in valid ranges: " + dataLength);
                }
                sb2.setCharAt(0, (char) ((dataLength / 250) + 249));
                sb2.insert(1, (char) (dataLength % 250));
            }
        }
        // Each character is shifted by a value derived from the current codeword count, wrapped into 0..255
        int length = sb2.length();
        for (int i3 = 0; i3 < length; i3++) {
            char c = sb2.charAt(i3);
            // str.length() is reread for each character, so the shift follows any change in its
            // length. Length 9 gives (10 * 149) % 255 = 215, plus 1 is 216, so char 100 becomes
            // 316 and wraps to 60.
            int encoded = c + (((str.length() + 1) * 149) % 255) + 1;
            if (encoded > 255) {
                encoded -= 256;
            }
            encoder.d((char) encoded);
        }
    }

    /**
     * Copies fields a, c, f and g of the zzjh result into an nh_2 builder, the bytes in b only
     * when present, then each group's typed entries and strings. Every write to builder.b is
     * preceded by builder.i().
     */
    @Override
    public Object then(com.google.android.gms.tasks.Task task) {
        zzjh result = (zzjh) task.k();
        i2_2 builder = nh_2.D();
        String str = result.a;
        builder.i();
        ((nh_2) builder.b).E(str);
        String str2 = result.c;
        builder.i();
        ((nh_2) builder.b).G(str2);
        boolean booleanValue = result.f;
        builder.i();
        ((nh_2) builder.b).J(booleanValue);
        long j = result.g;
        builder.i();
        ((nh_2) builder.b).K(j);
        byte[] bArr = result.b;
        if (bArr != null) {
            fg.l1_2 bytesValue = fg.l1_2.zzj(bArr, 0, bArr.length);
            builder.i();
            ((nh_2) builder.b).F(bytesValue);
        }
        // Each entry becomes one ph_2 flag named by entry.a and typed by entry.g: 1 long from b, 2
        // boolean from c, 3 double from d, 4 String from e, 5 bytes from f. Any other code throws
        // IllegalArgumentException and abandons the whole conversion.
        for (zzjf group : result.d) {
            for (zzjo entry : group.b) {
                int i = entry.g;
                String str3 = entry.a;
                ph_2 flag = null;
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            if (i != 4) {
                                if (i == 5) {
                                    oh_2 flagBuilder = ph_2.D();
                                    flagBuilder.o(str3);
                                    if (i != 5) {
                                        throw new IllegalArgumentException("Not a bytes type");
                                    }
                                    // Preconditions.checkNotNull throws NullPointerException when
                                    // entry.f is null, so a bytes entry must carry data; the
                                    // String branch does the same with entry.e.
                                    byte[] bArr2 = Preconditions.checkNotNull(entry.f);
                                    fg.l1_2 unusedDefault = fg.l1_2.zza;
                                    fg.l1_2 entryBytes = fg.l1_2.zzj(bArr2, 0, bArr2.length);
                                    flagBuilder.i();
                                    ((ph_2) flagBuilder.b).K(entryBytes);
                                    flag = (ph_2) flagBuilder.l();
                                } else {
                                    int i3 = entry.g;
                                    // The added 24 is the length of "Unrecognized flag type: ", so
                                    // type 7 sizes the builder to exactly 25 chars.
                                    StringBuilder sb2 = new StringBuilder(String.valueOf(i3).length() + 24);
                                    sb2.append("Unrecognized flag type: ");
                                    sb2.append(i3);
                                    throw new IllegalArgumentException(sb2.toString());
                                }
                            } else {
                                oh_2 flagBuilder = ph_2.D();
                                flagBuilder.o(str3);
                                if (i != 4) {
                                    throw new IllegalArgumentException("Not a String type");
                                }
                                String str4 = Preconditions.checkNotNull(entry.e);
                                flagBuilder.i();
                                ((ph_2) flagBuilder.b).J(str4);
                                flag = (ph_2) flagBuilder.l();
                            }
                        } else {
                            oh_2 flagBuilder = ph_2.D();
                            flagBuilder.o(str3);
                            if (i != 3) {
                                throw new IllegalArgumentException("Not a double type");
                            }
                            double d = entry.d;
                            flagBuilder.i();
                            ((ph_2) flagBuilder.b).I(d);
                            flag = (ph_2) flagBuilder.l();
                        }
                    } else {
                        oh_2 flagBuilder = ph_2.D();
                        flagBuilder.o(str3);
                        if (i != 2) {
                            throw new IllegalArgumentException("Not a boolean type");
                        }
                        boolean boolValue = entry.c;
                        flagBuilder.i();
                        ((ph_2) flagBuilder.b).H(boolValue);
                        flag = (ph_2) flagBuilder.l();
                    }
                } else {
                    oh_2 flagBuilder = ph_2.D();
                    flagBuilder.o(str3);
                    if (i != 1) {
                        throw new IllegalArgumentException("Not a long type");
                    }
                    long j10 = entry.b;
                    flagBuilder.i();
                    ((ph_2) flagBuilder.b).G(j10);
                    flag = (ph_2) flagBuilder.l();
                }
                builder.i();
                ((nh_2) builder.b).H(flag);
            }
            // A group's strings are added after its flags, and a null array is skipped.
            String[] strArr = group.c;
            if (strArr != null) {
                for (String str5 : strArr) {
                    builder.i();
                    ((nh_2) builder.b).I(str5);
                }
            }
        }
        // builder.l() produces the finished nh_2 message returned to the task chain.
        return (nh_2) builder.l();
    }

    @Override
    public Object zza() {
        // Kind 11 narrows p() to int, kind 12 returns B() as is, and any other kind, TYPE_13
        // included, returns zzb() from fg.w5_2.
        switch (this.kind) {
            case 11:
                List list = og.i0_2.a;
                return (int) d5_2.b.get().p();
            case 12:
                List list2 = og.i0_2.a;
                return d5_2.b.get().B();
            default:
                List list3 = og.i0_2.a;
                return ((x5_2) fg.w5_2.b.a.get()).zzb();
        }
    }

    /**
     * Shared by every call to initSharedSession and stays null until the first lookup succeeds.
     */
    public static q0_2 sessionRepository;
    /**
     * Preset instances for zza(): 11 and 12 reach their own branches, while 13 takes the default.
     */
    public static final CommonUtils2 TYPE_11 = new CommonUtils2(11);
    public static final CommonUtils2 TYPE_12 = new CommonUtils2(12);
    public static final CommonUtils2 TYPE_13 = new CommonUtils2(13);

}
