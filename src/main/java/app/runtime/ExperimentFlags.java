/*
 * Exposes two boolean experiment-reporting flags. Both are created once from the shared
 * FlagDefaults factory with true passed in, and each getter reads the flag's current value on
 * every call.
 */
package app.runtime;

import app.serial.names.FlagFactory;

public final class ExperimentFlags implements FlagProvider {
    @Deprecated
    public static final FlagValue passthroughFlag;

    @Deprecated
    public static final FlagValue phenotypeFlag;

    static {
        FlagFactory flagFactory = FlagDefaults.factory;
        passthroughFlag = flagFactory.booleanFlag("measurement.experiment.enable_passthrough_experiment_reporting", true);
        phenotypeFlag = flagFactory.booleanFlag("measurement.experiment.enable_phenotype_experiment_reporting", true);
    }

    @Override // app.runtime.FlagProvider
    public final boolean isPhenotypeEnabled() {
        // The Boolean is unboxed, so a null from get() would throw NullPointerException here.
        return ((Boolean) phenotypeFlag.get()).booleanValue();
    }

    @Override // app.runtime.FlagProvider
    public final boolean isPassthroughEnabled() {
        return ((Boolean) passthroughFlag.get()).booleanValue();
    }
}
