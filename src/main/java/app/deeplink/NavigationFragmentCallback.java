/*
 * Callback that receives a fragment as its second argument and ignores the first. When the
 * fragment is a NavigationFragment and clearOnNavigate was set, it records that fragment as the
 * root view configuration state, drops the root view cache and hides the activity's content
 * holder. Otherwise it does nothing, and it always returns Unit.
 */
package app.deeplink;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.allevan.leapmobile.lorroren.navigation.NavigationFragment;
import com.allevan.leapmobile.lorroren.rootview.RootViewState;
import com.allevan.leapmobile.lorroren.ui.activity.KibaMainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavigationFragmentCallback implements Function2<Object, Object, Unit> {
    public final boolean clearOnNavigate;
    public final KibaMainActivity activity;

    public NavigationFragmentCallback(boolean clearOnNavigate, KibaMainActivity activity) {
        this.clearOnNavigate = clearOnNavigate;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Object obj, Object obj2) {
        Fragment fragment = (Fragment) obj2;
        if ((fragment instanceof NavigationFragment) && this.clearOnNavigate) {
            KibaMainActivity kibaMainActivity = this.activity;
            kibaMainActivity.getViewModel().getRootViewController();
            DialogFragment dialogFragment = (DialogFragment) fragment;
            // The fragment is stored as the shared configuration state before the cache is cleared
            // and the overlay is hidden.
            RootViewState.Companion.getConfigurationState().setValue(dialogFragment);
            RootViewState.Companion.setCache(null);
            // GONE rather than INVISIBLE, so the overlay root also stops taking layout space.
            kibaMainActivity.getContentHolder().root.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
