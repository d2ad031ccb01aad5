/*
 * Exposes app metadata to scripts as a function under an internal name; each call asks the source
 * for the current metadata and converts the result to a script value.
 */
package app.runtime;

import app.metadata.AppMetadataSource;

import java.util.List;

public final class AppMetadataFunction extends ScriptFunction {
    public final AppMetadataSource metadataSupplier;

    public AppMetadataFunction(AppMetadataSource metadataSupplier) {
        super("internal.appMetadata");
        this.metadataSupplier = metadataSupplier;
    }

    @Override // app.runtime.ScriptFunction
    public final Value invoke(EvaluationContext evaluationContext, List list) {
        try {
            return Values.from(this.metadataSupplier.call());
        } catch (Exception e) {
            return Value.EMPTY;
        }
    }
}
