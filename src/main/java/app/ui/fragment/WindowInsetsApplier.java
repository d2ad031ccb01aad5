/*
 * Handles window insets for a fragment's content view. It reads the combined system-bar and
 * keyboard insets, chooses the top bar colour from the fragment's colour scheme, passes both to
 * the activity's renderRootState, and paints the content view with the fragment's background
 * colour. The insets are then reported as consumed.
 */
package app.ui.fragment;

import android.view.View;

import com.allevan.leapmobile.lorroren.color.BackgroundColorScope;
import com.allevan.leapmobile.lorroren.color.TopBarColorScope;
import com.allevan.leapmobile.lorroren.ui.activity.KibaMainActivity;
import com.allevan.leapmobile.lorroren.ui.fragment.BaseFragment;



import app.ui2.NavigationBarKt;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsApplier implements OnApplyWindowInsetsListener {
    public final BaseFragment fragment;
    public final KibaMainActivity activity;
    public final View contentView;

    public WindowInsetsApplier(BaseFragment baseFragment, KibaMainActivity kibaMainActivity, View view) {
        this.fragment = baseFragment;
        this.activity = kibaMainActivity;
        this.contentView = view;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "<unused var>");
        // Combining systemBars() and ime() with a bitwise OR returns one Insets value: the largest
        // of the two on each edge. The bottom inset therefore grows to the keyboard height while
        // the keyboard is open.
        androidx.core.graphics.Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
        BaseFragment baseFragment = this.fragment;
        BackgroundColorScope colorScheme = baseFragment.getColorScheme();
        // The top bar colour comes from the fragment's colour scheme when it has one. Otherwise it
        // falls back to getBackgroundColor(), the same value used for the content background.
        Integer numBackgroundColor = colorScheme != null ? new TopBarColorScope(colorScheme).backgroundColor() : Integer.valueOf(baseFragment.getBackgroundColor());
        // The background colour passed here is the same value that the next line uses for the
        // content view, so the two always match.
        this.activity.renderRootState(insets, numBackgroundColor, baseFragment.getBackgroundColor(), NavigationBarKt.shouldColorNavigationBar(baseFragment));
        this.contentView.setBackgroundColor(baseFragment.getBackgroundColor());
        // Returning CONSUMED stops these insets from being passed on to child views, so the
        // activity's layout is the only place they are applied.
        return WindowInsetsCompat.CONSUMED;
    }
}
