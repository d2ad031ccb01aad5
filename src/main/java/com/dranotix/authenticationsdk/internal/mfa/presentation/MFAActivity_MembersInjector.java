/*
 * Fills MFAActivity's viewModelFactory field with the MFAViewModel.Factory taken from a stored
 * provider. injectMembers fetches from the provider once per call and delegates to the static
 * injectViewModelFactory, which callers can also use with a factory they already hold.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation;

import dagger.MembersInjector;

/**
 * Implements g70.a_2, while the provider is javax.inject.Provider. The two types share a simple name, hence the
 * fully qualified r80 references.
 */
public final class MFAActivity_MembersInjector implements MembersInjector<MFAActivity> {
  private final javax.inject.Provider<MFAViewModel.Factory> viewModelFactoryProvider;

  public MFAActivity_MembersInjector(javax.inject.Provider<MFAViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MFAActivity> create(
      javax.inject.Provider<MFAViewModel.Factory> viewModelFactoryProvider) {
    return new MFAActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MFAActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MFAActivity instance,
      MFAViewModel.Factory viewModelFactory) {
    // A direct field write from another class, so the field cannot be private; any earlier value
    // is overwritten.
    instance.viewModelFactory = viewModelFactory;
  }
}
