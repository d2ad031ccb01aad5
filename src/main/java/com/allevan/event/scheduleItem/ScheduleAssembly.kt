/*
 * Registers the schedule feature's services with a ServiceRegistry: a repository, two view models,
 * two view-model feature factories, a component, a counter and a condition. Each register call
 * pairs a service type, a lifetime, a qualifier and a factory, and every one of them uses
 * Lifetime.PROVIDER. Entries that share a type are told apart only by their qualifier. configure
 * does nothing, so all the work happens in registerComponents.
 */
package com.allevan.event.scheduleItem

import a0.registerViewModelFeatureFactory
import am.Condition
import androidx.lifecycle.ViewModel
import ao.ProviderFactory
import ao.ViewModelProviderFactory
import b1.ScheduleParamsFactory
import b1.KeyFactory
import com.allevan.event.scheduleItem.conditions.IsInMyScheduleCondition
import com.allevan.event.scheduleItem.viewmodel.ScheduleListViewModel
import com.allevan.lorroren.counter.Counter
import hv.ViewModelCreator
import hv.ViewModelCreatorWrapper
import app.assembly.AssemblyCallback
import iy.ConditionFactory
import jp.ScheduleListFactory
import jp.MyScheduleListFactory
import jp.ScheduleBinder
import jp.ScheduleBinderFactory
import jp.ConditionBinder
import jp.CounterBinder
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig
import np.ScheduleRepository
import vp.ScheduleDetailViewModel
import xq.ScheduleComponent
import bn.CounterFactoryArgs
import sp.ScheduleFeatureKeys

class ScheduleAssembly : AssemblyCallback {

	/**
	 * No setup is needed before registration.
	 */
	override fun configure(context: AppConfig) = Unit

	override fun registerComponents(registry: ServiceRegistry) {

		// Uses Unit as its qualifier, since only one repository entry is registered here.
		registry.register(
			ScheduleRepository::class,
			Lifetime.PROVIDER,
			Unit,
			ProviderFactory(5),
		)

		// View models are qualified by their concrete Java class
		registry.register(
			ViewModel::class,
			Lifetime.PROVIDER,
			ScheduleListViewModel::class.java,
			ViewModelCreator(ViewModelProviderFactory(2), 1),
		)

		// This shares the ViewModel type with the entry above, so its Java class qualifier must
		// differ to keep the entries apart.
		registry.register(
			ViewModel::class,
			Lifetime.PROVIDER,
			ScheduleDetailViewModel::class.java,
			ViewModelCreatorWrapper(ScheduleParamsFactory(1), 1),
		)

		registry.registerViewModelFeatureFactory(
			ScheduleFeatureKeys.ScheduleList,
			ScheduleBinder(ScheduleListFactory, 0),
		)

		registry.registerViewModelFeatureFactory(
			MyScheduleFeatureKeys.MyScheduleList,
			ScheduleBinderFactory(MyScheduleListFactory, 0),
		)

		// Lookups must pass this exact string qualifier to get the component.
		registry.register(
			ScheduleComponent::class,
			Lifetime.PROVIDER,
			"MySchedule",
			KeyFactory(3),
		)

		// The counter and the condition below are keyed by constants, and lookups must use those
		// same constants.
		registry.register(
			Counter::class,
			Lifetime.PROVIDER,
			ScheduleCounterKeys.MySchedule,
			CounterBinder(CounterFactoryArgs(3)),
		)

		registry.register(
			Condition::class,
			Lifetime.PROVIDER,
			IsInMyScheduleCondition.KEY,
			ConditionBinder(ConditionFactory(1)),
		)
	}
}
