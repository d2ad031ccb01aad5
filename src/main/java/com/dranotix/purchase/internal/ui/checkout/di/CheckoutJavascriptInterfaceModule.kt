/*
 * Builds the checkout web bridge for Koin: a CheckoutJavaScriptInterface request creates a
 * CheckoutWebListenerImpl from the page-view and user-action mappers and wraps it. Every binding
 * is a factory, so nothing here is shared between callers.
 */
package com.dranotix.purchase.internal.ui.checkout.di

import com.dranotix.purchase.internal.ui.checkout.javascriptinterface.CheckoutJavaScriptInterface
import com.dranotix.purchase.internal.ui.checkout.javascriptinterface.CheckoutJavaScriptInterfaceImpl
import com.dranotix.purchase.internal.ui.checkout.javascriptinterface.CheckoutWebListener
import com.dranotix.purchase.internal.ui.checkout.javascriptinterface.CheckoutWebListenerImpl
import com.dranotix.purchase.internal.ui.checkout.mapper.UALCommerceEventMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALPageViewMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALUserActionMapper
import org.koin.dsl.module

internal val checkoutJavaScriptInterfaceModule = module {
  factory<CheckoutWebListener> {
    CheckoutWebListenerImpl(
      get<UALPageViewMapper>(),
      get<UALUserActionMapper>(),
    )
  }
  factory<CheckoutJavaScriptInterface> {
    CheckoutJavaScriptInterfaceImpl(
      get<CheckoutWebListener>(),
    )
  }
  // These are declared after their users, which works because Koin resolves get() only at creation
  // time, so definition order does not matter.
  factory<UALUserActionMapper> { UALUserActionMapper() }
  factory<UALPageViewMapper> { UALPageViewMapper() }
  factory<UALCommerceEventMapper> { UALCommerceEventMapper() }
}
