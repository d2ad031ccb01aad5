/*
 * Supplies the same Flow instance given at construction on every run call.
 */
package app.flows;

import kotlinx.coroutines.flow.Flow;

public final class PassthroughFlow implements FlowSupplier {

    public final Flow flow;

    public PassthroughFlow(Flow flow) {
        this.flow = flow;
    }

    @Override
    public final Flow run() {
        return this.flow;
    }
}
