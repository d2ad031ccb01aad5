/*
 * Runnable with two jobs, chosen by which constructor built it. Type 0 reads the source future's
 * value through aj.x_2.m1. On success it passes that value to the sequencer's resultFuture and
 * hands that future to result.o. On any Throwable it hands the source future itself to result.o.
 * Type 1 holds the AtomicReference's monitor while it asks the client's service for an app
 * instance id. It stores the id in the reference and in shared state, then calls notify on the
 * reference so that a thread waiting on it can continue.
 */
package app.runtime;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzr;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class InstanceIdTask implements Runnable {
    public final int taskType;
    public final Object first;

    /**
     * Type 0: first is the sequencer, second the source future, third the future handed to
     * result.o.
     */
    public InstanceIdTask(FutureSequencer futureSequencer, aj.i0_2 source, SequencedFuture result) {
        this.taskType = 0;
        this.first = futureSequencer;
        this.second = source;
        this.third = result;
    }

    public final Object second;
    public final Object third;

    /**
     * Type 1: first is the reference that receives the id, second the request parcel, third the
     * client, which must not be null.
     */
    public InstanceIdTask(og.i6_2 client, AtomicReference atomicReference, zzr parcel) {
        this.taskType = 1;
        this.first = atomicReference;
        this.second = parcel;
        Objects.requireNonNull(client);
        this.third = client;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                FutureSequencer futureSequencer = (FutureSequencer) this.first;
                aj.i0_2 source = (aj.i0_2) this.second;
                aj.b_2 result = (SequencedFuture) this.third;
                Object value;
                try {
                    value = aj.x_2.m1(source);
                } catch (Throwable e) {
                    // On failure the sequencer's resultFuture is left untouched.
                    result.o(source);
                    return;
                }
                aj.b_2 pending = futureSequencer.resultFuture;
                pending.m(value);
                result.o(pending);
                return;
            default:
                // Every exit below calls notify on the reference before leaving the synchronized
                // block, including the Throwable handler that rethrows, so a waiter is woken
                // whatever the outcome.
                synchronized (((AtomicReference) this.first)) {
                    try {
                        try {
                            og.i6_2 client = (og.i6_2) this.third;
                            og.k2_2 services = client.a;
                            og.s1_2 prefs = services.e;
                            og.k2_2.k(prefs);
                            // Without analytics storage consent no id is fetched. The cached ids
                            // in events.g and prefs.g are cleared, and the reference is set to
                            // null.
                            if (!prefs.o().i(og.n3_2.ANALYTICS_STORAGE)) {
                                og.e1_2 log = services.f;
                                og.k2_2.m(log);
                                log.k.a("Analytics storage consent denied; will not get app instance id");
                                og.w4 events = client.a.m;
                                og.k2_2.l(events);
                                events.g.set(null);
                                og.s1_2 prefs2 = services.e;
                                og.k2_2.k(prefs2);
                                prefs2.g.b(null);
                                ((AtomicReference) this.first).set(null);
                                ((AtomicReference) this.first).notify();
                                return;
                            }
                            og.m0_2 service = client.d;
                            // With no service the reference keeps its earlier value, and only an
                            // error is logged.
                            if (service == null) {
                                og.e1_2 log = services.f;
                                og.k2_2.m(log);
                                log.f.a("Failed to get app instance id");
                                ((AtomicReference) this.first).notify();
                                return;
                            }
                            AtomicReference atomicReference = (AtomicReference) this.first;
                            zzr parcel = (zzr) this.second;
                            Preconditions.checkNotNull(parcel);
                            // checkNotNull throws on a null parcel before the reference changes.
                            // That exception reaches the outer handler, which notifies and
                            // rethrows.
                            atomicReference.set(service.V(parcel));
                            String str = (String) ((AtomicReference) this.first).get();
                            // A null id is left in the reference but is not cached in events or
                            // prefs.
                            if (str != null) {
                                og.w4 events = client.a.m;
                                og.k2_2.l(events);
                                events.g.set(str);
                                og.s1_2 prefs2 = services.e;
                                og.k2_2.k(prefs2);
                                prefs2.g.b(str);
                            }
                            // client.u() runs whether or not an id came back.
                            client.u();
                            ((AtomicReference) this.first).notify();
                        } catch (RemoteException e) {
                            // A RemoteException is logged and not rethrown. The reference keeps
                            // whatever it held before the call.
                            og.e1_2 log = ((og.i6_2) this.third).a.f;
                            og.k2_2.m(log);
                            log.f.b(e, "Failed to get app instance id");
                            ((AtomicReference) this.first).notify();
                        }
                    } catch (Throwable th) {
                        ((AtomicReference) this.first).notify();
                        throw th;
                    }
                }
                return;
        }
    }
}
