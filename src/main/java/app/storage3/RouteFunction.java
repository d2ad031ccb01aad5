/*
 * A one-argument function with three behaviors selected by variant. Variant 0 maps the argument
 * through the delegate's mapper, together with the delegate's config and a UrlPlaceholderResolver
 * built from a segment of the key's path and the local storage. Variant 1 creates a v6.d_2 from
 * the effect scope, a new shared ref and a function, registers it on the owner's lifecycle, and
 * returns an e_2$a holding the owner, that object and the ref. Any other variant rewrites
 * annotated-string ranges one call at a time, carrying a flag between calls in a shared
 * BooleanRef, so ranges must be passed in order.
 */
package app.storage3;

import v6.e_2$a;

public final class RouteFunction implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public RouteFunction(Object first, int variant, Object second, Object third) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                StorageKey storageKey = (StorageKey) this.first;
                LocalStorage localStorage = (LocalStorage) this.second;
                StoredValueDelegate storedValueDelegate = (StoredValueDelegate) this.third;
                // The last path segment is used, "@" being mapped to "project"
                return storedValueDelegate.mapper.invoke(
                        new UrlPlaceholderResolver(
                                kotlin.jvm.internal.Intrinsics.areEqual((String) v80.s_2.Z(
                                        hc0.w_2.q0(
                                                storageKey.path, new String[]{"/"}, 6
                                        )
                                ), "@") ? "project" :
                                        (String) v80.s_2.Z(
                                                hc0.w_2.q0(
                                                        storageKey.path, new String[]{"/"}, 6
                                                )
                                        ),
                                localStorage
                        ),
                        storedValueDelegate.config,
                        obj
                );
            case 1:
                androidx.lifecycle.LifecycleOwner lifecycleOwner = (androidx.lifecycle.LifecycleOwner) this.first;
                v6.f_2 effectScope = (v6.f_2) this.second;
                kotlin.jvm.functions.Function1 oneArgFunction = (kotlin.jvm.functions.Function1) this.third;
                q1.d0_2 event = (q1.d0_2) obj;
                // A new ref is made on each call and handed to both the v6.d_2 and the returned
                // e_2$a, so both see the same element.
                kotlin.jvm.internal.Ref.ObjectRef ref = new kotlin.jvm.internal.Ref.ObjectRef<>();
                v6.d_2 resourceLifecycleObserver =
                        new v6.d_2(effectScope, ref, oneArgFunction);
                // Registration happens before the result object is built, so the returned value
                // refers to an object that is already attached to the lifecycle.
                lifecycleOwner.getLifecycle().a(resourceLifecycleObserver);
                return new e_2$a(lifecycleOwner, resourceLifecycleObserver, ref);
            default:
                // This BooleanRef outlives a single call; it records whether the previous range
                // equalled the key.
                kotlin.jvm.internal.Ref.BooleanRef predicate = (kotlin.jvm.internal.Ref.BooleanRef) this.first;
                androidx.compose.ui.text.AnnotatedString.c_2 key = (androidx.compose.ui.text.AnnotatedString.c_2) this.second;
                r3.f0_2 style = (r3.f0_2) this.third;

                androidx.compose.ui.text.AnnotatedString.c_2 v = (androidx.compose.ui.text.AnnotatedString.c_2) obj;
                // Both names refer to the incoming range, which is returned unchanged unless it is
                // replaced below.
                androidx.compose.ui.text.AnnotatedString.c_2 annotatedRange = (androidx.compose.ui.text.AnnotatedString.c_2) obj;
                // A styled range right after the key range that covers the same span gets the given style
                if (predicate.element) {
                    Object item = v.a;
                    int end = v.c;
                    int start = v.b;
                    // For example, with a key spanning 3..8: once the range before equals the key,
                    // an r3.f0_2 range spanning 3..8 is replaced by one with the given style, or a
                    // default r3.f0_2 when style is null. A range spanning 3..9 passes through
                    // unchanged.
                    if ((item instanceof r3.f0_2) && start == key.b && end == key.c) {
                        annotatedRange = new androidx.compose.ui.text.AnnotatedString.c_2<>(
                                start, end, style != null ? style
                                        : new r3.f0_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                                        null, null, 65535)
                        );
                    }
                }
                // The flag is updated after the check, so it affects only the next range. Because
                // equals is used, any range equal to the key also sets it.
                predicate.element = key.equals(v);
                return annotatedRange;
        }
    }
}
