package app.dispatch6;

public final class KeyedAction implements i90.l_2 {
    public final String key;
    public final int kind;

    public KeyedAction(String item, int kind) {
        this.kind = kind;
        this.key = item;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 calls f and then j with 5. Any other kind calls only i.
                o3.h0_2.f(this.key, (o3.k0_2) obj);
                o3.h0_2.j((o3.k0_2) obj, 5);
                return u80.g0_2.a;
            default:
                o3.h0_2.i(this.key, (o3.k0_2) obj);
                return u80.g0_2.a;
        }
    }
}
