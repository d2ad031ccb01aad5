/*
 * Registers CheckoutViewModel with Koin, passing it eleven collaborators resolved by type, and
 * binds CartTimerDelegate to a new CartTimerDelegateImpl.
 */
package com.dranotix.purchase.internal.ui.checkout.di

import com.dranotix.purchase.internal.ui.checkout.CartTimerDelegate
import com.dranotix.purchase.internal.ui.checkout.CartTimerDelegateImpl
import com.dranotix.purchase.internal.ui.checkout.CheckoutViewModel
import com.dranotix.purchase.internal.ui.checkout.javascriptinterface.CheckoutJavaScriptInterface
import com.dranotix.purchase.internal.ui.checkout.mapper.ICCPTransactionMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.OrderDataMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.TMPurchaseOrderMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALCommerceEventMapper
import com.dranotix.purchase.internal.ui.ticket.SubtitleDateFormatter
import com.dranotix.purchase.internal.ui.webview.ProgressBarTimer
import com.dranotix.purchase.internal.usecase.checkout.GlobalCheckoutUrlUseCase
import com.dranotix.purchase.internal.usecase.cookie.SaveCheckoutCookieUseCase
import com.dranotix.purchase.internal.util.TimeDuration
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val checkoutViewModelModule = module {
    viewModel<CheckoutViewModel> {
        // The arguments are positional, so their order must match the constructor. Koin keeps one
        // instance per ViewModelStoreOwner, so these dependencies live as long as that ViewModel.
        // Every requested type must be defined in a loaded module, or creation throws on first
        // request.
        CheckoutViewModel(
            get<SaveCheckoutCookieUseCase>(),
            get<GlobalCheckoutUrlUseCase>(),
            get<TimeDuration>(),
            get<ProgressBarTimer>(),
            get<CheckoutJavaScriptInterface>(),
            get<TMPurchaseOrderMapper>(),
            get<OrderDataMapper>(),
            get<SubtitleDateFormatter>(),
            get<CartTimerDelegate>(),
            get<UALCommerceEventMapper>(),
            get<ICCPTransactionMapper>(),
        )
    }
    // Because this is a factory, each CheckoutViewModel gets its own timer delegate.
    factory<CartTimerDelegate> { CartTimerDelegateImpl() }
}
