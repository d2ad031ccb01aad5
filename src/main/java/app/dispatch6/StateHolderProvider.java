package app.dispatch6;

public final class StateHolderProvider implements i90.q_2 {

    public final HolderSource source;
    public final l0.j_2 owner;

    public StateHolderProvider(HolderSource source, l0.j_2 owner) {
        this.source = source;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        g2.n_2 modifier = (g2.n_2) obj;
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) obj2;
        ((Integer) obj3).getClass();
        // Group markers must balance: the two X calls here are matched by the R calls below.
        composer.X(-353972293);
        // The source is only null-checked.
        this.source.getClass();
        composer.X(1257603829);
        composer.R();
        HolderDefaults defaults = HolderDefaults.a;
        boolean changed = composer.W(defaults);
        Object rememberedValue = composer.F();
        // A new holder is created when defaults changes or no value is remembered yet. Otherwise
        // the same instance comes back on every composition.
        if (changed || rememberedValue == androidx.compose.runtime.a_2.a_3.a) {
            rememberedValue = new DefaultsHolder(defaults);
            composer.w(rememberedValue);
        }
        DefaultsHolder holder = (DefaultsHolder) rememberedValue;
        composer.R();
        return holder;
    }
}
