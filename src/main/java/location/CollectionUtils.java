/*
 * Gathers unrelated helpers in one class. As a remote call, it fetches the last location and picks
 * one of three service paths from the features the client reports. As a value supplier, it returns
 * a setting chosen by the kind fixed at construction, and the shared static instances carry kinds
 * 0, 9, 10, 11 and 12. The rest are static list, array, reflection, search and error helpers that
 * keep no state. The authenticator always returns null and the drop-data provider always throws.
 */
package location;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzee;
import com.google.android.gms.location.LastLocationRequest;

import runtime.RegistryEntry;
import runtime.RegistryHolder;
import runtime.SettingsHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import builder.DefaultBuilder;

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface;

import types.FlexibleType;
import types.Type;

import arrays.ArrayCopier;
import app.content.manager.CompositeCallback;
import collections.NoOpOptions;
import cookie.CookieBuilder;
import distance.SimilarityUtils;
import errors.ErrorUtils;
import groups.GroupSource;
import resolution.Item;
import app.resolution.ResolutionException;
import resolution.Result;
import throwables.ThrowableTraversal;
import ui.Modifier2;
import ui.PaddingElement;
import app.util4.AppUtils;

public class CollectionUtils
        implements RemoteCall,
                marker.Marker,
                similarity.SimilarityProvider,
                config.ValueSupplier,
                webview.WebViewFeatureProvider,
                http.Authenticator {
    /**
     * Kind 0 has no case of its own, so getValueByKind on this instance takes the default branch,
     * the same as sizeInstance with kind 12.
     */
    public static final CollectionUtils fallbackInstance;

    static {
        // The static block assigns all five shared instances, including those whose fields are
        // declared further down, before any of them can be read.
        fallbackInstance = new CollectionUtils(0);
        countInstance = new CollectionUtils(9);
        valueInstance = new CollectionUtils(10);
        intInstance = new CollectionUtils(11);
        sizeInstance = new CollectionUtils(12);
    }

    /**
     * The kind never changes after construction and decides which branch getValueByKind takes.
     */
    public CollectionUtils(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object client, Object completion) {
        final tasks.CompletionSource task = (tasks.CompletionSource) completion;
        final LocationClient locationClient = (LocationClient) client;
        LastLocationRequest lastLocationRequest =
                new LastLocationRequest(
                        Long.MAX_VALUE,
                        0,
                        false,
                        null);
        // Dereferences the client so that a null client fails with NullPointerException before any
        // feature check.
        locationClient.getClass();
        // Features are tried in order: the receiver-based call first, then the request-based call,
        // and finally the plain last-known-location call, which needs no callback.
        if (locationClient.hasFeature(features.FeatureKeys.LAST_LOCATION_REQUEST_WITH_RECEIVER)) {
            LocationService locationService = (LocationService) locationClient.getService();
            LocationStatusCallback locationStatusStub = new LocationStatusCallback(task);
            locationService.getLastLocationWithReceiver(
                    lastLocationRequest,
                    new zzee(
                            4,
                            null,
                            locationStatusStub,
                            null,
                            null));
        } else if (locationClient.hasFeature(features.FeatureKeys.LAST_LOCATION_REQUEST)) {
            LocationService locationService = (LocationService) locationClient.getService();
            LocationStatusCallback locationStatusStub = new LocationStatusCallback(task);
            locationService.getLastLocationWithRequest(lastLocationRequest, locationStatusStub);
        } else {
            LocationService locationService = (LocationService) locationClient.getService();
            // This fallback sets the result synchronously, so the task is already complete when
            // accept returns.
            task.setResult(locationService.getLastKnownLocation());
        }
    }

    @Override
    public http.AuthResult authenticate(http.AuthRequest request, http.AuthChallenge challenge) {
        return null;
    }

    @Override
    public int similarityScore(String left, String right) {
        double jaroWinkler = SimilarityUtils.score(left, right);

        return (int) Math.round(jaroWinkler * 100);
    }

    @Override
    public DropDataContentProviderBoundaryInterface getDropDataProvider() {
        throw new UnsupportedOperationException(
                "This should never happen, if this method was called it means we're"
                        + " trying to reach into WebView APK code on an incompatible device. This"
                        + " most likely means the current method is being called too early, or is being"
                        + " called on start-up rather than lazily");
    }

    public static final CollectionUtils countInstance;
    public static final CollectionUtils valueInstance;
    public static final CollectionUtils intInstance;
    public static final CollectionUtils sizeInstance;
    /**
     * 9 selects the count, 10 the value and 11 the limit; any other kind falls to the registry
     * entry.
     */
    public final int kind;

    @Override
    public Object getValueByKind() {
        switch (kind) {
            case 9:
                {
                    // Reading the field makes sure EmptyLists is initialized first.
                    List list = config.EmptyLists.DEFAULT;
                    return (int) SettingsHolder.SUPPLIER.get().getCount();
                }
            case 10:
                {
                    List list = config.EmptyLists.DEFAULT;
                    return SettingsHolder.SUPPLIER.get().getValue();
                }
            case 11:
                {
                    List list = config.EmptyLists.DEFAULT;
                    return (int) SettingsHolder.SUPPLIER.get().getLimit();
                }
            // Covers kinds 0 and 12 and any other kind that has no case.
            default:
                {
                    List list = config.EmptyLists.DEFAULT;
                    return ((RegistryEntry) RegistryHolder.INSTANCE.supplier.get()).value();
                }
        }
    }

    /**
     * An empty list returns the shared empty instance and a one-element list returns a new
     * singleton of that element. A list with two or more elements comes back as the same object,
     * not a copy.
     */
    public static List compactList(List list) {
        int size = list.size();
        if (size != 0) {
            if (size != 1) return list;
            return singletonList2(list.get(0));
        } else {
            return NoOpOptions.INSTANCE;
        }
    }

    /**
     * The end is size - 1, so an empty collection gives a range from 0 to -1.
     */
    public static ranges.IntRange indices(Collection collection) {
        jvm.Intrinsics.checkNotNullParameter(collection, "<this>");
        return new ranges.IntRange(0, collection.size() - 1, 1);
    }

    /**
     * Allocates a fresh array two slots longer and writes the key at insertionIndex and the value
     * at insertionIndex + 1, while ArrayCopier fills the other slots. For example, a length of 4
     * and an index of 2 give a new array of length 6 with the key at 2 and the value at 3.
     * insertionIndex must not exceed array.length, or the value write falls outside the array.
     */
    public static final Object[] insertPair(Object[] array, int insertionIndex, Object key, Object value) {
        Object[] newArray = new Object[array.length + 2];
        ArrayCopier.copyPrefix(array, 0, newArray, insertionIndex, 6);
        ArrayCopier.copyTail(array, insertionIndex + 2, newArray, insertionIndex, array.length);
        newArray[insertionIndex] = key;
        newArray[insertionIndex + 1] = value;
        return newArray;
    }

    /**
     * Allocates an array one slot shorter; an empty input makes this allocation throw
     * NegativeArraySizeException.
     */
    public static final Object[] removeAt(int index, Object[] array) {
        Object[] newArray = new Object[array.length - 1];
        ArrayCopier.copyPrefix(array, 0, newArray, index, 6);
        ArrayCopier.copyTail(array, index, newArray, index + 1, array.length);
        return newArray;
    }

    /**
     * Allocates an array two slots shorter; an input shorter than two makes this allocation throw
     * NegativeArraySizeException.
     */
    public static final Object[] removePair(int i, Object[] array) {
        Object[] objArr = new Object[array.length - 2];
        ArrayCopier.copyPrefix(array, 0, objArr, i, 6);
        ArrayCopier.copyTail(array, i, objArr, i + 2, array.length);
        return objArr;
    }

    /**
     * Returns the 5-bit field that starts at shift, a value from 0 to 31. For example, encoded 928
     * with shift 5 gives 928 >> 5 = 29, and 29 & 31 = 29.
     */
    public static final int extractBits(int encoded, int shift) {
        return (encoded >> shift) & 31;
    }

    /**
     * Declared void but always throws, so callers use it as the overflow branch of a count.
     */
    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    /**
     * Always throws ArithmeticException and is used where an index would pass Integer.MAX_VALUE.
     */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * The null check applies to the returned list and not to the element, so a null element is
     * accepted.
     */
    public static List singletonList2(Object object) {
        List singletonList = Collections.singletonList(object);
        jvm.Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(...)");
        return singletonList;
    }

    /**
     * Returns -1 for an empty list.
     */
    public static int lastIndex(List list) {
        jvm.Intrinsics.checkNotNullParameter(list, "<this>");
        int indexOfLast = list.size() - 1;

        return indexOfLast;
    }

    /**
     * Creates the instance only through a public no-argument constructor. A missing or non-public
     * constructor, or an instantiation or access failure, becomes a RuntimeException whose message
     * names the class.
     */
    public static lifecycle.ViewModel createViewModel(Class clazz) {
        lifecycle.ViewModel viewModel;
        try {
            jvm.Intrinsics.checkNotNullParameter(clazz, "modelClass");
            try {
                Constructor declaredConstructor = clazz.getDeclaredConstructor(new Class[0]);
                if (Modifier.isPublic(declaredConstructor.getModifiers())) {
                    try {
                        viewModel = ((lifecycle.ViewModel)
                                (declaredConstructor.newInstance(new Object[0])));
                        jvm.Intrinsics.checkNotNull(viewModel);
                    } catch (InstantiationException instantiationException) {
                        throw new RuntimeException(CookieBuilder.concat(clazz, "Cannot create an instance of "), instantiationException);
                    } catch (IllegalAccessException illegalAccessException) {
                        throw new RuntimeException(CookieBuilder.concat(clazz, "Cannot create an instance of "), illegalAccessException);
                    }
                } else {
                    throw new RuntimeException(CookieBuilder.concat(clazz, "Cannot create an instance of "));
                }
            } catch (NoSuchMethodException noSuchMethodException) {
                throw new RuntimeException(CookieBuilder.concat(clazz, "Cannot create an instance of "), noSuchMethodException);
            }
        } catch (Throwable th) {
            // Rethrows whatever was caught unchanged, including the RuntimeExceptions built above
            // and checked ones such as InvocationTargetException, without wrapping or declaring
            // them.
            throw rethrowUnchecked(th);
        }
        return viewModel;
    }

    /**
     * No arguments return the shared empty instance; otherwise the elements are handed to
     * ArrayCopier.asList.
     */
    public static List listOf(Object... elements) {
        jvm.Intrinsics.checkNotNullParameter(elements, "elements");
        return (elements.length > 0) ? ArrayCopier.asList(elements) : NoOpOptions.INSTANCE;
    }

    /**
     * Returns the shared empty list for null and a one-element list otherwise.
     */
    public static List listOfNotNull(Object obj) {
        if (obj != null) {
            return singletonList2(obj);
        }
        return NoOpOptions.INSTANCE;
    }

    /**
     * i is the size and i2 the end index, with the start fixed at 0. A negative end throws
     * IllegalArgumentException and an end past the size throws IndexOutOfBoundsException; for
     * example, a size of 5 with an end of 6 fails.
     */
    public static void checkRangeBounds(int i, int i2) {
        if (i2 < 0) {
            throw new IllegalArgumentException(
                    CompositeCallback.wrapWithNumber(i2, "fromIndex (0) is greater than toIndex (", ")."));
        }
        if (i2 > i) {
            throw new IndexOutOfBoundsException(
                    motion.MixedCallback.concatNumbered(i2, i, "toIndex (", ") is greater than size (", ")."));
        }
    }

    /**
     * Every call returns a new mutable ArrayList, and any elements are copied into it through the
     * ArrayList copy constructor.
     */
    public static ArrayList newArrayListOf(Object... elements) {
        jvm.Intrinsics.checkNotNullParameter(elements, "elements");
        return elements.length == 0 ? new ArrayList() : new ArrayList(new collections.ArrayAsList(elements, true));
    }

    public static DefaultBuilder createBuilder() {
        return new DefaultBuilder(null);
    }

    /**
     * Behaves exactly like newArrayListOf: an empty fresh list for no arguments, otherwise a new
     * list holding copies of the elements.
     */
    public static ArrayList newMutableList(Object... elements) {
        jvm.Intrinsics.checkNotNullParameter(elements, "elements");
        return elements.length == 0 ? new ArrayList() : new ArrayList(new collections.ArrayAsList(elements, true));
    }

    /**
     * The cast to T is erased, so a checked throwable passes through unchecked. The declared
     * return is never reached, and it exists so callers can write throw rethrowUnchecked(th) and
     * satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Returns the same shared instance on every call.
     */
    public static NoOpOptions emptyList() {
        return collections.NoOpOptions.INSTANCE;
    }

    /**
     * Rejects a null source first, then returns the group stored under id.
     */
    public static groups.Group getGroupByName(groups.GroupSource source, String id) {
        jvm.Intrinsics.checkNotNullParameter(source, "<this>");
        GroupSource reflectGroupSource = source instanceof GroupSource ? (GroupSource) source : null;
        if (reflectGroupSource != null) {
            return reflectGroupSource.get(id);
        }
        throw new UnsupportedOperationException("Retrieving groups by name is not supported on this platform.");
    }

    /**
     * Maps 0 to the permission-level name, 1 to coarse and 2 to fine; any other value throws
     * IllegalArgumentException with no message.
     */
    public static String granularityName(int i) {
        if (i != 0) {
            if (i == 1) {
                return "GRANULARITY_COARSE";
            }
            if (i == 2) {
                return "GRANULARITY_FINE";
            }
            throw new IllegalArgumentException();
        }
        return "GRANULARITY_PERMISSION_LEVEL";
    }

    /**
     * The list must be sorted ascending under compareNullable. A hit returns the index of some
     * matching element, which need not be the first duplicate, and a miss returns -(insertion
     * point + 1). For example, searching [10, 20, 30] for 25 moves low to 2 and high to 1, so the
     * method returns -3.
     */
    public static int binarySearch(ArrayList list, Comparable key) {
        int size = list.size();
        jvm.Intrinsics.checkNotNullParameter(list, "<this>");
        checkRangeBounds(list.size(), size);
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            // The unsigned shift halves the sum correctly even when low + high would overflow int.
            int mid = (low + high) >>> 1;
            // A negative result means the element sorts before the key, so the search continues in
            // the upper half.
            int compareNullable = AppUtils.compareNullable((Comparable) list.get(mid), key);
            if (compareNullable < 0) {
                low = mid + 1;
            } else if (compareNullable <= 0) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return -(low + 1);
    }

    /**
     * Returns true when the unwrapped type is a SpecialType, or when it is a FlexibleType whose
     * delegate is a SpecialType; every other type returns false.
     */
    public static final boolean isPlainType(types.KotlinType kotlinType) {
        boolean contents;
        jvm.Intrinsics.checkNotNullParameter(kotlinType, "<this>");
        Type kotlinTypeMarker = kotlinType.unwrap();
        if (!(kotlinTypeMarker instanceof special.SpecialType)) {
            if (kotlinTypeMarker instanceof types.FlexibleType) {
                FlexibleType flexedType = (FlexibleType) kotlinTypeMarker;
                if (flexedType.getDelegate() instanceof special.SpecialType) {
                    contents = true;
                    return contents;
                }
            }
            contents = false;
        } else {
            contents = true;
        }
        return contents;
    }

    public static accumulator.Accumulator newBuilder() {
        return new accumulator.Accumulator<>(0, 1, null);
    }

    /**
     * Returns false without running the block if any throwable that ThrowableTraversal flattens
     * from first is a ResolutionException. Otherwise the method runs the block and treats a
     * non-null result as a Result. Something is found when checkValues is set and some item has a
     * non-null value, or when checkValues is clear and the items are not empty. The return value
     * tells whether something was found.
     */
    public static final boolean runAndSuppress(Throwable first, functions.Function0 block) {
        jvm.Intrinsics.checkNotNullParameter(first, "<this>");
        List t = ThrowableTraversal.INSTANCE.flatten(first);
        Iterator it = t.iterator();
        while (it.hasNext()) {
            if (((Throwable) it.next()) instanceof ResolutionException) return false;
        }
        boolean t2 = false;
        Throwable o;
        try {
            Object result = block.invoke();
            // A null result counts as nothing found and adds nothing to first.
            if (result != null) {
                List t3;
                Result this_resultException = (Result) result;
                t3 = this_resultException.items;
                if (this_resultException.checkValues) {
                    for (int i = 0; i < t3.size(); i++) {
                        Item result2 = (Item) t3.get(i);
                        if (result2.value != null) {
                            t2 = true;
                            break;
                        }
                    }
                } else {
                    t2 = !t3.isEmpty();
                }
            }

            if (t2) {
                jvm.Intrinsics.checkNotNull(result);
                Result result3 = (Result) result;
                // Wraps the found Result so it can be attached to first as a suppressed exception.
                o = new ResolutionException(result3);
            } else {
                o = null;
            }
        } catch (Throwable e) {
            // A throwable from the block, including a failed cast, is attached to first in place
            // of a result.
            o = e;
        }
        // Attaches to first only when there is a wrapper or a thrown throwable to record.
        if (o != null) {
            ErrorUtils.addSuppressed(first, o);
        }
        return t2;
    }

    /**
     * Appends a PaddingElement with the given amount after the modifiers already chained in
     * padding.
     */
    public static final Modifier2 applyPadding(Modifier2 padding, float shiftAmount) {
        return padding.then(new PaddingElement(shiftAmount));
    }
}
