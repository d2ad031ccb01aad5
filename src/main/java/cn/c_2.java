/*
 * One class plays several roles, keyed by a. Its main role is polynomial arithmetic over int
 * coefficient arrays stored highest degree first, with each coefficient sum and product delegated
 * to the field object in b. Polynomials come from the (field, coefficients) constructor, which
 * trims leading zeros so that j() can detect the zero polynomial from the first entry. The other
 * roles, a concurrent per-class cache, parallel name and array lists, and delegating lookups, keep
 * their own objects in b and c. Each method that casts b or c expects the constructor that set
 * those types.
 */
package cn;

import ea0.f_2;

import f2.d_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;

import na0.f0_2;
import na0.g0_2;

import qb0.h_2;
import qb0.i_2;

import t1.n_2;

import u1.e_2;

import v80.s_2;

import wa0.r_2;

/**
 * Holds two values whose meaning depends on {@code a}: a polynomial over {@link b_2} (0),
 * a map-based lookup (1), a per-class cache (2) or a pair of parallel lists (5).
 */
public final class c_2 implements f0_2, e_2, i_2 {
    /**
     * Only toString branches on a; other methods rely on b and c holding the types their matching
     * constructor set.
     */
    public int a;
    public Object b;
    public Object c;

    public c_2(int kind, Object first, Object second) {
        a = kind;
        b = first;
        c = second;
    }

    @Override
    public List a(Integer index) {
        List<d_2> list = ((e_2) b).a(null);
        n_2 state = (n_2) c;
        int v = state.v;
        // A negative v returns the list from b unchanged; otherwise the list and a value derived
        // from state, index and v go to s_2.s0.
        if (v < 0) {
            return list;
        }
        return s_2.s0(list, f2.c_2.a(state, index, v, state.G(v, state.b)));
    }

