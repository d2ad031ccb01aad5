/*
 * Packs several unrelated one-argument callbacks into one Function1 class. The constructor stores
 * a kind code and two captured values, and invoke switches on kind to cast those values and the
 * argument to the types that branch expects. Most branches forward to a listener or a static
 * helper. One keeps a running height in a shared float reference, and one builds a draw callback
 * from DispatchLambda. The largest resolves a typeface request: it picks fonts by weight and
 * style, loads them through a two-store cache, and starts an async load for fonts not yet cached.
 * The kind given at construction must match the types passed, or a cast fails when invoke runs.
 */
package app.lambda;

import android.graphics.Typeface;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.sqlite.SQLiteConnection;

import com.allevan.leapmobile.event.activity.ui.ActivitiesListAdapter;
import com.allevan.leapmobile.event.activity.ui.ActivityItem;
import com.dranotix.discoveryapi.utils.SingleLiveDataValue;
import com.dranotix.prepurchase.base.PrePurchaseBaseFragment;
import com.dranotix.prepurchase.viewmodel.PrePurchaseViewModel;
import com.dranotix.tickets.newarchitecture.mfa.ui.MfaActivityContractKt;
import com.dranotix.tickets.newarchitecture.mfa.ui.MfaResult;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;

import app.functions.u1_2;

import java.util.ArrayList;
import java.util.List;

import k2.f_2;
import k2.g_2;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineStart;

import n1.n9_2$a;

import n2.e1_2;
import n2.r0_2;

import androidx.compose.ui.text.font.FontWeight;
import v3.d0_2;
import v3.j_2;
import v3.k_2;
import v3.m0_2;
import v3.m_2;
import v3.n0_2;
import v3.n_2;
import v3.o;
import v3.p_2;
import v3.s_2;
import v3.t_2;
import v3.u_2;
import v3.v_2;
import v3.y_2;

import app.timeslot2.TimeSlotDaoImpl;

/**
 * Instances never change after construction. Kinds 0 to 6 each pick a case, and every other value
 * falls through to the database insert in the default branch.
 */
public final class CaptureLambda implements Function1 {
    /**
     * Selects the branch that invoke runs; it is read on every call and never reassigned.
     */
    public final int kind;
    /**
     * First captured value, cast inside invoke to whatever the chosen kind needs, such as an
     * adapter, a callback or a float reference.
     */
    public final Object first;
    /**
     * Second captured value, paired with first; in the default branch it is the list handed to the
     * insert adapter.
     */
    public final Object second;

