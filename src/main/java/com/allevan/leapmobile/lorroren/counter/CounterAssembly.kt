/*
 * Binds CounterFactory in the service registry to DefaultCounterFactory, which is built from the
 * app instance and its logger.
 */
package com.allevan.leapmobile.lorroren.counter

import app.assembly.AssemblyCallback
import container.registry.Lifetime
import core.AppUtils
import container.registry.ServiceRegistry

class CounterAssembly : AssemblyCallback {
  override fun bind(registry: ServiceRegistry) {
    // The Unit key and the lambda ignore both arguments.
    registry.register(
      CounterFactory::class,
      Lifetime.PROVIDER,
      Unit,
      { _, _ -> DefaultCounterFactory(AppUtils.getApp(), AppUtils.getApp().logger) },
    )
  }
}
