/*
 * Bundles nineteen no-argument actions behind one Function0. Each instance applies one action,
 * chosen by an int fixed at construction, to a single target object. invoke() casts the target to
 * the type the chosen branch expects and returns either a computed value or Unit. The largest
 * branch, selector 11, lists the class loader's resource roots. Plain directories become (file
 * system, path) pairs directly. Each jar that holds a manifest is opened, its zip end record and
 * central directory are parsed, and the result is wrapped as a zip file system. Every Throwable
 * from any branch passes through rethrowUnchecked, so checked IOException and URISyntaxException
 * escape invoke() unwrapped.
 */
package app.dispatch4;

import android.content.Context;

import androidx.work.impl.WorkDatabase_Impl;

import app.schedule.db.ScheduleItemDaoImpl;

import com.allevan.leapmobile.event.dao.EventDatabase_Impl;
import com.allevan.leapmobile.event.schedule.ui.ScheduleListFragment;
import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineLayoutManager;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager.SafetixDeviceKeyDataStore;
import com.dranotix.purchase.internal.ui.checkout.CheckoutViewModel;
import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;
import com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView;
import com.dranotix.tickets.newarchitecture.ticketdetails.data.sensors.SensorDataManager;

import app.compose.view.v2_2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

import androidx.compose.runtime.MutableState;
import q1.x2_2;
import q1.y2_2;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

public final class DispatchThunk implements Function0 {
    /**
     * Chooses the branch of invoke(). It must agree with the runtime type of target, because each
     * branch casts without checking.
     */
    public final int selector;
    /**
     * The object the chosen action works on; for selector 16 it may be null.
     */
    public final Object target;

