/*
 * Each run call creates a new ProducerFlow over the stored ReduceLoadedItems object, so every call
 * returns a separate flow object.
 */
package app.flows;

import com.allevan.leapmobile.event.schedule.viewmodel.ReduceLoadedItems;

import flow.Flow;
import flow.ProducerFlow;

public final class ViewModelFlow implements FlowSupplier {

    public final ReduceLoadedItems viewModel;

    public ViewModelFlow(ReduceLoadedItems viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Flow run() {
        return new ProducerFlow(this.viewModel);
    }
}
