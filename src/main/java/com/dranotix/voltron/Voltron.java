package com.dranotix.voltron;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Entry point of the SDK: holds the application context, the configuration and the units handed
 * to {@link #with}. A later call to {@code with} replaces the configuration and adds (or replaces,
 * by class) the units. Written for this build from its callers.
 */
public final class Voltron {

    private static final Map<Class<?>, VoltronUnit> units = new LinkedHashMap<>();
    private static VoltronConfig config = new VoltronConfig.Builder().build();
    private static Context context;

    private Voltron() {
    }

    public static synchronized void with(Context context, VoltronConfig config, VoltronUnit... units) {
        Voltron.context = context == null ? null : context.getApplicationContext();
        Voltron.config = config == null ? new VoltronConfig.Builder().build() : config;
        for (VoltronUnit unit : units) {
            Voltron.units.put(unit.getClass(), unit);
        }
    }

    /**
     * The unit of that class given to {@link #with}; for GoogleAnalytics, the production endpoint
     * unit when none was given.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends VoltronUnit> T getUnit(Class<T> unitClass) {
        VoltronUnit unit = units.get(unitClass);
        if (unit == null && unitClass == GoogleAnalytics.class) {
            unit = new GoogleAnalytics(GoogleAnalytics.Endpoint.ENDPOINT_PRODUCTION);
            units.put(unitClass, unit);
        }
        return (T) unit;
    }

    public static synchronized VoltronConfig getConfig() {
        return config;
    }

    public static synchronized Context getContext() {
        return context;
    }
}
