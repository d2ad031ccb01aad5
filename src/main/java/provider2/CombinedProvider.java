package provider2;

import chain.ChainedValue;
import config.ConfigValue;
import dependency.RepositoryDependency;
import inject.scoped.DelegateProvider;
import inject.scoped.ScopeProvider;
import state.State2;

// Either builds a LocationSettingsRepository from three providers, or tracks whether a state left the value it had at construction
public final class CombinedProvider implements DelegateProvider {
    /**
     * The fields are typed Object because the two constructors store different kinds of value.
     * get() needs the first constructor and isExpected() needs the second; calling the other one
     * throws ClassCastException.
     */
    public final Object configProvider;
    public final Object chained;
    public final Object expectedValue;

    public CombinedProvider(ScopeProvider configProvider, ScopeProvider chained, ScopeProvider expectedValue) {
        this.configProvider = configProvider;
        this.chained = chained;
        this.expectedValue = expectedValue;
    }

    public CombinedProvider(State2 configProvider, CombinedProvider chained) {
        this.configProvider = configProvider;
        this.chained = chained;
        // The current value is captured here, and isExpected() compares it by reference (==), not
        // with equals().
        this.expectedValue = configProvider.getValue();
    }

    // True when the state no longer holds its captured value, or the chained instance reports true
    public boolean isExpected() {
        // A null chained ends the recursion, so the whole chain is walked on every call.
        return !(((State2) configProvider).getValue() == expectedValue &&
                (((CombinedProvider) chained) == null || !((CombinedProvider) chained).isExpected()));
    }

    @Override
    public Object get() {
        return new LocationSettingsRepository(
                ((ConfigValue) ((ScopeProvider) configProvider).get()),
                ((ChainedValue) ((ScopeProvider) chained).get()),
                ((RepositoryDependency) ((ScopeProvider) expectedValue).get())
        );
    }
}
