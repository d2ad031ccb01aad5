/*
 * Packs many small zero-argument actions into one Function0. The kind given to the constructor
 * picks a branch of invoke, and target is the single object that branch casts and acts on. A
 * caller must pair each kind with a target of the type its branch expects, or the cast throws
 * ClassCastException when the action runs. Some branches perform a side effect and return Unit or
 * TRUE. The others build and return a value, such as a file, a DAO, a Koin scope, a version string
 * or a settings dialog config. Any kind outside 0 to 17 falls to the location settings branch.
 */
package app.compose;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.e0_2;

import gestures.ClickAction;

import activity.ContentActivityDaoImpl;

import app.compose.lambdas.DispatchFunction0;

import app.consent.ConsentUtils;

import app.content.manager.ContentManager;

import app.helpers.CursorUtil;

import app.lifecycle.BackPressDispatcher;

import app.location4.ConcreteLocationService;

import app.resolution.TypeKey;

import app.storage3.ContentKeys;
import app.storage3.ContentRef;
import app.storage3.MiscUtils;

import org.koin.core.scope.Scope;

import app.ui.holders.CallbackHolder;

import com.allevan.leapmobile.core.content.manager.Content;
import com.allevan.leapmobile.event.dao.EventDatabase_Impl;
import com.allevan.leapmobile.event.schedule.ui.ScheduleListFragment;
import com.allevan.leapmobile.lorroren.search.ui.SearchFragment;
import com.lansano.otpublishers.headless.Internal.Helper.t_2;
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen;
import com.dranotix.presence.CalriVexFragment;
import com.dranotix.presence.CalriVexFragment$setToken$2;
import com.dranotix.tickets.common.TmxSpecificSeatSelectionView;
import com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView;
import com.dranotix.tickets.event_tickets.TmxTicketBarcodeView;
import com.dranotix.tickets.eventlist.TmxEventListView;
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSheetKt;
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarKt;

import kotlin.Unit;

import extras.ExtrasBundle;

import files.FileValidator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.io.File;

import localization.Localizer;

import org.koin.androidx.scope.RetainedScopeActivity;

import provider.ModelProvider;

import kotlin.reflect.KClass;

import registry.ScopeRegistry;

import kotlin.jvm.internal.Reflection;

import scope.ExtrasProducer;
import scope.FactoryProducer;
import scope.ScopeCallback;
import scope.ScopeHolder;
import scope.StoreProducer;

import settings.SettingsPanelConfig;

import store.ModelStore;

import text.CharSetUtils;

public final class ActionDispatcher implements Function0 {
    /**
     * Both fields are fixed at construction, so an instance always runs the same branch on the
     * same target.
     */
    public final int kind;
    public final Object target;

