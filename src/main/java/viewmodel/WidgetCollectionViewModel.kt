package viewmodel

import androidx.lifecycle.ViewModel
import app.resolution.resolve
import app.widget3.WidgetProvider
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import conditionchecker.ConditionChecker
import core.AppUtils
import localization.Localizer

/**
 * The widget collection screen's state: the services it reads from the app container, and the
 * widget items, built once and kept while the screen lives.
 */
class WidgetCollectionViewModel : ViewModel() {
    val strings: Localizer = AppUtils.getApp().resolve()

    val widgetRegistry: WidgetProvider = AppUtils.getApp().resolve()

    val conditionChecker: ConditionChecker = AppUtils.getApp().resolve()

    var widgetItems: ArrayList<WidgetCollectionView.WidgetItem>? = null
}
