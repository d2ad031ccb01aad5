/*
 * Exposes the ConditionalWidgetResolver constructor as a three-argument function object. It
 * forwards the widget resolver, localization service and condition checker in the order received.
 */
package app.factory

import localization.LocalizationService
import uw.ConditionalWidgetResolver
import app.widget3.WidgetResolver
import conditionchecker.ConditionChecker

object WidgetResolverFactory : (WidgetResolver, LocalizationService, ConditionChecker) -> ConditionalWidgetResolver {
    override fun invoke(widgetResolver: WidgetResolver, localizer: LocalizationService, conditionChecker: ConditionChecker): ConditionalWidgetResolver {
        return ConditionalWidgetResolver(widgetResolver, localizer, conditionChecker)
    }
}
