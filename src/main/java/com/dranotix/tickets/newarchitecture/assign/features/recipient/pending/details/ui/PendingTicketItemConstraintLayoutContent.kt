/*
 * Composes the body of a pending-ticket row laid out with ConstraintLayout: an icon, a title
 * beside it and a status line beneath the title. Each run that is not skipped resets the scope,
 * creates three references and gives each composable a remembered constraint lambda from the
 * PendingTicket*Constraints classes, rebuilt only when a reference it reads changes. It then
 * remembers a PendingTicketItemMeasureFactory keyed on the scope and channel instances and records
 * it to run after the composition is applied.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.lansano.otpublishers.headless.Internal.Helper.c_2
import com.dranotix.tickets.R
import kotlinx.coroutines.channels.Channel
import androidx.compose.material3.Typography
import app.ui.compose.wa_2
import app.ui.compose.y9_2

/**
 * start, end and channel are only handed on to PendingTicketItemMeasureFactory, while titleText
 * and statusText become the two text lines.
 */
class PendingTicketItemConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<*>,
    private val start: MutableState<*>,
    private val end: MutableState<*>,
    private val titleText: String,
    private val statusText: String
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // A skipped run returns before contentTracker is written or the measure factory is
        // recorded.
        val skipMark = changed and 3 == 2
        if (skipMark && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        contentTracker.value = Unit
        // Only the Unknown source is replaced; a source already holding another value is left as
        // it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Reset comes before createRefs so the references are created from a cleared scope on
        // every composition.
        scope.reset()
        // This group encloses the three inner groups below and is closed by the endReplaceGroup
        // after the status text.
        composer.startReplaceGroup(1969607066)

        // References for the ticket icon, the title and the status line
        val refs = scope.createRefs()
        val iconRef = refs.component1()
        val titleRef = refs.component2()
        val statusRef = refs.component3()

        val iconPainter = painterResource(R.drawable.ticket, composer, 0)

        composer.startReplaceGroup(1449016969)
        // The icon lambda reads the title and status references, so a change to either makes a new
        // one; on the first run rememberedValue returns Composer.Empty and a fresh instance is
        // stored.
        val layoutFactory1 = composer.changed(titleRef) or composer.changed(statusRef)
        var layoutFactory1_Instance = composer.rememberedValue()

        if (layoutFactory1 || layoutFactory1_Instance == Composer.Empty) {
            layoutFactory1_Instance = PendingTicketItemIconConstraints(titleRef, statusRef)
            composer.updateRememberedValue(layoutFactory1_Instance)
        }
        val layoutFactory1_Typed = layoutFactory1_Instance as (ConstrainScope) -> Unit
        composer.endReplaceGroup()

        // The padding follows constrainAs in the modifier chain, so the 20 dp on each side counts
        // toward the icon's constrained size.
        Image(
            iconPainter,
            "",
            with(scope) { Modifier.constrainAs(iconRef, layoutFactory1_Typed) }.padding(20.dp),
            null,
            ContentScale.Companion.c,
            0.0f,
            null,
            composer,
            24632,
            104
        )

        val typographyLocal = wa_2.a
        val titleStyle = (composer.consume(typographyLocal) as Typography).i
        val black = c_2.a("#121212", composer, 1449031059)

        composer.startReplaceGroup(1449031059)
        val layoutFactory2 = composer.changed(iconRef) or composer.changed(statusRef)
        var layoutFactory2_Instance = composer.rememberedValue()

        if (layoutFactory2 || layoutFactory2_Instance == Composer.Empty) {
            layoutFactory2_Instance = PendingTicketItemTitleConstraints(iconRef, statusRef)
            composer.updateRememberedValue(layoutFactory2_Instance)
        }
        val layoutFactory2_Typed = layoutFactory2_Instance as (ConstrainScope) -> Unit
        composer.endReplaceGroup()

        val titleModifier = with(scope) { Modifier.constrainAs(titleRef, layoutFactory2_Typed) }
        y9_2.b(
            titleText, titleModifier, black, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
            titleStyle, composer, 0, 0, 65528
        )

        val statusStyle = (composer.consume(typographyLocal) as Typography).l
        val grey = c_2.a("#646464", composer, 1449044424)

        composer.startReplaceGroup(1449044424)
        // Unlike the other two, the status lambda depends only on the title reference.
        val layoutFactory3 = composer.changed(titleRef)
        var layoutFactory3_Instance = composer.rememberedValue()
        if (layoutFactory3 || layoutFactory3_Instance == Composer.Empty) {
            layoutFactory3_Instance = PendingTicketItemStatusConstraints(titleRef)
            composer.updateRememberedValue(layoutFactory3_Instance)
        }
        val layoutFactory3_Typed = layoutFactory3_Instance as (ConstrainScope) -> Unit
        composer.endReplaceGroup()

        val statusModifier = with(scope) { Modifier.constrainAs(statusRef, layoutFactory3_Typed) }
        y9_2.b(
            statusText, statusModifier, grey, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
            statusStyle, composer, 0, 0, 65528
        )

        composer.endReplaceGroup()

        // changedInstance compares by identity, so only a different scope or channel object
        // rebuilds the factory, not new start or end states; both calls run on every pass so the
        // composer's stored keys stay aligned.
        val scopeChanged = composer.changedInstance(scope)
        val channelChanged = composer.changedInstance(channel)

        var measureFactory: Any? = composer.rememberedValue()
        if (scopeChanged or channelChanged || measureFactory == Composer.Empty) {
            measureFactory = PendingTicketItemMeasureFactory(scope, start, end, channel)
            composer.updateRememberedValue(measureFactory)
        }
        // The remembered value must be a no-argument function, since it is cast and handed to
        // recordSideEffect.
        val measureFactoryTyped = measureFactory as () -> Unit

        // Runs once the composition has been applied
        composer.recordSideEffect(measureFactoryTyped)
    }
}
