/*
 * Bundles several unrelated callback interfaces into one final class whose int type is read only
 * by then(), where 15 selects handling of a finished report-enqueue task and any other value
 * returns 403. The other overrides ignore type: they cast and forward their argument, build a
 * fresh result, or do nothing beyond casting and, in invoke, a null check. Static helpers
 * alongside them build strings, write a boolean to a Parcel and produce an exception for throw
 * sites, and none of them touch instance state.
 */
package app.callbacks2;

import android.animation.ValueAnimator;
import android.os.Parcel;
import android.view.View;

import media.player.PlaybackEventListener;
import anim.ViewAnimations;
import app.editor.MeasurePolicy;
import app.editor.MeasureResult;
import app.editor.MeasureScope;
import app.editor.ReflectionHelper;
import app.util3.StateHolder;
import base.UnreachableException;
import checks.Preconditions;
import extractor.Extractor;
import extractor.ExtractorsFactory;
import flags.FlagSet;
import formats.DefaultExtractor;
import http.Response;
import lang.Intrinsics;
import logging.Logger;
import naming.ClassNames;
import kotlin.reflect.KClass;
import reports.QueuedReport;
import tasks.Continuation;
import tasks.Task;

import io.sentry.android.core.d1_2;

import java.io.File;
import java.util.LinkedHashMap;

public final class MultiFunctionCallback implements MeasurePolicy,
        io.sentry.util.network.c_2.b_2,
        ExtractorsFactory,
        StateHolder.IterationFinishedEvent,
        StateHolder.Event,
        ViewAnimations.UpdateListener,
        io.sentry.util.g_2.a_2,
        Continuation {
    /**
     * Set once by each constructor; the EventTime constructor always fixes it at 8.
     */
    public final int type;

    public MultiFunctionCallback(int type) {
        this.type = type;
    }

    /**
     * Adds offset to the double's hash before multiplying, with int overflow wrapping; for example
     * value 0.0 hashes to 0, so offset 5 and multiplier 31 give 155.
     */
    public static int hashWithDouble(double value, int offset, int multiplier) {
        return (Double.hashCode(value) + offset) * multiplier;
    }

    /**
     * The prefix comes first even though it is the second argument: concat(7, "id=") returns
     * "id=7"; a null value appends "null", while a null prefix throws from the StringBuilder
     * constructor.
     */
    public static String concat(Object value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * Appends to the caller's builder, so the returned string also holds whatever the builder
     * already contained, and the builder keeps the added text afterwards.
     */
    public static String appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    /**
     * Returns the builder rather than a string so the caller can keep appending; builderWith(3,
     * "[", "]") holds "[3]".
     */
    public static StringBuilder builderWith(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /**
     * Returns the exception so a call site can write throw failure(msg); it is only created if
     * Preconditions.fail returns instead of throwing.
     */
    public static UnreachableException failure(String message) {
        Preconditions.fail(message);
        return new UnreachableException();
    }

    /**
     * Writes two ints, the header then 1 for true or 0 for false; a null value throws
     * NullPointerException on unboxing before the second write.
     */
    public static void writeBoolean(Parcel parcel, int header, Boolean value) {
        parcel.writeInt(header);
        parcel.writeInt(value.booleanValue() ? 1 : 0);
    }

    /**
     * The flag goes between second and third, not after them: ("a=", "x", ";", sb, true) appends
     * "a=xtrue;".
     */
    public static void appendFlag(String first, String second, String third, StringBuilder builder, boolean flag) {
        builder.append(first);
        builder.append(second);
        builder.append(flag);
        builder.append(third);
    }

    public static void appendClassName(KClass kClass, StringBuilder builder, char separator) {
        builder.append(ClassNames.nameOf(kClass));
        builder.append(separator);
    }

    @Override
    public final LinkedHashMap a(Object obj) {
        // Casting null succeeds, so the named null check that follows is what rejects a missing
        // response; any other type fails the cast with ClassCastException.
        Response resp = (Response) obj;
        Intrinsics.checkNotNull(resp, "resp");
        return io.sentry.okhttp.h_2.d(resp.headers);
    }

    @Override
    public final void onUpdate(ValueAnimator valueAnimator, View view) {
        // Assumes the animator yields Float values; any other animated type throws
        // ClassCastException at this cast.
        view.setTranslationY(((Float)valueAnimator.getAnimatedValue()).floatValue());
    }

    @Override
    public final MeasureResult measure(MeasureScope scope) {
        return ReflectionHelper.layout(scope, MeasurePolicy.Defaults.EmptyBlock.INSTANCE);
    }

    @Override
    public final Extractor[] createExtractors() {
        // Each call allocates a new array and extractor, so callers never share an instance.
        return new Extractor[]{new DefaultExtractor()};
    }
    // Builds a 16-char id from 8 random bytes
    @Override
    public final Object g() {
        io.sentry.util.l_2 random = io.sentry.util.m_2.a();
        byte[] data = new byte[8];
        random.nextBytes(data);
        // Keeps the low four bits of byte 6 and forces the high four to 0100; for example 0xAB
        // becomes 0x4B.
        data[6] = (byte)((data[6] & 0xf) | 0x40);

        long value = 0;
        // Packs the bytes big-endian, byte 0 ending in the top eight bits; the & 0xff stops a
        // negative byte such as -1 sign-extending to all ones and wiping the bits already shifted
        // in.
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (data[i] & 0xff);
        }

        char[] uuidChars = new char[16];
        io.sentry.util.r_2.a(uuidChars, value);
        return new String(uuidChars);
    }

    @Override
    public final void onIterationFinished(Object obj, FlagSet flags) {
        // The cast is the only effect: a non-listener argument throws ClassCastException.
        PlaybackEventListener listener = (PlaybackEventListener)obj;
    }

    /**
     * The cast rejects other types and getClass() throws NullPointerException for null; nothing
     * else happens.
     */
    @Override
    public final void invoke(Object obj) {
        ((PlaybackEventListener)obj).getClass();
    }

    @Override
    public final Object then(Task task) {
        switch(type) {
            case 15: {
                boolean success;
                String description;
                // Deleting the file is attempted only after success, and a failed delete is logged
                // as a warning without changing the true result.
                if(task.isSuccessful()) {
                    QueuedReport report = (QueuedReport)task.getResult();
                    Logger.INSTANCE.debug("Crashlytics report successfully enqueued to DataTransport: " + report.getId());
                    File file = report.getFile();
                    if(file.delete()) {
                        description = "Deleted report file: " + file.getPath();
                        Logger.INSTANCE.debug(description);
                    }
                    else {
                        description = "Crashlytics could not delete report file: " + file.getPath();
                        Logger.INSTANCE.warn(description, null);
                    }
                    success = true;
                }
                else {
                    String description2 = "Crashlytics report could not be enqueued to DataTransport";
                    d1_2.g("FirebaseCrashlytics", description2, task.getException());
                    success = false;
                }
                // The boolean is boxed to Boolean because then returns Object.
                return success;
            }
            default:
                // Every type other than 15, including 8 from the EventTime constructor, returns
                // the boxed integer 403 without touching the task.
                return 403;
        }
    }

    public MultiFunctionCallback(Object owner, int type) {
        this.type = type;
    }

    public MultiFunctionCallback(PlaybackEventListener.EventTime eventTime, int kind) {
        this.type = 8;
    }
}
