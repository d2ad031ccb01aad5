/*
 * Supplier that builds a new RuntimeComponent on every get call from the stored context. It fills
 * a fresh RuntimeComponentBuilder with defaults: the shared DEFAULT_PROVIDER, a context provider
 * and a handler-list provider that each go through ui.t_2.a, and list and builder suppliers that
 * hold the builder itself.
 */
package app.runtime;

import android.content.Context;

import app.dispatch4.MultiTaskAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceProvider implements ui.s_2 {
    public final Context context;

    public ServiceProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        Context context = this.context;
        Object obj = RuntimeComponent.SENTINEL;
        RuntimeComponentBuilder builder = new RuntimeComponentBuilder();
        builder.context = context;
        // The null check runs before any provider or supplier is made from the context, so a null
        // context fails here.
        Objects.requireNonNull(context);
        if (builder.defaultProvider == null) {
            builder.defaultProvider = RuntimeComponent.DEFAULT_PROVIDER;
        }
        if (builder.contextProvider == null) {
            Context context2 = builder.context;
            builder.contextProvider = ui.t_2.a(new ContextSupplier(context2));
        }
        if (builder.listSupplier == null) {
            // ListSupplier and BuilderSupplier receive the builder itself, so they see whatever
            // fields end up set on it.
            builder.listSupplier = new ListSupplier(builder);
        }
        if (builder.handlerListProvider == null) {
            Context context3 = builder.context;
            ArrayList arrayList = new ArrayList();
            // The handler list holds two entries in this order: an AdapterHandler over a
            // MultiTaskAdapter for this context, then a DefaultHandler.
            AdapterHandler adapterHandler = new AdapterHandler(new MultiTaskAdapter(context3));
            new ConcurrentHashMap<>();
            Collections.addAll(arrayList, new Handler[]{adapterHandler, new DefaultHandler()});
            builder.handlerListProvider = ui.t_2.a(new ListSupplier2(arrayList));
        }
        if (builder.builderSupplier == null) {
            builder.builderSupplier = new BuilderSupplier(builder);
        }
        return new RuntimeComponent(builder.context, builder.defaultProvider, builder.contextProvider, builder.listSupplier, builder.handlerListProvider, builder.builderSupplier);
    }
}
