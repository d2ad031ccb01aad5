package app.dispatch6;

import q1.i3_2;

public final class ScreenContent implements i90.p_2 {
    public final g2.n_2 typography;
    public final int defaults;
    public final String title;
    public final n2.z_2 padding;
    public final int flags;
    public final e3.j_2 shapes;
    public final r2.a_2 theme;
    public final g2.c_2 colors;
    public final float elevation;

    public ScreenContent(r2.a_2 theme, String title, g2.n_2 typography, g2.c_2 colors, e3.j_2 shapes, float elevation, n2.z_2 padding, int flags, int defaults) {
        this.theme = theme;
        this.title = title;
        this.typography = typography;
        this.colors = colors;
        this.shapes = shapes;
        this.elevation = elevation;
        this.padding = padding;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) obj;
        ((Integer) obj2).getClass();
        // Sets the lowest bit of flags before i3_2.c, so flags 0 becomes 1. The incoming Integer
        // is only null-checked.
        int changed = i3_2.c(this.flags | 1);
        // The composer and the changed value come before defaults, which is passed unchanged.
        ImageContent.a(this.theme, this.title, this.typography, this.colors, this.shapes, this.elevation, this.padding, composer, changed, this.defaults);
        return u80.g0_2.a;
    }
}
