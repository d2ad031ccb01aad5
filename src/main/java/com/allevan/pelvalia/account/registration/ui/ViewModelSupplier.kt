package com.allevan.pelvalia.account.registration.ui

import a70.l1_2
import androidx.lifecycle.ViewModelProvider
import factory.ViewModelFactories
import config.AppConfig
import container.api.ArgsBundle
import viewmodel.RegistrationViewModel

/**
 * Resolve runs on each invoke; a mismatched container or factory type throws ClassCastException.
 */
class ViewModelSupplier() : () -> ViewModelProvider.Factory {
    // Resolves the view model from the dependency container and wraps it in a factory.
    override fun invoke(): ViewModelProvider.Factory =
        ViewModelFactories.viewModelFactoryOf(
            (l1_2.l() as AppConfig).resolveInstance(RegistrationViewModel::class, Unit, ArgsBundle())
        ) as ViewModelProvider.Factory
}
