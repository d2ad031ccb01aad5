/*
 * Registers a script module that exposes log functions at three paths, each a LogFunction built
 * with a different pair of boolean flags.
 */
package app.runtime;

import java.util.List;

public final class InternalLoggerModule extends ScriptModule {
    public final com.lansano.otpublishers.headless.UI.fragment.w_2 host;

    public InternalLoggerModule(com.lansano.otpublishers.headless.UI.fragment.w_2 host) {
        super("internal.logger");
        this.host = host;

        this.members.put("log", new LogFunction(this, false, true));

        // Each sub-module is put first and then fetched back, so its own log method can be
        // attached.
        this.members.put("silent", new SilentModule("silent"));
        ((ScriptModule) this.members.get("silent")).addMethod("log", new LogFunction(this, true, true));

        this.members.put("unmonitored", new UnmonitoredModule("unmonitored"));
        ((ScriptModule) this.members.get("unmonitored")).addMethod("log", new LogFunction(this, false, false));
    }

    @Override // app.runtime.ScriptModule
    public final Value evaluate(EvaluationContext ctx, List args) {
        return Value.NONE;
    }
}
