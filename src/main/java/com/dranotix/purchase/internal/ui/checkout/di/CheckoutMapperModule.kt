/*
 * Supplies the checkout mappers as Koin factories, so each get() builds a new instance; only
 * TMPurchaseOrderMapper has a dependency.
 */
package com.dranotix.purchase.internal.ui.checkout.di

import com.dranotix.purchase.internal.ui.checkout.mapper.ICCPTransactionMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.ItemMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.OrderDataMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.TMPurchaseOrderMapper
import org.koin.dsl.module

internal val checkoutMapperModule = module {
    factory<ItemMapper> { ItemMapper() }
    // It receives its own new ItemMapper, never one shared with other consumers.
    factory<TMPurchaseOrderMapper> { TMPurchaseOrderMapper(get<ItemMapper>()) }
    factory<OrderDataMapper> { OrderDataMapper() }
    factory<ICCPTransactionMapper> { ICCPTransactionMapper() }
}
