/*
 * Abstract base that holds a k_2 given at construction, while subclasses supply a class array, a
 * d_2 and a list of ne.k_2.
 */
package fe;

import java.util.List;

public abstract class c_2 {
    public final k_2 a;

    public c_2(k_2 type) {
        this.a = type;
    }

    public abstract Class<?>[] a();

    public abstract rd.l_2.d_2 b();

    public abstract List<ne.k_2> c();
}
