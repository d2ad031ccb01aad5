/*
 * Supplies a ChromeCustomTabsClient built from a TMAuthentication.ColorTheme through the
 * LoginModule companion. get() pulls the theme from the stored provider and passes it to the
 * static provider method, which forwards to the module and rejects a null result.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di;

import dagger.internal.Preconditions;
import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient;

import dagger.internal.Factory;

public final class SportXRLoginComponent_LoginModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory implements Factory<ChromeCustomTabsClient> {
  /**
   * Source of the color theme, read again on every get() call rather than once at construction.
   */
  private final Factory<TMAuthentication.ColorTheme> colorThemeProvider;

  public SportXRLoginComponent_LoginModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory(
      Factory<TMAuthentication.ColorTheme> colorThemeProvider) {
    this.colorThemeProvider = colorThemeProvider;
  }

  @Override
  public ChromeCustomTabsClient get() {
    return providesChromeCustomTabsClient$authentication_release(colorThemeProvider.get());
  }

  public static SportXRLoginComponent_LoginModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory create(
      Factory<TMAuthentication.ColorTheme> colorThemeProvider) {
    return new SportXRLoginComponent_LoginModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory(colorThemeProvider);
  }

  public static ChromeCustomTabsClient providesChromeCustomTabsClient$authentication_release(TMAuthentication.ColorTheme colorTheme) {
    ChromeCustomTabsClient client = SportXRLoginComponent.LoginModule.Companion.providesChromeCustomTabsClient$authentication_release(colorTheme);
    // Throws a NullPointerException if the module method returns null, so callers of get() never
    // receive a null client.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