    public CaptureLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Casts arg according to kind, so a value of the wrong type throws ClassCastException before
     * any work is done; branches that have no value to return give Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                ActivitiesListAdapter adapter = (ActivitiesListAdapter) first;
                ActivityItem.CardItem item = (ActivityItem.CardItem) second;
                // Only the clicked view is checked for null. The item handed to the adapter
                // callback is the one captured at construction, not anything read from the view.
                Intrinsics.checkNotNullParameter((View) arg, "it");
                adapter.callback.invoke(item);
                return Unit.INSTANCE;
            }

            case 1:
                // Both captured values are callbacks; all result handling happens in onMfaResult,
                // which receives them together with the result passed to invoke.
                return MfaActivityContractKt.onMfaResult((Function1) first, (Function1) second,
                        (MfaResult) arg);

            case 2:
                // Same forwarding shape as kind 1, but with two no-argument callbacks and an
                // activity result.
                return OrdersScreenKt.onExternalModuleResult((Function0) first, (Function0) second,
                        (ActivityResult) arg);

            case 3: {
                Ref.FloatRef currentHeight = (Ref.FloatRef) first;
                Function1 onHeightAvailable = (Function1) second;

                // Subtracts arg from the shared total and reports the new total. Because
                // currentHeight is a reference shared with whoever built this lambda, repeated
                // calls accumulate: 100 minus 20 reports 80, and a further 30 then reports 50.
                float aspectRatio = (Float) arg;
                currentHeight.element -= aspectRatio;
                onHeightAvailable.invoke(currentHeight.element);
                return Unit.INSTANCE;
            }

            case 4:
                // Forwards the fragment, the view model and the observed value to the static
                // handler, whose return value becomes the result of invoke.
                return PrePurchaseBaseFragment.handleDiscoveryState((PrePurchaseBaseFragment) first,
                        (PrePurchaseViewModel) second, (SingleLiveDataValue) arg);

            case 5: {
                e1_2 mergedStyle = (e1_2) first;
                n9_2$a callback = (n9_2$a) second;

                g_2 drawScope = (g_2) arg;
                // The style's a method receives drawScope.a.e(), the scope's layout direction and
                // the scope itself, and its result is the state the draw callback will use.
                r0_2 layoutState = mergedStyle.a(drawScope.a.e(), drawScope.a.getLayoutDirection(), drawScope);
                // Kind 7 of DispatchLambda draws layoutState using callback.a(). Capturing the
                // state here means it is computed once per call of this branch, not inside that
                // draw callback.
                DispatchLambda dispatchLambda = new DispatchLambda(7, layoutState, callback);
                f_2 result = new f_2(dispatchLambda);
                // The wrapped callback is handed to drawScope.b, and whatever that returns becomes
                // the result of invoke.
                return drawScope.b(result);
            }

            case 6: {
                p_2 typefaceResolver = (p_2) first;
                m0_2 typefaceRequest = (m0_2) second;
                // Typeface resolution. arg is the completion callback handed on to the async
                // loader, so it matters only when some chosen font still has to be loaded.
                Function1 onAsyncCompletion = (Function1) arg;

                v_2 fontListAdapter = typefaceResolver.d;
                v3.c_2 fontLoader = typefaceResolver.a;
                u1_2 createDefaultTypeface = typefaceResolver.f;

                // getClass() is called only for its side effect of throwing NullPointerException
                // when fontListAdapter is null.
                fontListAdapter.getClass();

                o family = typefaceRequest.a;
                Object typefaceResult;
                // Only a t_2 family goes through font matching and loading. Any other family
                // leaves typefaceResult null, and the platform lookup further down handles it.
                if (family instanceof t_2) {
                    List candidates = ((t_2) family).f;
                    FontWeight weight = typefaceRequest.b;
                    int style = typefaceRequest.c;

                    // Fonts matching both the requested weight and style
                    ArrayList matches = new ArrayList<>(candidates.size());
                    int count = candidates.size();
                    for (int i = 0; i < count; i++) {
                        Object element = candidates.get(i);
                        n_2 font = (n_2) element;
                        // Weight is compared with equals and style with ==. A single font matching
                        // both is enough to skip all of the weight fallback below.
                        if (Intrinsics.areEqual(font.a(), weight) && font.c() == style) {
                            matches.add(element);
                        }
                    }

                    // When nothing matches both, the style filter is tried alone. If no font has
                    // the requested style the full list is kept, so a weight can still be chosen
                    // from fonts of other styles.
                    if (matches.isEmpty()) {
                        ArrayList matchingStyle = new ArrayList<>(candidates.size());
                        int styleCount = candidates.size();
                        for (int i = 0; i < styleCount; i++) {
                            Object element = candidates.get(i);
                            if (((n_2) element).c() == style) {
                                matchingStyle.add(element);
                            }
                        }
                        if (!matchingStyle.isEmpty()) {
                            candidates = matchingStyle;
                        }

                        // Every fallback search compares against this numeric value taken from
                        // weight.a, not against the FontWeight objects themselves.
                        int targetWeightValue = weight.a;

                        // Narrow the candidates to the closest available weight
                        if (weight.compareTo(FontWeight.b) < 0) {
                            FontWeight nearestBelow = null;
                            FontWeight nearestAbove = null;
                            int fallbackCount = candidates.size();
                            for (int i = 0; i < fallbackCount; i++) {
                                FontWeight fontWeight = ((n_2) candidates.get(i)).a();
                                int fontWeightValue = fontWeight.a;
                                // Each search loop keeps the heaviest weight under the target and
                                // the lightest weight over it. A weight equal to the target sets
                                // both to it and stops the loop, so an exact weight beats every
                                // other weight. For a target of 300 with fonts at 100, 200 and
                                // 400, the loop ends with 200 below and 400 above.
                                if (Intrinsics.compare(fontWeightValue, targetWeightValue) < 0) {
                                    if (nearestBelow == null || Intrinsics.compare(fontWeightValue, nearestBelow.a) > 0) {
                                        nearestBelow = fontWeight;
                                    }
                                } else {
                                    if (Intrinsics.compare(fontWeightValue, targetWeightValue) <= 0) {
                                        nearestBelow = fontWeight;
                                        nearestAbove = nearestBelow;
                                        break;
                                    }
                                    if (nearestAbove == null || Intrinsics.compare(fontWeightValue, nearestAbove.a) < 0) {
                                        nearestAbove = fontWeight;
                                    }
                                }
                            }
                            // Below FontWeight.b the lighter side wins. The closest lighter weight is
                            // used, and the closest heavier one only when nothing is lighter. With
                            // fonts at 200 and 500 and a target between them, this branch keeps
                            // the 200 fonts.
                            if (nearestBelow == null) {
                                nearestBelow = nearestAbove;
                            }

                            // Keeps every candidate whose weight equals the chosen one, so several
                            // fonts sharing that weight stay in candidate order. If candidates was
                            // empty, the chosen weight stays null and matches stays empty.
                            matches = new ArrayList<>(candidates.size());
                            int filterCount = candidates.size();
                            for (int i = 0; i < filterCount; i++) {
                                Object element = candidates.get(i);
                                if (Intrinsics.areEqual(((n_2) element).a(), nearestBelow)) {
                                    matches.add(element);
                                }
                            }
                        } else {
                            FontWeight upperBound = FontWeight.c;
                            // Targets above FontWeight.c run the same search with the opposite
                            // preference. Targets from FontWeight.b to FontWeight.c inclusive go
                            // to the last branch.
                            if (weight.compareTo(upperBound) > 0) {
                                FontWeight nearestBelow = null;
                                FontWeight nearestAbove = null;
                                int fallbackCount = candidates.size();
                                for (int i = 0; i < fallbackCount; i++) {
                                    FontWeight fontWeight = ((n_2) candidates.get(i)).a();
                                    int fontWeightValue = fontWeight.a;
                                    if (Intrinsics.compare(fontWeightValue, targetWeightValue) < 0) {
                                        if (nearestBelow == null || Intrinsics.compare(fontWeightValue, nearestBelow.a) > 0) {
                                            nearestBelow = fontWeight;
                                        }
                                    } else {
                                        if (Intrinsics.compare(fontWeightValue, targetWeightValue) <= 0) {
                                            nearestBelow = fontWeight;
                                            nearestAbove = nearestBelow;
                                            break;
                                        }
                                        if (nearestAbove == null || Intrinsics.compare(fontWeightValue, nearestAbove.a) < 0) {
                                            nearestAbove = fontWeight;
                                        }
                                    }
                                }
                                // Above FontWeight.c the preference flips. The closest heavier weight
                                // wins, and the closest lighter one is used only when nothing is
                                // heavier.
                                if (nearestAbove != null) {
                                    nearestBelow = nearestAbove;
                                }

                                // With fonts at 300 and 900 and a target of 700, this keeps the
                                // 900 fonts; with only the 300 fonts present, it keeps those.
                                matches = new ArrayList<>(candidates.size());
                                int filterCount = candidates.size();
                                for (int i = 0; i < filterCount; i++) {
                                    Object element = candidates.get(i);
                                    if (Intrinsics.areEqual(((n_2) element).a(), nearestBelow)) {
                                        matches.add(element);
                                    }
                                }
                            } else {
                                // Middle range, from FontWeight.b up to FontWeight.c. The search
                                // is limited as the comment inside the loop describes, and the
                                // heavier side wins as in the branch above.
                                FontWeight nearestBelow = null;
                                FontWeight nearestAbove = null;
                                int fallbackCount = candidates.size();
                                for (int i = 0; i < fallbackCount; i++) {
                                    FontWeight fontWeight = ((n_2) candidates.get(i)).a();
                                    // This first pass ignores weights above FontWeight.c. Among the rest
                                    // it prefers the closest weight between the target and FontWeight.c,
                                    // then the closest lighter one.
                                    if (Intrinsics.compare(fontWeight.a, upperBound.a) <= 0) {
                                        int fontWeightValue = fontWeight.a;
                                        if (Intrinsics.compare(fontWeightValue, targetWeightValue) < 0) {
                                            if (nearestBelow == null || Intrinsics.compare(fontWeightValue, nearestBelow.a) > 0) {
                                                nearestBelow = fontWeight;
                                            }
                                        } else {
                                            if (Intrinsics.compare(fontWeightValue, targetWeightValue) <= 0) {
                                                nearestBelow = fontWeight;
                                                nearestAbove = nearestBelow;
                                                break;
                                            }
                                            if (nearestAbove == null || Intrinsics.compare(fontWeightValue, nearestAbove.a) < 0) {
                                                nearestAbove = fontWeight;
                                            }
                                        }
                                    }
                                }
                                // A candidate between the target and FontWeight.c beats one below
                                // the target; the lighter choice stays only when nothing lies in
                                // that range.
                                if (nearestAbove != null) {
                                    nearestBelow = nearestAbove;
                                }

                                matches = new ArrayList<>(candidates.size());
                                int filterCount = candidates.size();
                                for (int i = 0; i < filterCount; i++) {
                                    Object element = candidates.get(i);
                                    if (Intrinsics.areEqual(((n_2) element).a(), nearestBelow)) {
                                        matches.add(element);
                                    }
                                }

                                // This is empty only when no candidate weighs at most FontWeight.c, or
                                // there are no candidates at all. The retry then looks at weights
                                // of FontWeight.c and above, again preferring the closest heavier one.
                                if (matches.isEmpty()) {
                                    FontWeight lowerLimit = FontWeight.c;
                                    FontWeight retryBelow = null;
                                    FontWeight retryAbove = null;
                                    int retryCount = candidates.size();
                                    for (int i = 0; i < retryCount; i++) {
                                        FontWeight fontWeight = ((n_2) candidates.get(i)).a();
                                        if (lowerLimit == null || Intrinsics.compare(fontWeight.a, lowerLimit.a) >= 0) {
                                            int fontWeightValue = fontWeight.a;
                                            if (Intrinsics.compare(fontWeightValue, targetWeightValue) < 0) {
                                                if (retryBelow == null || Intrinsics.compare(fontWeightValue, retryBelow.a) > 0) {
                                                    retryBelow = fontWeight;
                                                }
                                            } else {
                                                if (Intrinsics.compare(fontWeightValue, targetWeightValue) <= 0) {
                                                    retryBelow = fontWeight;
                                                    retryAbove = retryBelow;
                                                    break;
                                                }
                                                if (retryAbove == null || Intrinsics.compare(fontWeightValue, retryAbove.a) < 0) {
                                                    retryAbove = fontWeight;
                                                }
                                            }
                                        }
                                    }
                                    if (retryAbove != null) {
                                        retryBelow = retryAbove;
                                    }

                                    matches = new ArrayList<>(candidates.size());
                                    int retryFilterCount = candidates.size();
                                    for (int i = 0; i < retryFilterCount; i++) {
                                        Object element = candidates.get(i);
                                        if (Intrinsics.areEqual(((n_2) element).a(), retryBelow)) {
                                            matches.add(element);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // From here on, matches holds the chosen fonts in candidate order. An empty
                    // list goes straight to the default typeface in the loop below.
                    k_2 storage = fontListAdapter.a;
                    int matchCount = matches.size();
                    List pendingFonts = null;
                    int i = 0;
                    // Walks matches in order and stops at the first font that yields a typeface,
                    // or after the last one. Every path that reaches the Pair handling breaks out,
                    // so the loop never goes round again after building loadResult.
                    while (true) {
                        Pair loadResult;
                        if (i < matchCount) {
                            n_2 font = (n_2) matches.get(i);
                            int fontType = font.b();
                            // The value of b() selects how a font is loaded. 0 loads at once and
                            // falls back to the default typeface. 1 loads at once and skips the
                            // font on failure. 2 is only read from the cache now and is otherwise
                            // queued for the async loader. Any other value throws.
                            if (fontType != 0) {
                                if (fontType == 1) {
                                    s_2 storageLock = storage.c;
                                    Object loaded;
                                    // The labelled block lets a cache hit jump past the load. The
                                    // two stores in storage are checked in turn while holding
                                    // storage.c, and a hit is used without calling the loader,
                                    // even when its stored value is null.
                                    cached: {
                                        synchronized (storageLock) {
                                            fontLoader.getClass();
                                            k_2.b_2 cacheKey = new k_2.b_2(font, null);
                                            k_2.a_2 cachedResult = storage.a.c(cacheKey);
                                            if (cachedResult == null) {
                                                cachedResult = storage.b.d(cacheKey);
                                            }
                                            if (cachedResult != null) {
                                                loaded = cachedResult.a;
                                                break cached;
                                            }
                                        }
                                        // Any Throwable from the loader becomes a failed Result
                                        // and then null, so a font that cannot be loaded is
                                        // skipped instead of ending resolution.
                                        try {
                                            loaded = Result.constructor_impl(fontLoader.b(font));
                                        } catch (Throwable runtimeFailure) {
                                            loaded = Result.constructor_impl(ResultKt.createFailure(runtimeFailure));
                                        }
                                        if (Result.isFailure_impl(loaded)) {
                                            loaded = null;
                                        }
                                        // The outcome is handed to k_2.a even when it is null, so
                                        // failed loads reach it as well as successful ones.
                                        k_2.a(storage, font, fontLoader, loaded);
                                    }
                                    // A null here, from a failed load or a cached null, moves on
                                    // to the next matched font.
                                    if (loaded == null) {
                                        i++;
                                        continue;
                                    }
                                    // y_2.a receives request field d, the loaded value, the font,
                                    // and the requested weight and style; its return value is the
                                    // typeface for this font.
                                    Object synthesized = y_2.a(typefaceRequest.d, loaded, font, typefaceRequest.b, typefaceRequest.c);
                                    loadResult = new Pair<>(pendingFonts, synthesized);
                                } else {
                                    // Only 0, 1 and 2 are handled; any other value stops
                                    // resolution with an exception naming the font.
                                    if (fontType != 2) {
                                        String msg = "Unknown font type " + font;
                                        throw new IllegalStateException(msg);
                                    }
                                    storage.getClass();
                                    fontLoader.getClass();
                                    k_2.b_2 cacheKey = new k_2.b_2(font, null);
                                    k_2.a_2 found;
                                    // Same two-store lookup as the other modes, but a miss never
                                    // triggers a load here.
                                    synchronized (storage.c) {
                                        found = storage.a.c(cacheKey);
                                        if (found == null) {
                                            found = storage.b.d(cacheKey);
                                        }
                                    }
                                    if (found == null) {
                                        // Not cached yet: load it asynchronously later
                                        if (pendingFonts == null) {
                                            // The first pending font creates the list through
                                            // dg.g_2.s and later ones are added to it, so
                                            // pendingFonts keeps the order of matches.
                                            pendingFonts = dg.g_2.s(new n_2[]{font});
                                        } else {
                                            pendingFonts.add(font);
                                        }
                                        i++;
                                        continue;
                                    }
                                    Object liveFound = found.a;
                                    // A cached null is skipped without being queued.
                                    if (liveFound == null) {
                                        i++;
                                        continue;
                                    }
                                    Object synthesized = y_2.a(typefaceRequest.d, liveFound, font, typefaceRequest.b, typefaceRequest.c);
                                    loadResult = new Pair<>(pendingFonts, synthesized);
                                }
                            } else {
                                s_2 storageLock = storage.c;
                                Object loaded;
                                cached: {
                                    synchronized (storageLock) {
                                        fontLoader.getClass();
                                        k_2.b_2 cacheKey = new k_2.b_2(font, null);
                                        k_2.a_2 cachedResult = storage.a.c(cacheKey);
                                        if (cachedResult == null) {
                                            cachedResult = storage.b.d(cacheKey);
                                        }
                                        if (cachedResult != null) {
                                            loaded = cachedResult.a;
                                            break cached;
                                        }
                                    }
                                    try {
                                        loaded = fontLoader.b(font);
                                    } catch (Exception e) {
                                        // Only Exception is caught. The default typeface for the
                                        // request is then what gets passed to k_2.a and used.
                                        loaded = createDefaultTypeface.invoke(typefaceRequest);
                                    }
                                    k_2.a(storage, font, fontLoader, loaded);
                                }
                                // A cached null in this mode still yields a typeface, because null
                                // falls back to the default. So the loop always stops at the first
                                // font of this mode it reaches.
                                Object resolved = loaded == null ? createDefaultTypeface.invoke(typefaceRequest) : loaded;
                                Object synthesized = y_2.a(typefaceRequest.d, resolved, font, typefaceRequest.b, typefaceRequest.c);
                                loadResult = new Pair<>(pendingFonts, synthesized);
                            }
                        } else {
                            // Reached when every match was skipped or queued, or when there were
                            // none. The default typeface becomes the result, still paired with any
                            // queued fonts.
                            Object rescuedValue = createDefaultTypeface.invoke(typefaceRequest);
                            loadResult = new Pair<>(pendingFonts, rescuedValue);
                        }

                        List remainingFonts = (List) loadResult.component1();
                        Object typeface = loadResult.component2();
                        // With no queued fonts the typeface is final and is returned wrapped
                        // together with true.
                        if (remainingFonts == null) {
                            typefaceResult = new n0_2.b_2(typeface, true);
                            break;
                        }

                        k_2 repository = fontListAdapter.a;
                        // The queued fonts, the typeface found so far, the request, the storage,
                        // the completion callback and the loader all go to j_2. With UNDISPATCHED,
                        // the coroutine starts running on the current thread until its first
                        // suspension, before launch returns.
                        j_2 asyncLoader = new j_2(remainingFonts, typeface, typefaceRequest, repository, onAsyncCompletion, fontLoader);
                        kotlinx.coroutines.BuildersKt.launch$default(fontListAdapter.b, null, CoroutineStart.UNDISPATCHED, new u_2(asyncLoader, null), 1, null);
                        typefaceResult = new n0_2.a_2(asyncLoader);
                        break;
                    }
                } else {
                    // Families other than t_2 come here and are resolved by the platform lookup
                    // below.
                    typefaceResult = null;
                }

                if (typefaceResult == null) {
                    com.lansano.otpublishers.headless.Internal.Helper.v_2 platformTypefaces = typefaceResolver.e.a;
                    o platformFamily = typefaceRequest.a;
                    int style = typefaceRequest.c;
                    FontWeight weight = typefaceRequest.b;
                    n0_2.b_2 platformResult;
                    resolved: {
                        Typeface plainTypeface;
                        // A null or m_2 family asks the static H helper for a typeface with no
                        // family argument, and a d0_2 family passes its f field instead. An e0_2
                        // family supplies its own Typeface, and any other family type gives no
                        // result.
                        if (platformFamily != null && !(platformFamily instanceof m_2)) {
                            if (platformFamily instanceof d0_2) {
                                plainTypeface = com.lansano.otpublishers.headless.Internal.Helper.v_2.H(
                                        ((d0_2) platformFamily).f, weight, style);
                            } else {
                                if (!(platformFamily instanceof v3.e0_2)) {
                                    platformResult = null;
                                    break resolved;
                                }
                                plainTypeface = (Typeface) ((v3.e0_2) platformFamily).f.a;
                            }
                        } else {
                            plainTypeface = com.lansano.otpublishers.headless.Internal.Helper.v_2.H(null, weight, style);
                        }
                        platformResult = new n0_2.b_2(plainTypeface, true);
                    }
                    // Reaching this point with no result means neither path recognised the family
                    // type.
                    if (platformResult == null) {
                        throw new IllegalStateException("Could not load font");
                    }
                    typefaceResult = platformResult;
                }

                return typefaceResult;
            }

            default: {
                TimeSlotDaoImpl dao = (TimeSlotDaoImpl) first;
                ArrayList arg1 = (ArrayList) second;

                SQLiteConnection connection = (SQLiteConnection) arg;
                // Every kind other than 0 to 6 ends up here. The null check names the parameter
                // _connection in its message.
                Intrinsics.checkNotNullParameter(connection, "_connection");

                // The insert uses the connection supplied at call time and the list captured at
                // construction.
                dao.insertAdapter.insert(connection, arg1);

                return Unit.INSTANCE;
            }
        }
    }
}
