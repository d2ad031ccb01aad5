/*
 * Maps an o input to the simple class name of whatever its f() returns.
 */
package app.media.source;

import d8.o;

import ui.e_2;

final public class ClassSimpleNameMapper implements e_2 {
    @Override
    public final Object apply(Object wrapper) {
        return ((o) wrapper).f().getClass().getSimpleName();
    }
}
