/*
 * Turns one two-argument call into work chosen by the kind index fixed at construction, with the
 * receiver as the object that branch acts on. Kind 0 runs a wrapped function, checks its list
 * against a SaverScope and returns a copy. Kind 1 adds a set of changes to a subscription's
 * pending value with a compare-and-set loop and may start a drain. Kinds 2 and 3 are Koin factory
 * bodies that fetch one dependency from the scope and pass it to a module's provider method; any
 * other kind forwards to a static helper.
 */
package app.di4;

import app.dispatch.ThunkDispatcher;

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment;
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext;
import com.dranotix.tickets.datastore.di.DataStorageModule;
import com.dranotix.tickets.datastore.file.FileHelper;
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge;
import com.dranotix.tickets.newarchitecture.assign.features.sender.di.SenderModule;

import collections.CollectionsUtils;
import errors.IllegalStateErrors;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import notification.NotificationMeta;
import actions2.NotificationSubscription;
import parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import location.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

public final class ModuleFactoryFunction implements Function2 {
    /**
     * Kinds 0 to 3 each have their own branch in invoke; every other value falls through to the
     * default branch.
     */
    public final int kind;
    /**
     * Its runtime type must match what the chosen kind casts it to, or invoke throws
     * ClassCastException.
     */
    public final Object receiver;

    public ModuleFactoryFunction(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                // Saves the list built by the wrapped function after checking that every item can be saved
                Function2 this_withModule = (Function2) receiver;
                SaverScope density = (SaverScope) first;
                // The second argument is passed through untouched; only the scope is used
                // afterwards, for the per-item check.
                List items = (List) this_withModule.invoke(density, second);
                int size = items.size();
                for (int index = 0; index < size; index++) {
                    Object item = items.get(index);
                    // Null items are skipped, and the first item that fails stops the loop, e.g.
                    // for [a, null, b] with b unsaveable the message reports index 2.
                    if (item != null && !density.canSave(item)) {
                        throw new IllegalArgumentException(("item at index " + index + " can't be saved: " + item).toString());
                    }
                }
                // An empty result gives null instead of an empty list, and a non-empty one is
                // returned as a new ArrayList built from it.
                if (!items.isEmpty()) {
                    return new ArrayList(items);
                }
                return null;
            case 1:
                // Merges the new change set into the pending ones and sends notifications once drained
                NotificationSubscription this_safeNotify = (NotificationSubscription) receiver;
                Set notification = (Set) first;
                NotificationMeta meta = (NotificationMeta) second;
                // The pending value is null when nothing waits, a single Set after one change, or
                // a List of Sets after several; each branch builds the next value from whatever
                // was read.
                AtomicReference<Object> atomicReference = this_safeNotify.pending;
                while (true) {
                    Object current = atomicReference.get();
                    Collection collection;
                    if (current == null) {
                        collection = (Collection) notification;
                    } else if (current instanceof Set) {
                        // A second set turns the lone Set into a two-element list holding the old
                        // set first.
                        collection = CollectionUtils.listOf(new Set[]{(Set) current, notification});
                    } else if (current instanceof List) {
                        // Later sets are added after the sets already queued, keeping arrival
                        // order.
                        collection = CollectionsUtils.plus((Collection) current, CollectionUtils.singletonList2(notification));
                    } else {
                        // Any other type in pending is rejected, since none of the branches above
                        // could extend it.
                        throw IllegalStateErrors.withMessage("Unexpected notification");
                    }
                    // The swap is retried while pending still holds the object read; once another
                    // thread has replaced it, the outer loop rebuilds the collection from the new
                    // value so no set is lost.
                    do {
                        if (atomicReference.compareAndSet(current, collection)) {
                            // A drain task is handed to the executor only when drainChanges
                            // returns true.
                            if (this_safeNotify.drainChanges()) {
                                this_safeNotify.executor.invoke(new ThunkDispatcher(this_safeNotify, 2));
                            }
                            return Unit.INSTANCE;
                        }
                    } while (atomicReference.get() == current);
                }
            case 2:
                DataStorageModule this_module = (DataStorageModule) receiver;
                Scope factory = (Scope) first;
                ParametersHolder parametersHolder = (ParametersHolder) second;
                Intrinsics.checkNotNullParameter(factory, "$this$factory");
                // The parameters holder is checked but never used; the provider needs nothing from
                // it.
                Intrinsics.checkNotNullParameter(parametersHolder, "<unused var>");
                // The FileHelper is resolved from the scope with no qualifier and no parameters.
                return this_module.provideTmxPostingItemListDataStorage((FileHelper) factory.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FileHelper.class), null, null));
            case 3:
                SenderModule this_module2 = (SenderModule) receiver;
                Scope factory2 = (Scope) first;
                ParametersHolder parametersHolder2 = (ParametersHolder) second;
                Intrinsics.checkNotNullParameter(factory2, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder2, "<unused var>");
                // The same pattern as kind 2, resolving a PSDKBridge instead.
                return this_module2.provideAssignSenderService((PSDKBridge) factory2.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PSDKBridge.class), null, null));
            default:
                // Reached for every kind other than 0 to 3, so the receiver must then be a
                // TMXDeploymentEnvironment.
                return AuthSdkKoinContext.a((TMXDeploymentEnvironment) receiver, (Scope) first, (ParametersHolder) second);
        }
    }
}
