/*
 * Bundles static string and builder helpers with one instance type that acts as several unrelated
 * single-method callbacks: a scope callback, a future resolver, a listener event, a component
 * factory, a lazy evaluator and a codec score provider. Only invoke reads the kind field; the
 * other callback methods behave the same whatever kind holds. The string helpers append in the
 * order of their bodies, not of their parameter lists.
 */
package app.compat;

import analytics.AnalyticsListener;

import android.content.SharedPreferences;

import androidx.compose.runtime.Composer;
import androidx.fragment.app.Fragment;

import app.text.spans.PreconditionsKt;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

import components.ComponentContainer;
import components.ComponentFactory;

import futures.CallbackToFutureAdapter;

import io.sentry.protocol.SentryId;
import io.sentry.util.LazyEvaluator;

import java.util.List;

import jvm.Intrinsics;
import jvm.ReflectionFactory;

import mediacodec.MediaCodecInfo;
import mediacodec.MediaCodecUtil;

import mediacommon.Player;

import mediautil.ListenerSet;
import mediautil.Util;

import sentry.IScope;
import sentry.ScopeCallback;
import sentry.SentryDefaults;

import snapshot.NodeUpdater;

import stdlib.KotlinNothingValueException;

import uinode.UiNode;

/** Shared callback implementations and string helpers; {@code kind} selects the listener event. */
public final class MultiCallbacks implements ScopeCallback, CallbackToFutureAdapter.Resolver,
        ListenerSet.Event, ComponentFactory, LazyEvaluator.Evaluator, MediaCodecUtil.ScoreProvider {
    /**
     * Picks the branch in invoke: 8 reports a rendered first frame and any other value takes the
     * default branch.
     */
    public final int kind;

    /**
     * Adds the float's bit-based hash to the seed before multiplying, and int overflow wraps; for
     * value 0.0f, seed 5 and multiplier 31 the result is (0 + 5) * 31 = 155, while -0.0f hashes
     * differently from 0.0f.
     */
    public static int hashCombine(int seed, float value, int multiplier) {
        return (Float.hashCode(value) + seed) * multiplier;
    }

    /**
     * The number goes after the text, so appendLong(5, "id=") returns "id=5".
     */
    public static String appendLong(long value, String text) {
        return new StringBuilder(text).append(value).toString();
    }

    public static String appendClassName(ReflectionFactory reflector, Class type, StringBuilder builder) {
        builder.append(reflector.getOrCreateKotlinClass(type));
        return builder.toString();
    }

    /**
     * Mutates the caller's builder and returns all of its text, not just the part added here.
     */
    public static String appendClassNameWith(Class type, StringBuilder builder, String suffix) {
        builder.append(type.getName());
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendLongWith(String text, long value, String suffix) {
        return new StringBuilder(text).append(value).append(suffix).toString();
    }

    public static String appendFragment(String text, Fragment fragment, String suffix) {
        return new StringBuilder(text).append(fragment).append(suffix).toString();
    }

    public static StringBuilder concatFive(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * The message goes to failArgument first; the new exception is returned only if that call
     * returns normally.
     */
    public static KotlinNothingValueException newCheckedInstance(String msg) {
        PreconditionsKt.failArgument(msg);
        return new KotlinNothingValueException();
    }

    public static void applyComposable(int i, Composer composer, UiNode.Companion.KeyHashSetter lambda, Composer composer2, UiNode.Companion.NodeSetter lambda2) {
        NodeUpdater.updateInt(composer, i, lambda);
        NodeUpdater.update(composer2, lambda2);
    }

    public static void putBooleanPreference(SharedPreferences SP, String str, boolean z) {
        // apply() updates the in-memory preferences at once and writes to disk in the background
        // without reporting a failure, unlike commit().
        SP.edit().putBoolean(str, z).apply();
    }

    public static void logMessage(String msg, String str, String str2) {
        OTLogger.h(str2, new StringBuilder(msg).append(str).toString());
    }

    /**
     * The list's toString form lands between str2 and str3.
     */
    public static void appendList(String str, String str2, String str3, StringBuilder builder, List list) {
        builder.append(str);
        builder.append(str2);
        builder.append(list);
        builder.append(str3);
    }

    public static void appendStrings(StringBuilder builder, String str, String str2, String str3) {
        builder.append(str);
        builder.append(str2);
        builder.append(str3);
    }

    public MultiCallbacks(int i) {
        this.kind = i;
    }

    @Override
    public int getScore(Object obj) {
        // Names with either of the two checked prefixes score 1 and rank first; below SDK 26 the
        // one exact decoder name scores -1, and every other codec, or that decoder from SDK 26 on,
        // scores 0.
        MediaCodecInfo info = (MediaCodecInfo) obj;
        String str = info.name;
        if (!str.startsWith("OMX.google") && !str.startsWith("c2.android")) {
            if (Util.SDK_INT >= 26 || !str.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
                return 0;
            }
            return -1;
        }

        return 1;
    }

    @Override
    public void run(IScope it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.setReplayId(SentryId.EMPTY_ID);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Fails the future at once with the IllegalStateException; the returned string only labels
        // the future.
        completer.setException(new IllegalStateException("Expedited WorkRequests require a ListenableWorker to provide an implementation for`getForegroundInfoAsync()`"));
        return "default failing getForegroundInfoAsync";
    }

    @Override
    public Object create(ComponentContainer container) {
        return FirebaseSessionsRegistrar.a(container);
    }

    @Override
    public Object evaluate() {
        return SentryDefaults.create();
    }

    @Override
    public void invoke(Object obj) {
        // Kind 8 casts to Player.Listener and reports the first frame; any other kind casts to
        // AnalyticsListener and calls only getClass, which throws on null and otherwise has no
        // effect.
        switch (this.kind) {
            case 8:
                ((Player.Listener) obj).onRenderedFirstFrame();
                return;
            default:
                ((AnalyticsListener) obj).getClass();
                return;
        }
    }

    public MultiCallbacks(AnalyticsListener.EventTime eventTime, boolean z) {
        // Both arguments are ignored; kind is always 9, so invoke takes its default branch.
        this.kind = 9;
    }
}
