/*
 * Serializes flush requests into one chain of futures and lets callers wait for a sequence number
 * or fence on one. A packed AtomicLong holds a request counter in its low 32 bits and the current
 * sequence in its high 32 bits. requestFlush bumps the counter, appends a step to the chain held
 * in pendingFuture and returns a waiter for the sequence it read. fenceAt installs the newest
 * fence in pendingCancel, then either cancels it when the sequence has moved past, or ties it to
 * the supplied task or to the shared result future.
 */
package app.runtime;

import app.concurrent.AsyncTask;
import app.concurrent.CompletedFuture;
import app.concurrent.FutureBase;
import app.concurrent.FutureOps;
import app.concurrent.InlineExecutor;
import app.concurrent.ResultFuture;
import app.concurrent.SerialExecutor;
import app.concurrent.SettableResult;
import app.concurrent.TrustedTask;
import app.serial.names.SequenceStep;
import app.wiring.TracedCallable;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class FutureSequencer {
    public final AtomicLong state;
    public final AtomicReference pendingCancel;
    public final AtomicReference pendingFuture;
    public final SerialExecutor directExecutor;
    public final SettableResult resultFuture;
    public final ReleaseTask executorHolder;

    public FutureSequencer(AsyncTask taskSupplier, InlineExecutor executor) {
        // The high and low 32 bits hold two separate counters.
        long initial = Integer.MIN_VALUE;
        // Both halves start at Integer.MIN_VALUE: the mask gives 0x80000000 for the low word, and
        // the shift puts the same bits in the high word.
        this.state = new AtomicLong(initial & 0xffffffffL | initial << 32);
        this.pendingCancel = new AtomicReference(null);
        this.pendingFuture = new AtomicReference(null);
        InlineExecutor directExecutor = InlineExecutor.INSTANCE;
        this.directExecutor = new SerialExecutor(directExecutor);
        this.resultFuture = new SettableResult();
        ReleaseTask holder = new ReleaseTask();
        holder.listener = taskSupplier;
        executor.getClass();
        holder.executor = executor;
        this.executorHolder = holder;
        // The local directExecutor here is InlineExecutor.INSTANCE, not the serial field, so the
        // holder runs inline when the result future completes.
        this.resultFuture.addListener(holder, directExecutor);
    }

    public final ResultFuture requestFlush() {
        if (this.resultFuture.isDone()) {
            return this.resultFuture;
        }

        AtomicLong atomicLong = this.state;
        int seq;
        while (true) {
            // CAS loop: adds one to the low counter, wrapping within 32 bits through the mask, and
            // keeps the high sequence. For example, low MIN_VALUE with high MIN_VALUE becomes low
            // MIN_VALUE + 1, with seq = MIN_VALUE.
            long old = atomicLong.get();
            int cur = (int) old;
            seq = (int) (old >>> 32);
            int next = cur + 1;
            long newVal = ((long) next & 0xFFFFFFFFL) | (((long) seq) << 32);
            if (atomicLong.compareAndSet(old, newVal)) {
                break;
            }
        }

        AtomicReference pending = this.pendingFuture;
        SettableResult newFuture = new SettableResult();
        // Swapping in the new future first means the next caller chains onto this request even
        // before its work is attached.
        ListenableFuture oldFuture = (ListenableFuture) pending.getAndSet(newFuture);

        FutureBase.Trusted chained;
        if (oldFuture == null) {
            // Start new chain
            TracedCallable task = Tracing.wrap(new SequenceStep(this, seq));
            Executor exec = InlineExecutor.INSTANCE;

            TrustedTask cont = new TrustedTask();

            chained = cont;
            cont.work = cont.new AsyncWork(task);

            exec.execute(cont);
        } else {
            // Chain onto existing
            SequenceFallback exceptionHandler = new SequenceFallback(this, seq);
            int classSerial = Tracing.mode;
            Class<Throwable> exceptionClass = Throwable.class;
            TraceContext callbackContext = TraceContexts.current();

            // The previous step's future goes to FutureOps.recover with Throwable and with the
            // fallback bound to the captured trace context, running on the serial executor.
            chained = FutureOps.recover(oldFuture, exceptionClass,
                new ContextBoundFunction(callbackContext, exceptionHandler), this.directExecutor);
        }

        // newFuture completes only through the chained future; its completion listener receives
        // both newFuture and this sequence's waiter.
        newFuture.setFuture(chained);

        SequenceResult waiter = new SequenceResult(this, seq);

        newFuture.addListener(new SequenceCompletion(this, newFuture, waiter), InlineExecutor.INSTANCE);

        return waiter;
    }

    public final ResultFuture fenceAt(int seq) {
        long s = this.state.get();
        int remoteSeq = (int) (s >>> 32);
        // Signed comparison: a sequence already below the published one is answered at once with a
        // cancelled future.
        if (remoteSeq > seq) {
            CompletedFuture.Cancelled<Object> cancelled = CompletedFuture.Cancelled.INSTANCE;
            if (cancelled != null) {
                return cancelled;
            }
            return new CompletedFuture.Cancelled<>();
        }

        SequenceFence fence = new SequenceFence(seq);
        while (true) {
            AtomicReference current = this.pendingCancel;
            SequenceFence existing = (SequenceFence) current.get();
            if (existing != null && existing.sequence > seq) {
                CompletedFuture.Cancelled<Object> cancelled = CompletedFuture.Cancelled.INSTANCE;
                if (cancelled != null) {
                    return cancelled;
                }
                return new CompletedFuture.Cancelled<>();
            }

            while (true) {
                if (current.compareAndSet(existing, fence)) {
                    // Checked again after installing, since the sequence may have moved between
                    // the first read and the CAS. The cancelled fence is then removed only while
                    // it is still the installed one.
                    if (((int)(this.state.get() >>> 32)) > seq) {
                        fence.cancel(true);
                        while (!current.compareAndSet(fence, null)) {
                            if (current.get() != fence) break;
                        }
                        return fence;
                    }

                    // Attach future
                    AsyncTask task = this.executorHolder.listener;
                    if (task != null) {
                        Executor exec = this.executorHolder.executor;
                        if (exec != null) {
                            TracedCallable wrapped = Tracing.wrap(task);
                            TrustedTask cont = new TrustedTask();
                            cont.work = cont.new AsyncWork(wrapped);
                            exec.execute(cont);
                            fence.setFuture(cont);
                            return fence;
                        }
                    }
                    fence.setFuture(this.resultFuture);
                    return fence;
                } else {
                    // A failed CAS retries in place only while the reference still holds existing;
                    // otherwise the outer loop reads it again.
                    if (current.get() != existing) break;
                }
            }
        }
    }
}
