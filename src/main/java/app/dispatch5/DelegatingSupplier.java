/*
 * A zero-argument function whose result comes from a branch chosen by kind, applied to a single
 * stored target. Some branches forward to the target or to a static helper. Others build a new
 * repository, DAO or SQLite helper, dispatch a store action, read state, wait on a latch, or split
 * a link's fragment. Any throwable raised in a branch is rethrown unchanged through sneakyThrow,
 * so checked exceptions leave invoke without being wrapped.
 */
package app.dispatch5;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import androidx.work.impl.WorkDatabase_Impl;

import app.schedule.data.ScheduleItemJoinRepository;
import app.storage3.StorageManager;

import com.allevan.leapmobile.event.dao.EventDatabase_Impl;
import com.allevan.leapmobile.ticketing.providers.garvivex.login.GarviVexLoginAction;
import com.allevan.leapmobile.ticketing.providers.garvivex.login.GarviVexLoginOnboardingLayoutData;
import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginFragment;
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment;
import com.dranotix.tickets.event_tickets.TmxSingleTicketView;
import com.dranotix.tickets.event_tickets.TmxTicketsLoadingView;

import handlers.ValueProvider;

import holders.StateHolder;

import java.io.File;
import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import links.ItemHolder;

import snapshots.State2;

import sqlitehelper.HelperConfig;

import sync.LatchHolder;

import text.TextFieldController;

import workdb.WorkDaoImpl;

public final class DelegatingSupplier implements Function0 {
    /**
     * Kinds 0 to 12 have their own branches, and any other value takes the default one.
     */
    public final int kind;
    public final Object target;

    public DelegatingSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        try {
            int i = this.kind;
            Object obj = this.target;
            switch (i) {
                case 0:
                    return CheckoutFragment.C((CheckoutFragment) obj);
                case 1:
                    return ((ValueProvider) obj).provide();
                case 2:
                    EventDatabase_Impl eventDatabase = (EventDatabase_Impl) obj;
                    int marker = EventDatabase_Impl.marker;
                    // Each invoke builds a new repository over the same database instead of
                    // reusing one.
                    return new ScheduleItemJoinRepository(eventDatabase);
                case 3:
                    return new WorkDaoImpl((WorkDatabase_Impl) obj);
                case 4:
                    GarviVexLoginFragment loginFragment = (GarviVexLoginFragment) obj;
                    GarviVexLoginFragment.Companion companion = GarviVexLoginFragment.Companion;
                    // The fragment's data must be the login onboarding layout data, or the cast
                    // throws before any action is dispatched.
                    loginFragment.getViewModel().store.dispatch(new GarviVexLoginAction.ChangeEmail((GarviVexLoginOnboardingLayoutData) loginFragment.getData2()));
                    return Unit.INSTANCE;
                case 5:
                    return ((StateHolder) obj).read();
                case 6:
                    // True only when the value is strictly positive: 0.5 gives true, while 0.0,
                    // negative values and NaN give false.
                    return Boolean.valueOf(((Number) ((State2) obj).getValue()).floatValue() > 0.0f);
                case 7:
                    ((LatchHolder.Waiter) obj).latch.await();
                    return Unit.INSTANCE;
                case 8:
                    // Stays null when the link has no fragment, so callers get either null or a
                    // pair made of the list and the text that parseFragment filled in.
                    Pair pair = null;
                    String str = ((ItemHolder) obj).link;
                    Uri parse = Uri.parse(str);
                    Intrinsics.checkNotNullExpressionValue(parse, "parse(...)");
                    if (parse.getFragment() != null) {
                        ArrayList arrayList = new ArrayList();
                        Uri parse2 = Uri.parse(str);
                        Intrinsics.checkNotNullExpressionValue(parse2, "parse(...)");
                        String fragment = parse2.getFragment();
                        StringBuilder sb = new StringBuilder();
                        Intrinsics.checkNotNull(fragment);
                        ItemHolder.parseFragment(fragment, arrayList, sb);
                        String sb2 = sb.toString();
                        pair = new Pair(arrayList, sb2);
                    }
                    return pair;
                case 9:
                    HelperConfig config = (HelperConfig) obj;
                    String name = config.name;
                    SQLiteOpenHelper helper;
                    // Named databases may be placed in the no-backup directory.
                    if (name != null && config.useNoBackupDirectory) {
                        Context context = config.context;
                        Intrinsics.checkNotNullParameter(context, "context");
                        File noBackupFilesDir = context.getNoBackupFilesDir();
                        Intrinsics.checkNotNullExpressionValue(noBackupFilesDir, "getNoBackupFilesDir(...)");
                        // The helper receives an absolute path inside the no-backup directory in
                        // place of the bare name.
                        File file = new File(noBackupFilesDir, name);
                        // Every helper is given its own new DbRef, so two invokes never share one.
                        helper = new HelperConfig.Helper(config.context, file.getAbsolutePath(), new HelperConfig.DbRef(), config.callback, config.allowDataLoss);
                    } else {
                        helper = new HelperConfig.Helper(config.context, config.name, new HelperConfig.DbRef(), config.callback, config.allowDataLoss);
                    }
                    // Write-ahead logging is set on the helper before it is returned, so it is in
                    // place before the caller opens the database.
                    helper.setWriteAheadLoggingEnabled(config.writeAheadLogging);
                    return helper;
                case 10:
                    return ((TextFieldController) obj).state.snapshot();
                case 11:
                    return ((StorageManager) obj).cache.load();
                case 12:
                    return TmxSingleTicketView.J((TmxSingleTicketView) obj);
                default:
                    return TmxTicketsLoadingView.B((TmxTicketsLoadingView) obj);
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable; the throw keyword satisfies the method's return
            // path, since sneakyThrow itself never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions, such as from await(), without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T has no effect at run time, so the original throwable, checked or not, is
        // thrown as it is.
        throw (T) thrown;
    }
}
