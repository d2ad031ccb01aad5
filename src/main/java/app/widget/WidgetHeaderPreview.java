/*
 * Re-renders a captured header through renderHeader on every invocation, with no skip check of its
 * own.
 */
package app.widget;

import androidx.compose.runtime.Composer;

import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration;
import com.allevan.leapmobile.lorroren.widgets.ui.header.WidgetCollectionHeaderView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


public final class WidgetHeaderPreview implements Function2 {
    public final WidgetCollectionHeaderView view;
    public final WidgetCollectionConfiguration.Instance.HeaderInfo headerInfo;

    /**
     * The int argument is not stored.
     */
    public WidgetHeaderPreview(WidgetCollectionHeaderView widgetCollectionHeaderView, WidgetCollectionConfiguration.Instance.HeaderInfo headerInfo, int i) {
        this.view = widgetCollectionHeaderView;
        this.headerInfo = headerInfo;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Unlike WidgetHeaderContent, the caller's flags are discarded here. The header is always
        // rendered with updateChangedFlags(1).
        this.view.renderHeader(this.headerInfo, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
