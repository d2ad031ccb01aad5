/*
 * Adapts a no-argument provider to a one-argument function. Type 0 hands the provider and a SQLite
 * connection to AppDatabase.invokeWithConnection, and any other type ignores its argument and
 * returns the provider's result cast to Offset.
 */
package app.wiring;

import app.geometry.Offset;
import app.sqlite.SQLiteConnection;
import app.unit.BrushSpec;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProviderFunction implements Function1 {

    public final int type;
    public final Function0 provider;

    public ProviderFunction(int type, Function0 provider) {
        this.type = type;
        this.provider = provider;
    }


    @Override
    public Object invoke(Object value) {
        switch (type) {
            case 0:
                SQLiteConnection connection = (SQLiteConnection) value;
                return AppDatabase.invokeWithConnection(provider, connection);
            default:
                BrushSpec size = (BrushSpec) value;
                return (Offset) provider.invoke();
        }
    }
}
