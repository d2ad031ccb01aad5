/*
 * Layered bindings keyed by Holder. Each SpanExtras owns one binding map and may sit on a parent
 * whose bindings it inherits, and lookups walk up the chain. merge flattens two chains into one
 * frozen instance and rejects a key bound twice. freeze marks an instance final, and if the
 * instance added no bindings over its parent, it returns the parent instead.
 */
package app.runtime;

import java.util.Iterator;
import java.util.Set;

public class SpanExtras {
    public static final Holder EMPTY_KEY = new Holder();
    public final c0.c1_2 bindings;
    public boolean frozen;
    public final SpanExtras parent;

    public SpanExtras(SpanExtras spanExtras, c0.c1_2 bindingMap) {
        this.frozen = false;
        if (spanExtras != null) {
            // The parent's frozen flag is passed to a2.v_2.j before the parent link is stored.
            a2.v_2.j(spanExtras.frozen);
        }
        this.parent = spanExtras;
        this.bindings = bindingMap;
    }

    public static SpanExtras merge(SpanExtras spanExtras, SpanExtras spanExtras2) {
        if (spanExtras == null) {
            throw new NullPointerException();
        } else if (spanExtras == BasicSpanExtras.EMPTY) {
            return spanExtras2;
        } else {
            if (spanExtras2 == null) {
                throw new NullPointerException();
            } else if (spanExtras2 == BasicSpanExtras.EMPTY) {
                return spanExtras;
            } else {
                // Putting both into a set collapses an instance merged with itself, which then
                // comes back unchanged at the size-one check.
                Set set = vi.d3_2.of(spanExtras, spanExtras2);
                if (set.isEmpty()) {
                    return BasicSpanExtras.EMPTY;
                }
                if (set.size() == 1) {
                    return (SpanExtras) set.iterator().next();
                }
                Iterator it = set.iterator();
                // The first pass sizes the merged map by summing the c count of every layer's
                // bindings. For example, a child with 2 over a parent with 3, plus another
                // instance with 1, gives 6.
                int total = 0;
                while (it.hasNext()) {
                    SpanExtras spanExtras3 = (SpanExtras) it.next();
                    do {
                        total += spanExtras3.bindings.c;
                        spanExtras3 = spanExtras3.parent;
                    } while (spanExtras3 != null);
                }
                // When every layer is empty, EMPTY is returned and no map is allocated.
                if (total == 0) {
                    return BasicSpanExtras.EMPTY;
                }
                c0.c1_2 merged = new c0.c1_2<>(total);
                Iterator it2 = set.iterator();
                while (it2.hasNext()) {
                    SpanExtras spanExtras4 = (SpanExtras) it2.next();
                    do {
                        int index = 0;
                        while (true) {
                            c0.c1_2 current = spanExtras4.bindings;
                            if (index >= current.c) {
                                break;
                            }
                            // put returns the value it replaced, so a non-null result means the
                            // same Holder is bound in two layers. That includes a child and its
                            // own parent. In that case a2.v_2.k receives false along with a
                            // message naming the key.
                            a2.v_2.k(merged.put((Holder) current.h(index), current.m(index)) == null, "Duplicate bindings: %s", current.h(index));
                            index++;
                        }
                        spanExtras4 = spanExtras4.parent;
                    } while (spanExtras4 != null);
                }
                // The flattened result has no parent, and it is frozen before it is returned.
                return new BasicSpanExtras(null, merged).freeze();
            }
        }
    }

    public final SpanExtras freeze() {
        if (!this.frozen) {
            this.frozen = true;
            SpanExtras spanExtras = this.parent;
            // An instance that has a parent but no bindings of its own yields the parent, so empty
            // layers drop out of the chain. Calling freeze a second time throws.
            return (spanExtras == null || !this.bindings.isEmpty()) ? this : spanExtras;
        }
        throw new IllegalStateException("Already frozen");
    }

    public final boolean hasBinding(Holder extra) {
        // This layer is checked first, then the parent chain, recursively.
        return this.bindings.containsKey(extra) || (this.parent != null && this.parent.hasBinding(extra));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SpanExtras<");
        SpanExtras spanExtras = this;
        do {
            // Only values are printed, not keys, starting with this layer and then each parent.
            // Every value is followed by a comma and a space, for example SpanExtras<[a], [b], >.
            for (int i = 0; i < spanExtras.bindings.c; i++) {
                sb.append("[");
                sb.append(spanExtras.bindings.m(i));
                sb.append("], ");
            }
            spanExtras = spanExtras.parent;
        } while (spanExtras != null);
        return sb.append(">").toString();
    }
}
