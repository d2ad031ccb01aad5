/*
 * Sets five fields on a ModernAccountsLoginScreen from Providers held since construction: a
 * view-model factory, a login interactor, account data, a URL builder and a tabs client.
 * injectMembers reads each Provider and passes the result to a static setter, and those setters
 * can also be called on their own to assign a single field directly. Nothing is cached, so every
 * injectMembers call asks the Providers again and a repeated call can overwrite the fields with
 * different objects.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ModernAccountsLoginScreen_MembersInjector implements MembersInjector<ModernAccountsLoginScreen> {
  private final Provider<ModernAccountsLoginViewModel.Factory> factoryProvider;

  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<ModernAccountsData> modernAccountsDataProvider;

  private final Provider<UrlBuilder> urlBuilderProvider;

  private final Provider<ChromeCustomTabsClient> chromeCustomTabsClientProvider;

  /**
   * The constructor only stores the Providers and queries none of them, so a Provider that would
   * fail is not noticed until injectMembers runs.
   */
  public ModernAccountsLoginScreen_MembersInjector(
      Provider<ModernAccountsLoginViewModel.Factory> factoryProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<UrlBuilder> urlBuilderProvider,
      Provider<ChromeCustomTabsClient> chromeCustomTabsClientProvider) {
    this.factoryProvider = factoryProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.modernAccountsDataProvider = modernAccountsDataProvider;
    this.urlBuilderProvider = urlBuilderProvider;
    this.chromeCustomTabsClientProvider = chromeCustomTabsClientProvider;
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector and not on this class;
   * it adds nothing beyond calling the constructor.
   */
  public static MembersInjector<ModernAccountsLoginScreen> create(
      Provider<ModernAccountsLoginViewModel.Factory> factoryProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<UrlBuilder> urlBuilderProvider,
      Provider<ChromeCustomTabsClient> chromeCustomTabsClientProvider) {
    return new ModernAccountsLoginScreen_MembersInjector(factoryProvider, loginInteractorProvider, modernAccountsDataProvider, urlBuilderProvider, chromeCustomTabsClientProvider);
  }

  @Override
  public void injectMembers(ModernAccountsLoginScreen instance) {
    // Each Provider is queried exactly once per call, in this order: factory, interactor, data, URL
    // builder, tabs client. The fields keep their earlier values until this runs, so the screen
    // must not read them before injection. If one lookup throws, the fields before it are already
    // set and the later ones are not.
    injectFactory(instance, factoryProvider.get());
    injectLoginInteractor(instance, loginInteractorProvider.get());
    injectModernAccountsData(instance, modernAccountsDataProvider.get());
    injectUrlBuilder(instance, urlBuilderProvider.get());
    injectChromeCustomTabsClient(instance, chromeCustomTabsClientProvider.get());
  }

  /**
   * Each static setter assigns one field with no null check, so passing null leaves that field
   * null; the fields must not be private, since they are written from another class.
   */
  public static void injectFactory(ModernAccountsLoginScreen instance,
      ModernAccountsLoginViewModel.Factory factory) {
    instance.factory = factory;
  }

  public static void injectLoginInteractor(ModernAccountsLoginScreen instance,
      LoginInteractor loginInteractor) {
    instance.loginInteractor = loginInteractor;
  }

  public static void injectModernAccountsData(ModernAccountsLoginScreen instance,
      ModernAccountsData modernAccountsData) {
    instance.modernAccountsData = modernAccountsData;
  }

  /**
   * Stores whatever UrlBuilder the Provider returned, without choosing, wrapping or checking it.
   */
  public static void injectUrlBuilder(ModernAccountsLoginScreen instance, UrlBuilder urlBuilder) {
    instance.urlBuilder = urlBuilder;
  }

  public static void injectChromeCustomTabsClient(ModernAccountsLoginScreen instance,
      ChromeCustomTabsClient chromeCustomTabsClient) {
    instance.chromeCustomTabsClient = chromeCustomTabsClient;
  }
}
