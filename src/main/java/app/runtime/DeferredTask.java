/*
 * Runnable that runs one of two deferred jobs, chosen by taskType. Type 0 resolves a RequestTask.
 * Depending on the current feature flags, it either sends a LookupRequest built from the spec's
 * int pair, its name and an optional extra, or fetches by name alone. It then hands the resulting
 * future to aj.x_2.l1 together with ApiStatusException, an ErrorCodeFilter and the runtime
 * executor. Any other type handles a stored referrer: it logs an event bundle, either a fixed one
 * or one built from the stored referrer URL, then clears the stored values.
 */
package app.runtime;

import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import app.ui.ThrowableUtils;

public final class DeferredTask implements Runnable {
    public final int taskType;
    public final Object target;

    public DeferredTask(Object obj, int i) {
        this.taskType = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                RequestTask requestTask = (RequestTask) this.target;
                RequestSpec spec = requestTask.spec();
                String name = spec.name;
                RuntimeComponent runtime = requestTask.runtime;
                ui.s_2 resolverProvider = runtime.resolverProvider;
                // The flags are read once per run, so both the branch taken and the includeExtra
                // choice come from the same snapshot.
                FeatureFlags flags = runtime.flagSource.current();
                boolean includeExtra = flags.includeExtra;
                aj.a_2.a_3 future;
                // With useRequest set, the request is skipped only when the name is null or empty
                // and no extra is asked for. Otherwise it always carries the pair, carries the
                // name when present, and carries the extra when includeExtra is set.
                if (flags.useRequest) {
                    if (ThrowableUtils.isNullOrEmpty(name) && !includeExtra) {
                        aj.a0_2 immediate = aj.a0_2.b;
                        return;
                    }
                    MessageBuilderBase requestBuilder = LookupRequest.newBuilder();
                    IntPair pair = spec.pair;
                    int first = pair.first;
                    // The two ints are copied into a separate IntPairMessage, which is built
                    // before being set on the request.
                    MessageBuilderBase pairBuilder = IntPairMessage.newBuilder();
                    pairBuilder.ensureMutable();
                    ((IntPairMessage) pairBuilder.message).setFirst(first);
                    int second = pair.second;
                    pairBuilder.ensureMutable();
                    ((IntPairMessage) pairBuilder.message).setSecond(second);
                    IntPairMessage pairMessage = (IntPairMessage) pairBuilder.build();
                    requestBuilder.ensureMutable();
                    ((LookupRequest) requestBuilder.message).setPair(pairMessage);
                    if (!ThrowableUtils.isNullOrEmpty(name)) {
                        requestBuilder.ensureMutable();
                        ((LookupRequest) requestBuilder.message).setName(name);
                    }
                    if (includeExtra) {
                        String extra = requestTask.extra;
                        requestBuilder.ensureMutable();
                        ((LookupRequest) requestBuilder.message).setExtra(extra);
                    }
                    future = ((TaskResolver) resolverProvider.get()).fetchByRequest((LookupRequest) requestBuilder.build());
                } else {
                    // Without useRequest the name is the only lookup key, so a null or empty name
                    // skips the fetch.
                    if (ThrowableUtils.isNullOrEmpty(name)) {
                        aj.a0_2 immediate = aj.a0_2.b;
                        return;
                    }
                    future = ((TaskResolver) resolverProvider.get()).fetchByName(name);
                }
                // The task returns right after handing the future on and does not wait for its
                // result.
                aj.x_2.l1(future, ApiStatusException.class, new ErrorCodeFilter(requestTask), runtime.executor());
                return;
            default:
                og.a8_2 referrer = ((og.w4) this.target).q;
                og.k2_2 services = referrer.a;
                og.g2_2 scheduler = services.g;
                og.w4 events = services.m;
                og.s1_2 prefs = services.e;
                og.k2_2.m(scheduler);
                scheduler.h();
                // Nothing happens unless referrer.c() is true. When it is, both branches end by
                // resetting the stored value in prefs.x to 0.
                if (referrer.c()) {
                    if (referrer.b()) {
                        og.k2_2.k(prefs);
                        // In this branch the stored referrer is cleared first, and a fixed bundle
                        // with source and medium set to "(not set)" is logged.
                        prefs.w.b(null);
                        Bundle bundle = new Bundle();
                        bundle.putString("source", "(not set)");
                        bundle.putString("medium", "(not set)");
                        bundle.putString("", "intent");
                        bundle.putLong("", 1L);
                        og.k2_2.l(events);
                        events.o(bundle, "auto", "");
                    } else {
                        og.k2_2.k(prefs);
                        og.r1_2 storedReferrer = prefs.w;
                        String referrerUrl = storedReferrer.a();
                        if (TextUtils.isEmpty(referrerUrl)) {
                            og.e1_2 log = services.f;
                            og.k2_2.m(log);
                            log.g.a("Cache still valid but referrer not found");
                        } else {
                            // Integer division truncates the stored milliseconds to whole hours.
                            // For example, 7,500,000 ms gives 2.
                            long hours = prefs.x.a() / 3600000L;
                            Uri uri = Uri.parse(referrerUrl);
                            BaseBundle params = new Bundle();
                            Pair pair = new Pair<>(uri.getPath(), params);
                            // Each query parameter becomes a string extra under its own name. With
                            // the 2 hours above, the long added next is (2 - 1) * 3,600,000 =
                            // 3,600,000.
                            for (String key : uri.getQueryParameterNames()) {
                                params.putString(key, uri.getQueryParameter(key));
                            }
                            ((Bundle) pair.second).putLong("", (hours + -1L) * 3600000L);
                            Object path = pair.first;
                            // The URI path serves as the event origin, and "app" is used when the
                            // URL has no path.
                            String origin = path == null ? "app" : (String) path;
                            og.k2_2.l(events);
                            events.o((Bundle) pair.second, origin, "");
                        }
                        // The stored referrer is cleared whether or not it held a URL.
                        storedReferrer.b(null);
                    }
                    og.k2_2.k(prefs);
                    prefs.x.b(0L);
                }
                return;
        }
    }
}
