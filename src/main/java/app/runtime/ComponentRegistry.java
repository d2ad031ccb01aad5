/*
 * Builds a SchemaProvider over two info factories, GeneratedInfoFactory.INSTANCE first and the
 * shared FALLBACK second, in that array order.
 */
package app.runtime;

public final class ComponentRegistry {
    public static final FallbackInfoFactory FALLBACK = new FallbackInfoFactory();
    public final SchemaProvider registry;

    public ComponentRegistry() {
        int initMarker = ProtoRuntime.initMarker;
        FallbackInfoFactory fallback = ComponentRegistry.FALLBACK;
        this.registry = new SchemaProvider(new InfoFactory[] { GeneratedInfoFactory.INSTANCE, fallback });
    }
}