    @Override
    public h_2 b(db0.b_2 classId) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        f_2 finder = (f_2) this.b;
        wa0.l_2 components = (wa0.l_2) c;
        components.c().c.getClass();
        wa0.s_2 found = r_2.a(finder, classId, ab0.c_2.g);
        // A failed lookup returns null before components.f is reached.
        if (found == null) {
            return null;
        }
        fa0.f_2.a(((ea0.e_2) found).a).equals(classId);
        return components.f(found);
    }

    @Override
    public boolean c() {
        return ((e_2) b).c();
    }

    // Sum of two polynomials.
    public c_2 d(c_2 other) {
        b_2 field = (b_2) this.b;
        if (!field.equals((b_2) other.b)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        if (j()) {
            return other;
        }
        if (other.j()) {
            return this;
        }

        int[] smallerCoefficients = (int[]) this.c;
        int[] largerCoefficients = (int[]) other.c;
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        // Shorter arrays are padded on the left, since index 0 is the highest degree. For [1,2]
        // plus [3,4,5], lengthDiff is 1: entry 0 copies 3, then entries 1 and 2 combine 1 with 4
        // and 2 with 5 through field.a.
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = field.a(smallerCoefficients[i - lengthDiff], largerCoefficients[i]);
        }

        // The result goes through the trimming constructor, so leading zeros produced by
        // cancellation are removed.
        return new c_2(field, sumDiff);
    }

    /**
     * Appends to both lists so index i in b and in c belong together; b and c are lists only when
     * built by c_2(5).
     */
    public void e(String name, int[] values) {
        ((ArrayList) b).add(values);
        ((ArrayList) c).add(name);
    }

    // Value of the polynomial at x.
    public int f(int x) {
        b_2 field = (b_2) this.b;
        int[] coefficients = (int[]) c;
        // x of 0 needs only the constant term, the last entry; x of 1 folds every coefficient with
        // field.a and skips the multiplications.
        if (x == 0) {
            return h(0);
        }
        int size = coefficients.length;
        if (x == 1) {
            int result = 0;
            for (int coefficient : coefficients) {
                result = field.a(result, coefficient);
            }
            return result;
        }
        // Horner form from the highest degree down: for [2,3,4] the running value is 2, then
        // a(c(x, 2), 3), then a(c(x, r), 4).
        int result = coefficients[0];
        for (int i = 1; i < size; i++) {
            result = field.a(field.c(x, result), coefficients[i]);
        }
        return result;
    }

    public Object g(Class key) {
        Intrinsics.checkNotNullParameter(key, "key");
        ConcurrentHashMap cache = (ConcurrentHashMap) c;
        Object cached = cache.get(key);
        // Two threads missing at once may both run the factory. putIfAbsent keeps the first stored
        // value, and both callers return that one. A null from the factory makes putIfAbsent throw
        // NullPointerException.
        if (cached == null) {
            Object created = ((Function1) b).invoke(key);
            Object existing = cache.putIfAbsent(key, created);
            if (existing == null) {
                return created;
            }
            return existing;
        }
        return cached;
    }

    // Coefficient of x^degree.
    public int h(int degree) {
        int[] coefficients = (int[]) c;
        // Counts from the end: for [3,4,5], h(0) is 5 and h(2) is 3; a degree outside 0..i()
        // throws ArrayIndexOutOfBoundsException.
        return coefficients[coefficients.length - 1 - degree];
    }

    public int i() {
        // Length minus one is the degree because the constructor removes leading zeros.
        return ((int[]) c).length - 1;
    }

    public boolean j() {
        // After trimming, only the single-entry array [0] starts with 0, so this tests for the
        // zero polynomial.
        return ((int[]) c)[0] == 0;
    }

    public c_2 k(int scalar) {
        int[] coefficients = (int[]) c;
        b_2 field = (b_2) this.b;
        // Scalar 0 returns field.c and scalar 1 returns this, both without allocating.
        if (scalar == 0) {
            return field.c;
        }
        if (scalar == 1) {
            return this;
        }
        int size = coefficients.length;
        int[] product = new int[size];
        for (int i = 0; i < size; i++) {
            product[i] = field.c(coefficients[i], scalar);
        }
        return new c_2(field, product);
    }

    public c_2 l(c_2 other) {
        b_2 field = (b_2) this.b;
        if (!field.equals((b_2) other.b)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        if (!j() && !other.j()) {
            int[] aCoefficients = (int[]) c;
            int aLength = aCoefficients.length;
            int[] bCoefficients = (int[]) other.c;
            int bLength = bCoefficients.length;
            // The full product has aLength + bLength - 1 entries, e.g. 2 and 3 coefficients give
            // 4; each pair i, j accumulates into entry i + j.
            int[] product = new int[aLength + bLength - 1];
            for (int i = 0; i < aLength; i++) {
                int aCoeff = aCoefficients[i];
                for (int j = 0; j < bLength; j++) {
                    product[i + j] =
                            field.a(product[i + j], field.c(aCoeff, bCoefficients[j]));
                }
            }
            return new c_2(field, product);
        }
        // If either operand is zero the result is field.c.
        return field.c;
    }

    // Difference of two polynomials.
    public c_2 m(c_2 other) {
        if (!((b_2) this.b).equals((b_2) other.b)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        if (other.j()) {
            return this;
        }
        b_2 field = (b_2) other.b;
        int[] coefficients = (int[]) other.c;
        int size = coefficients.length;
        int[] negative = new int[size];
        for (int i = 0; i < size; i++) {
            int coefficient = coefficients[i];
            field.getClass();
            // Each coefficient c becomes (929 - c) % 929, so 0 stays 0 and 5 becomes 924; the
            // negated polynomial is then added with d.
            negative[i] = (929 - coefficient) % 929;
        }
        return d(new c_2(field, negative));
    }

    @Override
    public String toString() {
        switch (a) {
            case 0:
                {
                    // Eight characters per degree is the initial capacity. Zero terms are skipped,
                    // a coefficient of 1 is printed only for the constant, degree 1 prints x and
                    // higher degrees x^n: [1,0,5] gives "x^2 + 5".
                    StringBuilder result = new StringBuilder(i() * 8);
                    for (int degree = i(); degree >= 0; degree--) {
                        int coefficient = h(degree);
                        if (coefficient != 0) {
                            if (coefficient < 0) {
                                result.append(" - ");
                                coefficient = -coefficient;
                            } else {
                                if (result.length() > 0) {
                                    result.append(" + ");
                                }
                            }
                            if (degree == 0 || coefficient != 1) {
                                result.append(coefficient);
                            }
                            if (degree != 0) {
                                if (degree == 1) {
                                    result.append('x');
                                } else {
                                    result.append("x^");
                                    result.append(degree);
                                }
                            }
                        }
                    }
                    return result.toString();
                }
            default:
                return super.toString();
        }
    }

    public c_2(int kind) {
        a = kind;
        // Only kind 5 creates the two lists; any other kind leaves b and c null until another
        // constructor sets them.
        switch (kind) {
            case 5:
                b = new ArrayList<>();
                c = new ArrayList<>();
                return;
            default:
                return;
        }
    }

    public c_2(b_2 field, int[] coefficients) {
        a = 0;
        // An empty array is rejected with IllegalArgumentException.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.b = field;
        int coefficientsLength = coefficients.length;
        // For example [0,0,7,1] becomes [7,1] and all zeros collapse to [0]; an array without a
        // leading zero is kept as given, not copied.
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            // Strip leading zero coefficients.
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                this.c = new int[]{0};
            } else {
                int[] trimmed = new int[coefficientsLength - firstNonZero];
                System.arraycopy(coefficients,
                        firstNonZero,
                        trimmed,
                        0,
                        trimmed.length);
                this.c = trimmed;
            }
        } else {
            this.c = coefficients;
        }
    }

    public c_2(Function1 factory) {
        this(2);
        this.b = factory;
        // Kind 2 pairs the factory in b with an empty concurrent map in c, which g fills.
        c = new ConcurrentHashMap<>();
    }

    public c_2(Map map) {
        a = 1;
        this.b = map;
        // Kind 1 keeps the map in b; c is produced by tb0.c_2.f given a g0_2 built from this
        // instance.
        c = new tb0.c_2("Java nullability annotation states").f(new g0_2(this, 0));
    }
}