    public DispatchThunk(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The try covers the whole switch because branch 11 throws checked exceptions that
        // Function0.invoke cannot declare.
        try {
            switch (selector) {
                case 0: {
                    lc0.y0_2 job = (lc0.y0_2) target;
                    job.dispose();
                    return Unit.INSTANCE;
                }
                case 1: {
                    Context context = (Context) target;
                    return SensorDataManager.fromContext(context);
                }
                case 2: {
                    g1.i_2 snapshotState = (g1.i_2) target;
                    // The resolved node is passed to g3.b0_2.a(node).s only when its flag M is
                    // false; otherwise this branch does nothing but return Unit.
                    androidx.compose.ui.node.e_2 node = g3.i_2.f(snapshotState);
                    if (!node.M) {
                        g3.b0_2.a(node).s(node);
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    CheckoutViewModel vm = (CheckoutViewModel) target;
                    return CheckoutViewModel.reportCartUpsellsOpened(vm);
                }
                case 4: {
                    EventDatabase_Impl database = (EventDatabase_Impl) target;
                    // A new DAO object is built on every call; nothing here caches it.
                    return new ScheduleItemDaoImpl(database);
                }
                case 5: {
                    h0.l1_2 node = (h0.l1_2) target;
                    node.N1();
                    return Unit.INSTANCE;
                }
                case 6: {
                    ScheduleListFragment fragment = (ScheduleListFragment) target;
                    TimelineLayoutManager manager = fragment.timelineLayoutManager;
                    // The layout manager may not exist yet. In that case the saved layout state is
                    // left unapplied instead of failing.
                    if (manager != null) {
                        manager.onRestoreInstanceState(fragment.savedLayoutState);
                    }
                    return Unit.INSTANCE;
                }
                case 7: {
                    WorkDatabase_Impl database = (WorkDatabase_Impl) target;
                    return new rb.d0_2(database);
                }
                case 8: {
                    q0.o0_2 task = (q0.o0_2) target;
                    // Returns the negation of task.d(), boxed as a Boolean.
                    return !task.d();
                }
                case 9: {
                    o1.o animatable = (o1.o) target;
                    androidx.compose.runtime.MutableState channel = animatable.l;
                    androidx.compose.runtime.MutableState state = animatable.g;
                    // The value already held in l wins; a value is computed only when l holds
                    // null.
                    Object value = ((MutableState) channel).getValue();
                    if (value == null) {
                        x2_2 curve = (x2_2) animatable.j;
                        float timeNanos = curve.a();
                        // If j's a() is NaN, the raw value of state g is returned unchanged.
                        // Otherwise c computes a value from g's value, that number and 0.0.
                        if (!Float.isNaN(timeNanos)) {
                            value = animatable.c(((MutableState) state).getValue(), timeNanos, 0.0F);
                        } else {
                            value = ((MutableState) state).getValue();
                        }
                    }
                    return value;
                }
                case 10: {
                    p9.a0_2 filter = (p9.a0_2) target;
                    String annotation = filter.c;
                    Regex group = null;
                    // A null c yields null instead of a Regex. Otherwise the pattern is compiled
                    // anew on each call and matches ignoring case, so a pattern "ABC" matches
                    // "abc".
                    if (annotation != null) {
                        RegexOption ignoreCase = RegexOption.IGNORE_CASE;
                        group = new Regex(annotation, ignoreCase);
                    }
                    return group;
                }
                case 11: {
                    pe0.g_2 loader = (pe0.g_2) target;
                    ClassLoader classLoader = loader.b;
                    oe0.k_2 fileSystem = loader.c;
                    // Each resource root with a file: URL becomes a pair of the loader's file
                    // system and that directory's path. Roots with any other protocol, for example
                    // jar:, are skipped here.
                    ArrayList<URL> dirs = Collections.list(classLoader.getResources(""));
                    ArrayList fileRoots = new ArrayList<>();
                    for (URL url : dirs) {
                        Pair root;
                        if (!Intrinsics.areEqual(url.getProtocol(), "file")) {
                            root = null;
                        } else {
                            URI uri = url.toURI();
                            oe0.x_2 path = oe0.x_2.a_2.b(new File(uri));
                            root = new Pair<>(fileSystem, path);
                        }
                        if (root != null) {
                            fileRoots.add(root);
                        }
                    }
                    // Jars are found through their manifests: each jar:file: URL names the archive
                    // before its first "!".
                    ArrayList<URL> foundManifests = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"));
                    ArrayList jarRoots = new ArrayList<>();
                    for (URL url : foundManifests) {
                        String spec = url.toString();
                        Pair root = null;
                        // Only jar:file: URLs produce a root; other schemes add nothing.
                        if (StringsKt.startsWith(spec, "jar:file:", false)) {
                            // When hc0.w_2.i0 returns -1 for "!", no archive path can be cut out
                            // and this manifest is skipped.
                            int bangSlash = hc0.w_2.i0(spec, "!", 0, 6);
                            if (bangSlash != -1) {
                                // substring(4, ...) drops the leading "jar:". For
                                // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" the URI becomes
                                // "file:/a/b.jar".
                                URI uri = URI.create(spec.substring(4, bangSlash));
                                oe0.x_2 zipPath = oe0.x_2.a_2.b(new File(uri));
                                // Opens the jar and indexes its central directory as a zip file system
                                oe0.i_2 handle = fileSystem.U(zipPath);
                                oe0.j0_2 zipFileSystem;
                                try {
                                    // An end record without a comment is 22 bytes, so the scan
                                    // starts 22 bytes before the end. A file shorter than that is
                                    // rejected as not a zip.
                                    long scanOffset = handle.size() - 22;
                                    if (scanOffset < 0L) {
                                        throw new IOException("not a zip: size=" + handle.size());
                                    }
                                    // The comment length is a 16-bit field, so the record can
                                    // start at most 65536 bytes before the no-comment position.
                                    // For a 100000-byte file, the scan runs from offset 99978 down
                                    // to 34442.
                                    long stopOffset = Math.max(scanOffset - 65536L, 0L);
                                    pe0.e_2 record;
                                    int commentByteCount;
                                    // Scans backwards for the end of central directory record
                                    while (true) {
                                        oe0.b0_2 source = a3.p_2.q(handle.u(scanOffset));
                                        try {
                                            // Compares the four bytes at scanOffset with the
                                            // record signature. On a miss, the source is closed
                                            // and the offset moves back by one byte.
                                            if (source.o() == 101010256) {
                                                int diskNumber = source.u() & 0xffff;
                                                int diskWithCentralDir = source.u() & 0xffff;
                                                long entryCount = source.u() & 0xffff;
                                                // Multi-disk archives are rejected: both disk
                                                // numbers must be 0, and the entry count on this
                                                // disk must equal the total count.
                                                if (entryCount != (source.u() & 0xffff) || diskNumber != 0 || diskWithCentralDir != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                // Skips four bytes not used here, then reads the
                                                // central directory offset as an unsigned 32-bit
                                                // value.
                                                source.skip(4L);
                                                long centralDirectoryOffset = source.o() & 0xffffffffL;
                                                commentByteCount = source.u() & 0xffff;
                                                record = new pe0.e_2(commentByteCount, entryCount, centralDirectoryOffset);
                                                source.y(commentByteCount);
                                                // The loop ends with scanOffset at the start of the
                                                // record; the zip64 check below depends on that
                                                // position. The finally still closes the source
                                                // after this break.
                                                break;
                                            }
                                        } finally {
                                            source.close();
                                        }
                                        scanOffset -= 1L;
                                        // The scan gives up once the offset passes stopOffset, so
                                        // a file without the signature costs at most about 64 KiB
                                        // of one-byte probes.
                                        if (scanOffset < stopOffset) {
                                            throw new IOException("not a zip: end of central directory signature not found");
                                        }
                                    }
                                    // A zip64 locator right before the record replaces its counts and offset
                                    long zip64LocatorOffset = scanOffset - 20;
                                    // The locator occupies 20 bytes before the record, and only a
                                    // positive offset is probed. Otherwise the 32-bit values from
                                    // the first scan are kept.
                                    if (zip64LocatorOffset > 0L) {
                                        oe0.b0_2 locator = a3.p_2.q(handle.u(zip64LocatorOffset));
                                        Throwable locatorError = null;
                                        try {
                                            // Without the locator signature, the record from the
                                            // first scan stands unchanged.
                                            if (locator.o() == 117853008) {
                                                int diskWithCentralDir = locator.o();
                                                long zip64EocdOffset = locator.p();
                                                // The field read first must be 0 and the count read
                                                // after the 64-bit offset must be 1; anything else
                                                // means the archive spans disks.
                                                if (locator.o() != 1 || diskWithCentralDir != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                oe0.b0_2 zip64Source = a3.p_2.q(handle.u(zip64EocdOffset));
                                                Throwable zip64Error = null;
                                                try {
                                                    int signature = zip64Source.o();
                                                    // On a mismatch, both the expected and the actual
                                                    // signature are rendered through pe0.m_2.b in the
                                                    // message.
                                                    if (signature != 101075792) {
                                                        throw new IOException("bad zip: expected "
                                                                + pe0.m_2.b(101075792) + " but was "
                                                                + pe0.m_2.b(signature));
                                                    }
                                                    // Skips twelve bytes of header fields not used here,
                                                    // before the disk numbers.
                                                    zip64Source.skip(12L);
                                                    int diskNumber = zip64Source.o();
                                                    int diskWithZip64CentralDir = zip64Source.o();
                                                    long entryCount = zip64Source.p();
                                                    if (entryCount != zip64Source.p() || diskNumber != 0 || diskWithZip64CentralDir != 0) {
                                                        throw new IOException("unsupported zip: spanned");
                                                    }
                                                    zip64Source.skip(8L);
                                                    long centralDirectoryOffset = zip64Source.p();
                                                    // Replaces the record with the 64-bit count and
                                                    // offset, keeping the comment length from the first
                                                    // record.
                                                    record = new pe0.e_2(commentByteCount, entryCount, centralDirectoryOffset);
                                                } catch (Throwable t) {
                                                    zip64Error = t;
                                                }
                                                // A close failure becomes the error only when
                                                // nothing failed earlier. Otherwise it goes to
                                                // bv.m_2.d along with the first error, and the first
                                                // error is the one rethrown.
                                                try {
                                                    zip64Source.close();
                                                } catch (Throwable closeError) {
                                                    if (zip64Error == null) {
                                                        zip64Error = closeError;
                                                    } else {
                                                        bv.m_2.d(zip64Error, closeError);
                                                    }
                                                }
                                                if (zip64Error != null) {
                                                    throw zip64Error;
                                                }
                                            }
                                        } catch (Throwable t) {
                                            // Any failure in the zip64 block, including an error
                                            // it rethrew itself, is caught here, so the locator is
                                            // closed before the error propagates.
                                            locatorError = t;
                                        }
                                        try {
                                            locator.close();
                                        } catch (Throwable closeError) {
                                            if (locatorError == null) {
                                                locatorError = closeError;
                                            } else {
                                                bv.m_2.d(locatorError, closeError);
                                            }
                                        }
                                        if (locatorError != null) {
                                            throw locatorError;
                                        }
                                    }
                                    ArrayList entries = new ArrayList<>();
                                    oe0.b0_2 centralDirectory = a3.p_2.q(handle.u(record.b));
                                    Throwable centralDirectoryError = null;
                                    try {
                                        long entryCount = record.a;
                                        // Reads exactly the record's entry count, one central
                                        // directory header per pass via pe0.m_2.c.
                                        for (long entryNumber = 0L; entryNumber < entryCount; entryNumber += 1L) {
                                            pe0.i_2 entry = pe0.m_2.c(centralDirectory);
                                            // An entry whose local header offset is at or past the
                                            // start of the central directory rejects the whole
                                            // archive.
                                            if (entry.h >= record.b) {
                                                throw new IOException("bad zip: local file header offset >= central directory offset");
                                            }
                                            // Only entries whose field a passes pe0.g_2.a_2.a are
                                            // kept.
                                            if (pe0.g_2.a_2.a(entry.a)) {
                                                entries.add(entry);
                                            }
                                        }
                                    } catch (Throwable t) {
                                        centralDirectoryError = t;
                                    }
                                    try {
                                        centralDirectory.close();
                                    } catch (Throwable closeError) {
                                        if (centralDirectoryError == null) {
                                            centralDirectoryError = closeError;
                                        } else {
                                            bv.m_2.d(centralDirectoryError, closeError);
                                        }
                                    }
                                    if (centralDirectoryError != null) {
                                        throw centralDirectoryError;
                                    }
                                    // The kept entries become an insertion-ordered map, which is
                                    // wrapped together with the zip path and the outer file
                                    // system.
                                    LinkedHashMap entryMap = pe0.m_2.a(entries);
                                    zipFileSystem = new oe0.j0_2(zipPath, fileSystem, entryMap);
                                } catch (Throwable e) {
                                    // On any failure while parsing, the handle is closed and any
                                    // close error is joined to the original, which is then
                                    // rethrown.
                                    if (handle != null) {
                                        try {
                                            handle.close();
                                        } catch (Throwable closeError) {
                                            bv.m_2.d(e, closeError);
                                        }
                                    }
                                    throw e;
                                }
                                // On success the handle is also closed, and an error from that
                                // close is ignored because the entry map is already built.
                                try {
                                    handle.close();
                                } catch (Throwable ignored) {
                                }
                                // Each jar root pairs its zip file system with pe0.g_2.e as the
                                // root path.
                                root = new Pair<>(zipFileSystem, pe0.g_2.e);
                            }
                        }
                        if (root != null) {
                            jarRoots.add(root);
                        }
                    }
                    // Jar roots come first in the result, followed by directory roots, each group
                    // in the order the loader returned them.
                    return CollectionsKt.plus(jarRoots, fileRoots);
                }
                case 12:
                    return ((androidx.compose.runtime.c_2) target).f0();
                case 13: {
                    q1.f2_2 interfaceModChildren = (q1.f2_2) target;
                    interfaceModChildren.H();
                    return Unit.INSTANCE;
                }
                case 14: {
                    s0.o0_2 scope = (s0.o0_2) target;
                    // When scope.k.b() is true, the result comes from r's m(); otherwise it comes
                    // from scope.k().
                    if (scope.k.b()) {
                        return ((y2_2) scope.r).m();
                    }
                    return scope.k();
                }
                case 15: {
                    SafetixDeviceKeyDataStore mgr = (SafetixDeviceKeyDataStore) target;
                    return SafetixDeviceKeyDataStore.createJsonAdapter(mgr);
                }
                case 16: {
                    v2_2 layout = (v2_2) target;
                    // A null target is accepted here, and the branch then just returns Unit.
                    if (layout != null) {
                        layout.b();
                    }
                    return Unit.INSTANCE;
                }
                case 17: {
                    TmxSingleTicketVariantView variant = (TmxSingleTicketVariantView) target;
                    return TmxSingleTicketVariantView.ticketDetailsTapAction(variant);
                }
                default: {
                    // Selectors 18 and above, and any negative selector, reach this branch and
                    // need a TmxTicketAccessPagerView target.
                    TmxTicketAccessPagerView access = (TmxTicketAccessPagerView) target;
                    return TmxTicketAccessPagerView.getBarcodePageNavigationView(access);
                }
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * T is erased, so the cast is unchecked and the original Throwable is rethrown as it is,
     * checked or not. The RuntimeException return type only lets callers write "throw", so the
     * compiler treats the branch as ending; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