    public ActionDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ClickAction clickAction = (ClickAction) obj;
                // Kind 0 is the long-press action. ListSectionContent remembers one of these as
                // its onLongClick callback.
                clickAction.perform(ClickAction.Type.Long);
                return Unit.INSTANCE;
            case 1:
                // The file comes from another deferred supplier, which is resolved only now, when
                // this action runs.
                File file = (File) ((DispatchFunction0) obj).invoke();
                String name = file.getName();
                // Only the text after the last dot counts. "user.preferences_pb" yields
                // "preferences_pb" and passes, while "user.preferences_pb.bak" yields "bak" and
                // throws below.
                String substring = CharSetUtils.substringAfterLast('.', name, "");
                if (substring.equals("preferences_pb")) {
                    File absoluteFile = file.getAbsoluteFile();
                    return absoluteFile;
                }
                throw new IllegalStateException(("File extension for file: " + file + " does not match required extension for Preferences file: preferences_pb").toString());
            case 2:
                // Kinds 2, 5, 6, 7, 10, 12 and 14 to 17 hand the target to a static helper and
                // return its result unchanged.
                return ComponentActivity.i((ComponentActivity) obj);
            case 3:
                ((CallbackHolder) obj).handler.handle();
                return Boolean.TRUE;
            case 4:
                EventDatabase_Impl eventDatabase_Impl = (EventDatabase_Impl) obj;
                // A new DAO is built over the given database on every invoke; nothing is cached
                // here.
                return new ContentActivityDaoImpl(eventDatabase_Impl);
            case 5:
                return TmxEventListView.K((TmxEventListView) obj);
            case 6:
                return ScheduleListFragment.createAdapter((ScheduleListFragment) obj);
            case 7:
                return FloatingActionBarKt.i((Function1) obj);
            case 8:
                // The file is resolved against the context under a fixed relative path.
                // FileValidator checks it before it is returned.
                File dataStoreFile = CursorUtil.getDataStoreFile((Context) obj, "firebaseSessions/sessionDataStore.data");
                FileValidator.validate(dataStoreFile);
                return dataStoreFile;
            case 9:
                RetainedScopeActivity retainedScopeActivity = (RetainedScopeActivity) obj;
                // The three producers are invoked below in the order store, factory, extras, to
                // build a ModelProvider bound to this activity.
                Function0<e0_2.c_2> factoryProducer = new FactoryProducer(retainedScopeActivity);
                KClass viewModelClass = Reflection.factory.classOf(ScopeHolder.class);
                Function0<ModelStore> storeProducer = new StoreProducer(retainedScopeActivity);
                Function0<ExtrasBundle> extrasProducer = new ExtrasProducer(null, retainedScopeActivity);
                ModelStore store = storeProducer.invoke();
                e0_2.c_2 factory = factoryProducer.invoke();
                ExtrasBundle extras = extrasProducer.invoke();
                ModelProvider modelProvider = new ModelProvider(store, factory, extras);
                // A null qualified name means a local or anonymous class, which gets the exception
                // at the end of this branch.
                String qualifiedName = viewModelClass.getQualifiedName();
                if (qualifiedName != null) {
                    // The key copies the default view model key, so repeated invokes on the same
                    // activity's store get the same ScopeHolder back.
                    ScopeHolder scopeHolder = (ScopeHolder) modelProvider.getModel("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, viewModelClass);
                    // The scope is created only on the first call for that holder and is kept in
                    // it, so later invokes return the same Scope instance.
                    if (scopeHolder.scope == null) {
                        scopeHolder.scope = ScopeRegistry.createScope(t_2.s(retainedScopeActivity), MiscUtils.defaultToString(retainedScopeActivity), MiscUtils.classRef(retainedScopeActivity), null, ScopeCallback.INSTANCE, 4);
                    }
                    Scope dIScope = scopeHolder.scope;
                    return dIScope;
                }
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            case 10:
                return ModernAccountsLoginScreen.u((ModernAccountsLoginScreen) obj);
            case 11:
                // The manager is produced from the reference's key on every invoke and is then
                // asked for its current content.
                Content content = ((ContentManager) TypeKey.produce(((ContentRef) obj).managerKey, new Object[0])).getContent();
                String versionKey;
                // Null content and a null version key both fall through to the "up-to-date" value.
                // Otherwise the content's version key is returned.
                if (!(content == null || (versionKey = ContentKeys.toVersionKey(content)) == null)) {
                    return versionKey;
                }
                return "up-to-date";
            case 12:
                return TmxSpecificSeatSelectionView.D((TmxSpecificSeatSelectionView) obj);
            case 13:
                SearchFragment searchFragment = (SearchFragment) obj;
                // Back navigation is forwarded only when the fragment has an activity with a
                // dispatcher. In either null case nothing happens, and Unit is still returned.
                ComponentActivity activity = searchFragment.getActivity();
                if (activity != null) {
                    BackPressDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.onBackPressed();
                    }
                }
                return Unit.INSTANCE;
            case 14:
                return CalriVexFragment$setToken$2.a((CalriVexFragment) obj);
            case 15:
                return AssignSheetKt.h((AssignSenderNavigator) obj);
            case 16:
                return TmxTicketAccessPagerView.r((TmxTicketAccessPagerView) obj);
            case 17:
                return TmxTicketBarcodeView.G((TmxTicketBarcodeView) obj);
            default:
                // Kind 18 and every unmatched kind land here. The branch builds the settings
                // dialog config from four localized strings looked up by key.
                ConcreteLocationService concreteLocationService = (ConcreteLocationService) obj;
                Localizer localizer = concreteLocationService.localizer;
                String defaultTitle = ConsentUtils.lookupOrDefault(localizer, "location.settings_dialog.default_title");
                String lookupOrDefault = ConsentUtils.lookupOrDefault(localizer, "location.settings_dialog.default_message");
                String lookupOrDefault2 = ConsentUtils.lookupOrDefault(localizer, "permissions.settings_dialog.positive_button");
                String lookupOrDefault3 = ConsentUtils.lookupOrDefault(localizer, "permissions.settings_dialog.negative_button");
                // The intent opens this app's details screen in system settings. For a package
                // com.example.app its data URI is "package:com.example.app".
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + concreteLocationService.context.getPackageName()));
                return new SettingsPanelConfig(defaultTitle, lookupOrDefault, lookupOrDefault2, lookupOrDefault3, intent);
        }
    }
}
