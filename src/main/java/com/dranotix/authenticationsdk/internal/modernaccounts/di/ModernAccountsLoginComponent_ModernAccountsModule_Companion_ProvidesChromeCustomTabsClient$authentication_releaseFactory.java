/*
 * Supplies a ChromeCustomTabsClient by handing a TMAuthentication.ColorTheme to the module
 * companion's provides method. The single ColorTheme provider is fixed at construction, and get()
 * reads it on every call before delegating to the static method, which calls the companion and
 * checks the result. The companion is called again on each get(), so any reuse of a client is up
 * to that method.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di;

import dagger.internal.Preconditions;
import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient;

import dagger.internal.Factory;

public final class ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory implements Factory<ChromeCustomTabsClient> {
    private final Factory<TMAuthentication.ColorTheme> colorThemeProvider;

    public ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory(Factory<TMAuthentication.ColorTheme> colorThemeProvider) {
        this.colorThemeProvider = colorThemeProvider;
    }

    public static ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory create(Factory<TMAuthentication.ColorTheme> colorThemeProvider) {
        return new ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory(colorThemeProvider);
    }

    public static ChromeCustomTabsClient providesChromeCustomTabsClient$authentication_release(TMAuthentication.ColorTheme colorTheme) {
        ChromeCustomTabsClient client = ModernAccountsLoginComponent.ModernAccountsModule.Companion.providesChromeCustomTabsClient$authentication_release(colorTheme);
        // rejects a null result from the provides method
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }

    @Override // inject.MoreInfoFirstCallback
    public ChromeCustomTabsClient get() {
        return providesChromeCustomTabsClient$authentication_release(this.colorThemeProvider.get());
    }
}
