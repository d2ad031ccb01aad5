/*
 * Bundles many unrelated one-argument functions into one class, where the integer given to the
 * constructor picks the branch that invoke runs. Values 0 through 16 each have their own branch,
 * and any other value goes to a semantics fallback. Most branches cast the input to one expected
 * type, then forward it to a helper or read a value from it, returning that result, a Boolean or
 * Unit. Branches 4 and 5 instead fill a Koin module with definitions, and some of those
 * definitions are stored a second time under a key built for an extra type. The object holds no
 * field besides kind, so the branch chosen for an instance never changes between calls.
 */
package app.di5

import app.beans.BeanHelper
import app.bind.DefinitionFactory
import app.bind.ModuleDefinition
import app.cardcollection.WidgetFactoryDispatch
import app.di.bindings.ModuleBindingFunction
import app.di.bindings.ServiceFactory
import app.di.bindings.ModuleDefinitions
import app.di.bindings.DefinitionDispatcher
import app.di.bindings2.DefinitionFactory as BindingDefinitionFactory
import app.di.bindings2.DefinitionFactory2
import app.di.bindings2.ModuleBindingLambda
import app.di.definitions.DefinitionFunction
import app.di.definitions2.ServiceModules
import app.di.modules.DispatcherLambdaThree
import app.di.modules.DispatcherLambdaFour
import app.di4.DependencyFactory
import app.di4.ModuleFactoryFunction
import app.di4.DefinitionDispatcher as Di4DefinitionDispatcher
import app.di7.DefinitionFactory as Di7DefinitionFactory
import app.di7.DependencyFactory as Di7DependencyFactory
import app.di7.FeatureBindingFactory
import app.dispatch4.DefinitionDispatcher as Dispatch4DefinitionDispatcher
import app.keyjoin.KeyJoiner
import app.keys.TypeKeys
import app.loaders.BeanLoader
import app.sender.SenderModuleLambda
import app.storage3.TemplateParser

import com.dranotix.authenticationsdk.internal.configuration.domain.UniqueIdGenerator
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.SafetixDeviceBindingRepositoryImpl
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.SafetixDeviceKeyRepositoryImpl
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixAttestationRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceBindingLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceKeyLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest.AttestDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.BindDeviceUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete.CompleteDeviceBindingUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.delete.DeleteExistingDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start.StartDeviceBindingUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired.FindDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey.RecoverDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager.SafetixDeviceKeyDataStore
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceBindingKeyStore
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceCertificateChainGenerator
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceKeyPairGenerator
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms.CMSSignedDataGenerator
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.PlayIntegrityTokenProvider
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen.previewTransferClick
import com.dranotix.tickets.newarchitecture.assign.features.sender.di.SenderModule
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderService
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.onNoTicketsEmptySwitchChanged
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.onMultipleTicketsSwitchChanged
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer

import kotlin.reflect.KClass

import kotlinx.serialization.json.JsonElement

/**
 * Single-argument function whose behaviour is selected by [kind].
 */
