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
import iy.ModuleAssembly
import iy.ConditionFactory
import jp.ScheduleListFactory
import jp.MyScheduleListFactory
import jp.ScheduleBinder
import jp.ScheduleBinderFactory
import jp.ConditionBinder
import jp.CounterBinder
import ky.BindingScope
import ky.ComponentRegistry
import ly.ModuleContext
import np.ScheduleRepository
import vp.ScheduleDetailViewModel
import xq.ScheduleComponent
import bn.CounterFactoryArgs
import sp.ScheduleFeatureKeys

/**
 * Each registration pairs a type with a qualifier; bindings sharing a type differ only by
 * qualifier.
 */
class ScheduleAssembly : ModuleAssembly {

	override fun configure(context: ModuleContext) = Unit

	override fun registerComponents(registry: ComponentRegistry) {

		registry.register(
			ScheduleRepository::class,
			BindingScope.PROVIDER,
			Unit,
			ProviderFactory(5),
		)

		// View models are qualified by their concrete Java class
		registry.register(
			ViewModel::class,
			BindingScope.PROVIDER,
			ScheduleListViewModel::class.java,
			ViewModelCreator(ViewModelProviderFactory(2), 1),
		)

		// This shares the ViewModel type with the list entry above, so only the Java class
		// qualifier keeps the two apart.
		registry.register(
			ViewModel::class,
			BindingScope.PROVIDER,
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

		// Qualified by a plain string, so lookups must use exactly "MySchedule".
		registry.register(
			ScheduleComponent::class,
			BindingScope.PROVIDER,
			"MySchedule",
			KeyFactory(3),
		)

		registry.register(
			Counter::class,
			BindingScope.PROVIDER,
			ScheduleCounterKeys.MySchedule,
			CounterBinder(CounterFactoryArgs(3)),
		)

		// Keyed by the condition's own KEY constant, so lookups stay in step with that class.
		registry.register(
			Condition::class,
			BindingScope.PROVIDER,
			IsInMyScheduleCondition.KEY,
			ConditionBinder(ConditionFactory(1)),
		)
	}
}
