/*
 * Fills the two injectable fields of an already created SportXRLoginScreen with a
 * SportXRViewModel.Factory and a ChromeCustomTabsClient, taken from the providers passed to the
 * constructor. The static inject methods write each field directly. They serve both injectMembers
 * and any caller that already holds the values, so the screen's fields must stay visible to this
 * package.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation;

import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient;

import dagger.MembersInjector;

public final class SportXRLoginScreen_MembersInjector implements MembersInjector<SportXRLoginScreen> {
  private final javax.inject.Provider<SportXRViewModel.Factory> viewModelFactoryProvider;

  private final javax.inject.Provider<ChromeCustomTabsClient> chromeCustomTabsClientProvider;

  public SportXRLoginScreen_MembersInjector(
      javax.inject.Provider<SportXRViewModel.Factory> viewModelFactoryProvider,
      javax.inject.Provider<ChromeCustomTabsClient> chromeCustomTabsClientProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.chromeCustomTabsClientProvider = chromeCustomTabsClientProvider;
  }

  public static MembersInjector<SportXRLoginScreen> create(
      javax.inject.Provider<SportXRViewModel.Factory> viewModelFactoryProvider,
      javax.inject.Provider<ChromeCustomTabsClient> chromeCustomTabsClientProvider) {
    return new SportXRLoginScreen_MembersInjector(viewModelFactoryProvider, chromeCustomTabsClientProvider);
  }

  public static void injectChromeCustomTabsClient(SportXRLoginScreen instance, ChromeCustomTabsClient chromeCustomTabsClient) {
    instance.chromeCustomTabsClient = chromeCustomTabsClient;
  }

  public static void injectViewModelFactory(SportXRLoginScreen instance,
      SportXRViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(SportXRLoginScreen instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectChromeCustomTabsClient(instance, chromeCustomTabsClientProvider.get());
  }
}