class ModuleLambdaDispatcher(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * Each call evaluates the when again on the fixed kind. Every branch that casts does so before
     * doing anything else, so an input of the wrong type throws ClassCastException before any
     * helper runs or any module is touched.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        // Returns the number of elements produced by items(); an empty result gives 0.
        0 -> (input as InstallmentsPaymentFirstCallbackAlt).items().size
        1 -> (input as d80.d_2).a
        2 -> {
            // Only the Map.Entry part of this cast is checked at runtime; the String and
            // JsonElement type arguments are erased, so a key of another type fails only where it
            // is used as a String.
            val (key, value) = input as Map.Entry<String, JsonElement>
            val builder = StringBuilder()
            fd0.w0_2.a(builder, key)
            // The value is appended through toString, which for a kotlinx JsonElement yields its
            // JSON text, so a JsonPrimitive holding 3 adds "3" after the colon and a string
            // primitive adds its quoted form; the result is the builder's whole text.
            builder.append(':').append(value).toString()
        }
        3 -> f0.o((input as androidx.compose.ui.unit.Dp).a)
        4 -> {
            // This branch fills a module: it must receive a org.koin.core.module.Module and only changes it through
            // registrations, always returning Unit.
            val module = input as org.koin.core.module.Module

            // In this branch, only LoginStateManager is declared with Kind.Singleton and wrapped
            // in SingleInstanceFactory, so Koin keeps one shared instance of it.
            val definition1 = DefinitionFactory(10)
            val kind1 = org.koin.core.definition.Kind.Singleton
            val path1 = emptyList<KClass<*>>()
            // qualifier1, a null third argument and the empty path1 are passed to every
            // BeanDefinition in this branch. In Koin's constructor order these are the scope
            // qualifier and the name qualifier, so none of these types gets a named qualifier.
            val qualifier1 = org.koin.core.registry.ScopeRegistry.e
            val cls1 = LoginStateManager::class
            module.a(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(qualifier1, cls1, null, definition1, kind1, path1)))

            val definition2 = Di7DefinitionFactory(9)
            // Kind.Factory with FactoryInstanceFactory gives a new instance on each resolution;
            // every type registered after LoginStateManager in this branch uses this pair.
            val kind2 = org.koin.core.definition.Kind.Factory
            val cls2 = UniqueIdGenerator::class
            module.a(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(qualifier1, cls2, null, definition2, kind2, path1)))

            val definition3 = ServiceFactory(10)
            val cls3 = HeadersBuilder::class
            module.a(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(qualifier1, cls3, null, definition3, kind2, path1)))

            // Bound definitions are also indexed under the secondary type.
            val definition4 = ServiceModules(8)
            val cls4 = SafetixDeviceBindingRepositoryImpl::class
            // BeanHelper.registerFactory receives both the definition and the module. Its return
            // value is kept, because its a field is the definition that gets the extra type and
            // the same object is stored again under the second key.
            val instanceResult1 = BeanHelper.registerFactory(org.koin.core.definition.BeanDefinition(qualifier1, cls4, null, definition4, kind2, path1), module)
            val cls5 = SafetixDeviceBindingRepository::class
            val definition5 = instanceResult1.a
            // Kotlin's List plus builds a new list with cls5 at the end and assigns it back to f,
            // rather than changing the old list.
            definition5.f = definition5.f + cls5
            val qualifier2 = definition5.c
            val kind3 = definition5.a
            val keyBuilder1 = StringBuilder()
            TypeKeys.appendClassName(cls5, keyBuilder1, ':')
            // When c is null, the key uses empty text in place of a qualifier value; the ?: below
            // also covers a qualifier whose value is null, so joinKey always receives a non-null
            // string.
            val boundBinding1 = if (qualifier2 != null) qualifier2.value else ""
            // The key joins the text TypeKeys.appendClassName wrote for cls5, the qualifier text
            // and the definition's a, with ':' separators. Passing instanceResult1 means the
            // implementation and the interface share one factory object rather than two.
            module.b(KeyJoiner.joinKey(keyBuilder1, boundBinding1 ?: "", ':', kind3), instanceResult1)

            // The same five-step pattern repeats for each implementation and interface pair in
            // this branch. A new pair needs every step, from registerFactory through the f update
            // and the key call.
            val definition6 = DependencyFactory(10)
            val cls6 = SafetixDeviceKeyRepositoryImpl::class
            val instanceResult2 = BeanHelper.registerFactory(org.koin.core.definition.BeanDefinition(qualifier1, cls6, null, definition6, kind2, path1), module)
            val cls7 = SafetixDeviceKeyRepository::class
            val definition7 = instanceResult2.a
            definition7.f = definition7.f + cls7
            val qualifier3 = definition7.c
            val kind4 = definition7.a
            val keyBuilder2 = StringBuilder()
            TypeKeys.appendClassName(cls7, keyBuilder2, ':')
            val boundBinding2 = if (qualifier3 != null) qualifier3.value else ""
            module.b(KeyJoiner.joinKey(keyBuilder2, boundBinding2 ?: "", ':', kind4), instanceResult2)

            val definition8 = Di7DependencyFactory(9)
            val cls8 = AttestDeviceKeyUseCase::class
            module.a(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(qualifier1, cls8, null, definition8, kind2, path1)))

            val definition9 = ModuleBindingFunction(13)
            val cls9 = BindDeviceUseCase::class
            module.a(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(qualifier1, cls9, null, definition9, kind2, path1)))

            val definition10 = FeatureBindingFactory(8)
            val cls10 = CompleteDeviceBindingUseCase::class
            module.a(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(qualifier1, cls10, null, definition10, kind2, path1)))

            // DefinitionFunction is the only factory here built with an extra leading argument, a
            // zero byte, in front of its integer.
            val definition11 = DefinitionFunction(0.toByte(), 11)
            val cls11 = DeleteExistingDeviceKeyUseCase::class
            module.a(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(qualifier1, cls11, null, definition11, kind2, path1)))

            val definition12 = DefinitionFactory2(9)
            val cls12 = StartDeviceBindingUseCase::class
            module.a(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(qualifier1, cls12, null, definition12, kind2, path1)))

            val definition13 = BindingDefinitionFactory(10)
            val cls13 = FindDeviceKeyUseCase::class
            module.a(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(qualifier1, cls13, null, definition13, kind2, path1)))

            val definition14 = ModuleBindingLambda(10)
            val cls14 = RecoverDeviceKeyUseCase::class
            module.a(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(qualifier1, cls14, null, definition14, kind2, path1)))

            val definition15 = DispatcherLambdaThree(10)
            val cls15 = SignDeviceUseCase::class
            module.a(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(qualifier1, cls15, null, definition15, kind2, path1)))

            // SafetixDeviceKeyDataStore gets the bound pattern, with
            // SafetixDeviceKeyLocalDataSource as its second type.
            val definition16 = DefinitionDispatcher(10)
            val cls16 = SafetixDeviceKeyDataStore::class
            val instanceResult3 = BeanHelper.registerFactory(org.koin.core.definition.BeanDefinition(qualifier1, cls16, null, definition16, kind2, path1), module)
            val cls17 = SafetixDeviceKeyLocalDataSource::class
            val definition17 = instanceResult3.a
            definition17.f = definition17.f + cls17
            val qualifier4 = definition17.c
            val kind5 = definition17.a
            val keyBuilder3 = StringBuilder()
            TypeKeys.appendClassName(cls17, keyBuilder3, ':')
            val boundBinding3 = if (qualifier4 != null) qualifier4.value else ""
            module.b(KeyJoiner.joinKey(keyBuilder3, boundBinding3 ?: "", ':', kind5), instanceResult3)

            // SafetixDeviceBindingKeyStore is likewise stored a second time under
            // SafetixDeviceBindingLocalDataSource.
            val definition18 = ModuleDefinition(9)
            val cls18 = SafetixDeviceBindingKeyStore::class
            val instanceResult4 = BeanHelper.registerFactory(org.koin.core.definition.BeanDefinition(qualifier1, cls18, null, definition18, kind2, path1), module)
            val cls19 = SafetixDeviceBindingLocalDataSource::class
            val definition19 = instanceResult4.a
            definition19.f = definition19.f + cls19
            val qualifier5 = definition19.c
            val kind6 = definition19.a
            val keyBuilder4 = StringBuilder()
            TypeKeys.appendClassName(cls19, keyBuilder4, ':')
            val boundBinding4 = if (qualifier5 != null) qualifier5.value else ""
            module.b(KeyJoiner.joinKey(keyBuilder4, boundBinding4 ?: "", ':', kind6), instanceResult4)

            val definition20 = DispatcherLambdaFour(11)
            val cls20 = SafetixDeviceCertificateChainGenerator::class
            module.a(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(qualifier1, cls20, null, definition20, kind2, path1)))

            val definition21 = Di4DefinitionDispatcher(10)
            val cls21 = SafetixDeviceKeyPairGenerator::class
            module.a(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(qualifier1, cls21, null, definition21, kind2, path1)))

            val definition22 = ModuleDefinitions(9)
            val cls22 = CMSSignedDataGenerator::class
            module.a(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(qualifier1, cls22, null, definition22, kind2, path1)))

            // This is the last bound pair in the branch, with SafetixAttestationRemoteDataSource
            // as the extra type. That makes five bound pairs among nineteen registered types.
            val definition23 = Dispatch4DefinitionDispatcher(11)
            val cls23 = PlayIntegrityTokenProvider::class
            val instanceResult5 = BeanHelper.registerFactory(org.koin.core.definition.BeanDefinition(qualifier1, cls23, null, definition23, kind2, path1), module)
            val cls24 = SafetixAttestationRemoteDataSource::class
            val definition24 = instanceResult5.a
            definition24.f = definition24.f + cls24
            val qualifier6 = definition24.c
            val kind7 = definition24.a
            val keyBuilder5 = StringBuilder()
            TypeKeys.appendClassName(cls24, keyBuilder5, ':')
            val boundBinding5 = if (qualifier6 != null) qualifier6.value else ""
            module.b(KeyJoiner.joinKey(keyBuilder5, boundBinding5 ?: "", ':', kind7), instanceResult5)

            Unit
        }
        5 -> {
            val module = input as org.koin.core.module.Module

            // A single SenderModule is created for each call of this branch and passed to all
            // three definition lambdas. Two calls therefore produce two unrelated SenderModule
            // objects.
            val dispatcher = SenderModule()
            val definition1 = SenderModuleLambda(dispatcher, 2)
            val kind1 = org.koin.core.definition.Kind.Singleton
            val path1 = emptyList<KClass<*>>()
            val qualifier1 = org.koin.core.registry.ScopeRegistry.e
            // Singletons in this branch go through BeanLoader.registerSingle with Kind.Singleton,
            // while AssignSenderService below goes through BeanHelper.registerFactory with
            // Kind.Factory.
            val instanceResult1 = BeanLoader.registerSingle(org.koin.core.definition.BeanDefinition(qualifier1, PostExecutionThread::class, null, definition1, kind1, path1), module)
            val cls1 = PostExecutionThread::class
            val definition2 = instanceResult1.a
            // Each of the three registrations in this branch appends its own primary class as the
            // extra type, so the second key is built from the same class as the first definition.
            definition2.f = definition2.f + cls1
            val qualifier2 = definition2.c
            val kind2 = definition2.a
            val keyBuilder1 = StringBuilder()
            TypeKeys.appendClassName(cls1, keyBuilder1, ':')
            val boundBinding1 = if (qualifier2 != null) qualifier2.value else ""
            module.b(KeyJoiner.joinKey(keyBuilder1, boundBinding1 ?: "", ':', kind2), instanceResult1)

            val definition3 = ModuleFactoryFunction(dispatcher, 3)
            val kind3 = org.koin.core.definition.Kind.Factory
            val cls2 = AssignSenderService::class
            // AssignSenderService is the only factory-scoped type in this branch, so every
            // resolution runs the ModuleFactoryFunction built on the shared SenderModule again.
            val instanceResult2 = BeanHelper.registerFactory(org.koin.core.definition.BeanDefinition(qualifier1, cls2, null, definition3, kind3, path1), module)
            val cls3 = AssignSenderService::class
            val definition4 = instanceResult2.a
            definition4.f = definition4.f + cls3
            val qualifier3 = definition4.c
            val kind4 = definition4.a
            val keyBuilder2 = StringBuilder()
            TypeKeys.appendClassName(cls3, keyBuilder2, ':')
            val boundBinding2 = if (qualifier3 != null) qualifier3.value else ""
            module.b(KeyJoiner.joinKey(keyBuilder2, boundBinding2 ?: "", ':', kind4), instanceResult2)

            val definition5 = WidgetFactoryDispatch(dispatcher, 3)
            val cls4 = ContactValidator::class
            // ContactValidator reuses kind1, so it is a singleton like PostExecutionThread.
            val instanceResult3 = BeanLoader.registerSingle(org.koin.core.definition.BeanDefinition(qualifier1, cls4, null, definition5, kind1, path1), module)
            val cls5 = ContactValidator::class
            val definition6 = instanceResult3.a
            definition6.f = definition6.f + cls5
            val qualifier4 = definition6.c
            val kind5 = definition6.a
            val keyBuilder3 = StringBuilder()
            TypeKeys.appendClassName(cls5, keyBuilder3, ':')
            val boundBinding3 = if (qualifier4 != null) qualifier4.value else ""
            module.b(KeyJoiner.joinKey(keyBuilder3, boundBinding3 ?: "", ':', kind5), instanceResult3)

            Unit
        }
        // Returns true only for null; any non-null input, including 0 or empty text, gives false.
        6 -> input == null
        // Ignores the input entirely and returns true for every value, null included.
        7 -> true
        8 -> {
            val builder = input as p70.b_2
            // Makes two calls on the builder in this order, each with a value from o70 and a
            // result of o70.e_2 built from null. The branch returns Unit, not the builder.
            builder.a(o70.d_2.b, o70.e_2.a(null))
            builder.a(o70.b_2.b, o70.e_2.b(null))
            Unit
        }
        9 -> {
            val list = input as List<*>
            // The list must have at least two elements, and both must be boxed Ints. Extra
            // elements are ignored, and a shorter list throws IndexOutOfBoundsException.
            q0.o0_2(list[0] as Int, list[1] as Int)
        }
        10 -> c4.a_2(input as Float)
        11 -> {
            // The expected shape is a two-element list. The second element must be a Boolean or
            // null, and both it and the looked-up value must be non-null by the time c4.o is
            // called, or the non-null assertions throw.
            val list = input as List<Any?>
            val first = list[0]
            // Only a non-null first element other than false is passed to the function held in
            // r3.e0_2.e.b, whose result must be a c4.o.a_2 or null. A true value or any other
            // object takes the lookup path.
            val alignment = if (first == false || first == null) null
                else (r3.e0_2.e.b as (Any?) -> Any?).invoke(first) as c4.o.a_2?
            val flag = list[1] as Boolean?
            c4.o(alignment!!.a, flag!!)
        }
        12 -> {
            // The cast is the only check on the input, so every Char yields true and any other
            // input throws.
            input as Char
            val lookup = TemplateParser.charLookup
            true
        }
        // The result is whatever previewTransferClick returns for that transfer.
        13 -> previewTransferClick(input as PendingTransfer)
        14 -> {
            // Nothing is done with the cast value; the branch only enforces the input type and
            // returns Unit.
            val previewStateHolder = input as e3.w1_2.a_2
            Unit
        }
        // The input must be a non-null Boolean, and the handler's result is returned as is.
        15 -> onNoTicketsEmptySwitchChanged(input as Boolean)
        // Same contract as branch 15, passing the Boolean to onMultipleTicketsSwitchChanged
        // instead.
        16 -> onMultipleTicketsSwitchChanged(input as Boolean)
        else -> {
            // Every kind outside 0 to 16 lands here and expects an androidx.compose.ui.semantics.SemanticsPropertyReceiver.
            o3.h0_2.c(input as androidx.compose.ui.semantics.SemanticsPropertyReceiver)
            Unit
        }
    }
}
