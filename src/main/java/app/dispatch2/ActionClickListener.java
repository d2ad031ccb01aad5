/*
 * One click listener class serves several screens. The action value, fixed at construction,
 * selects which branch runs and the type target is cast to, so a mismatched pair throws
 * ClassCastException on the first click. The branches clear a search view's fields, confirm a date
 * picker, leave a web-view fragment through back dispatch, or forward the click to a snackbar's
 * action handler.
 */
package app.dispatch2;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.search.SearchView;
import com.allevan.leapmobile.lorroren.webview.ui.BaseWebViewFragment;
import com.dranotix.tickets.customui.TmxSnackbar;

import java.util.Iterator;

import app.navigation.BackDispatcher;
import app.pickers.ConfirmListener;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        Object target = this.target;
        // 0 is the search view, 1 the date picker, 2 the web-view fragment; any other value is the
        // snackbar.
        switch (action) {
            case 0:
                SearchView searchView = (SearchView) target;
                searchView.w.setText("");
                searchView.v.setText("");
                searchView.i();
                return;
            case 1:
                MaterialDatePicker materialDatePicker = (MaterialDatePicker) target;
                Iterator it = materialDatePicker.a.iterator();
                while (it.hasNext()) {
                    ConfirmListener next = (ConfirmListener) it.next();
                    // getClass() serves only as a null check on the result of A(), throwing before
                    // the listener is notified.
                    materialDatePicker.A().getClass();
                    next.onConfirmed();
                }
                // Every listener is notified before the picker is dismissed.
                materialDatePicker.dismiss();
                return;
            case 2:
                BaseWebViewFragment baseWebViewFragment = (BaseWebViewFragment) target;
                // The fragment's back callback is switched off before the back event is
                // dispatched, and it stays off afterwards.
                baseWebViewFragment.backPressedCallback.setEnabled(false);
                ComponentActivity activity = baseWebViewFragment.getActivity();
                // A detached fragment has no activity, so the click then does nothing beyond
                // disabling the callback.
                if (activity != null) {
                    BackDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.dispatchBack();
                        return;
                    }
                    return;
                }
                return;
            default:
                TmxSnackbar.onActionClicked((TmxSnackbar) target, v);
                return;
        }
    }
}
