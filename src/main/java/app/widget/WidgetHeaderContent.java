/*
 * Renders a widget collection header from a captured view and header info, skipping when the
 * Composer allows.
 */
package app.widget;

import androidx.compose.runtime.Composer;

import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration;
import com.allevan.leapmobile.lorroren.widgets.ui.header.WidgetCollectionHeaderView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WidgetHeaderContent implements Function2 {
    public final WidgetCollectionHeaderView view;
    public final WidgetCollectionConfiguration.Instance.HeaderInfo headerInfo;

    public WidgetHeaderContent(WidgetCollectionHeaderView widgetCollectionHeaderView, WidgetCollectionConfiguration.Instance.HeaderInfo headerInfo) {
        this.view = widgetCollectionHeaderView;
        this.headerInfo = headerInfo;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = (Integer) obj2;
        // Skipping is allowed only when the flags masked with 3 equal 2, so flags 2 or 6 may skip
        // while 0 or 3 run.
        if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
            // Calls renderHeader with flags 0, so it does not reuse the caller's flags.
            this.view.renderHeader(this.headerInfo, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
