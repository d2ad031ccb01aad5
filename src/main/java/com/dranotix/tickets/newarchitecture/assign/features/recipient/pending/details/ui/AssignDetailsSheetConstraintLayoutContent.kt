/*
 * Emits the assign-details sheet inside a ConstraintLayout scope, then registers an action that
 * snapshots its constraints. Each pass resets the scope and takes eight refs from createRefs. It
 * then emits the title, ticket count, icon, event title, description, two bordered cards and a
 * two-button row, attaching each to its ref with constrainAs and a remembered constraint lambda.
 * Every lambda except the title's captures one other ref and is rebuilt only when that ref
 * changes. The count captures iconRef, the icon and event title capture titleRef, and each later
 * block captures the ref of the block emitted just before it. After the content, a remembered
 * AssignDetailsSheetSetupLambda either seeds the shared start and end states or sends a constraint
 * snapshot through channel.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import android.graphics.Color
import androidx.compose.foundation.layout.b_2
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.lansano.otpublishers.headless.Internal.Helper.c_2
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import e3.j_2
import ej.f_2
import androidx.compose.ui.Modifier
import app.dispatch6.c1_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import j90.p_2
import lc0.i0_2
import app.ui.layout.g2_2
import app.ui.layout.i1_2
import app.ui.layout.x1_2
import app.ui.compose.f0_2
import app.ui.compose.q0_2
import androidx.compose.material3.Typography
import app.ui.compose.wa_2
import app.ui.compose.y9_2
import app.ui.compose.z0_2
import nc0.g_2
import app.util4.e_2
import androidx.compose.runtime.MutableState
import kotlin.Unit
import androidx.compose.ui.text.font.FontWeight
/**
 * contentTracker, compositionSource and scope are touched at the start of every pass that is not
 * skipped. assignDetails, defaultStatusText and the three callbacks feed the visible elements.
 * scope, start, end and channel are passed on to the setup lambda created at the end of the pass.
 */
@Suppress("LongMethod")
class AssignDetailsSheetConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: g3.m1_2<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: g_2<in RawConstraintSet>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val assignDetails: PendingTransferDetails.Assign,
    private val onLearnMore: Function0<Unit>,
    private val defaultStatusText: String,
    private val onCancel: Function0<Unit>,
    private val onConfirm: Function0<Unit>
) : p_2<Unit>(2), kotlin.jvm.functions.Function2<Any?, Any?, Unit> {

    /**
     * Untyped entry point. composer must be androidx.compose.runtime.Composer and changed must be a
     * Number, or the casts throw.
     */
    override fun invoke(composer: Any?, changed: Any?): Unit {
        // changed goes through Number.toInt, so a Long or any other Number is accepted and
        // narrowed to Int before the typed overload runs.
        invoke(composer as androidx.compose.runtime.Composer, (changed as Number).toInt())
        return Unit
    }

    fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // When the low two bits of changed equal 2 and composer.l() returns true, the whole body
        // is skipped. There is no scope reset, no emission and no new setup action, so the
        // previous pass's output stands.
        if ((changed and 3) == 2 && composer.l()) {
            composer.skipToGroupEnd()
            return
        }
        contentTracker.value = Unit
        val source = compositionSource
        // Only a source still at Unknown is moved to Content; any other value set elsewhere is
        // left untouched.
        if (source.a == CompositionSource.Unknown) {
            source.a = CompositionSource.Content
        }
        // The scope is reset before any ref or constraint is created so this pass starts from an
        // empty set of constraint tasks rather than adding to the last pass's.
        scope.reset()
        val layoutScope = scope
        composer.startReplaceGroup(1566409241)
        // The destructuring order fixes the roles. The first five refs anchor the title, count,
        // icon, event title and description. divider anchors the learn-more card, multilineTextRef
        // the status card, and constraintLayoutRef the button row.
        val ref = layoutScope.createRefs()
        val titleRef = ref.component1()
        val cardTypeRef = ref.component2()
        val iconRef = ref.component3()
        val titleEventRef = ref.component4()
        val descriptionRef = ref.component5()
        val divider = ref.component6()
        val multilineTextRef = ref.component7()
        val constraintLayoutRef = ref.component8()
        val tickets_assign_accept_assigned_tickets = i0_2.n(
            composer,
            com.dranotix.tickets.R.string.tickets_assign_accept_assigned_tickets
        )
        val typography = wa_2.a
        val titleStyle = (composer.consume(typography) as Typography).g
        val titleWeight = FontWeight.y
        val titleColor = e_2.b(Color.parseColor("#121212"))
        // Each remember block sits in its own replace group so its slots keep a fixed position
        // across passes.
        composer.startReplaceGroup(-226554102)
        var rememberedTitle = composer.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        // The title's constraint lambda is a shared singleton that captures no ref, so it is
        // stored on the first pass and read back unchanged on every later pass.
        if (rememberedTitle === empty) {
            rememberedTitle = `AssignDetailsSheetKt$AssignDetailsSheet$1$2$1$1`.INSTANCE
            composer.updateRememberedValue(rememberedTitle)
        }
        val titleConstraints = rememberedTitle as Function1<*, *>
        composer.endReplaceGroup()
        val modifier = Modifier.Companion
        y9_2.b(
            tickets_assign_accept_assigned_tickets,
            layoutScope.constrainAs(modifier, titleRef, titleConstraints),
            titleColor, 0L, null, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null,
            titleStyle,
            composer, 196608, 0, 65496
        )
        val ticketCount = f_2.a(assignDetails.tickets.size, "x")
        val countStyle = (composer.consume(typography) as Typography).i
        val countColor = c_2.a("#121212", composer, -226539695)
        // changed is called before rememberedValue so the key slot precedes the stored lambda. A
        // different iconRef instance rebuilds the count's lambda; otherwise the stored one is
        // reused.
        val iconChanged = composer.changed(iconRef)
        var rememberedCount = composer.rememberedValue()
        if (iconChanged || rememberedCount === empty) {
            rememberedCount = `AssignDetailsSheetKt$AssignDetailsSheet$1$2$2$1`(iconRef)
            composer.updateRememberedValue(rememberedCount)
        }
        val countConstraints = rememberedCount as Function1<*, *>
        composer.endReplaceGroup()
        y9_2.b(
            ticketCount,
            layoutScope.constrainAs(modifier, cardTypeRef, countConstraints),
            countColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
            countStyle,
            composer, 0, 0, 65528
        )
        val counterPainter = m3.c_2.a(com.dranotix.tickets.R.drawable.tickets_counter, composer, 0)
        composer.startReplaceGroup(-226521731)
        // The icon's lambda captures titleRef and is rebuilt only when titleRef changes.
        val titleChanged = composer.changed(titleRef)
        var rememberedIcon = composer.rememberedValue()
        if (titleChanged || rememberedIcon === empty) {
            rememberedIcon = `AssignDetailsSheetKt$AssignDetailsSheet$1$2$3$1`(titleRef)
            composer.updateRememberedValue(rememberedIcon)
        }
        val iconConstraints = rememberedIcon as Function1<*, *>
        composer.endReplaceGroup()
        c1_2.a(
            counterPainter,
            null,
            b_2.j(layoutScope.constrainAs(modifier, iconRef, iconConstraints), 20f),
            null,
            j_2.a_2.a,
            0.0f,
            null,
            composer, 24632, 104
        )
        val eventTitle = assignDetails.eventTitle
        val eventTitleStyle = (composer.consume(typography) as Typography).i
        val eventTitleColor = c_2.a("#121212", composer, -226505733)
        // This is keyed on titleRef like the icon, but it uses its own slot, so the two lambdas
        // are stored and rebuilt independently.
        val titleRefChanged = composer.changed(titleRef)
        var rememberedEventTitle = composer.rememberedValue()
        if (titleRefChanged || rememberedEventTitle === empty) {
            rememberedEventTitle = `AssignDetailsSheetKt$AssignDetailsSheet$1$2$4$1`(titleRef)
            composer.updateRememberedValue(rememberedEventTitle)
        }
        val eventTitleConstraints = rememberedEventTitle as Function1<*, *>
        composer.endReplaceGroup()
        y9_2.b(
            eventTitle,
            layoutScope.constrainAs(modifier, titleEventRef, eventTitleConstraints),
            eventTitleColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
            eventTitleStyle,
            composer, 0, 0, 65528
        )
        val eventDescription = assignDetails.eventDescription
        val descriptionStyle = (composer.consume(typography) as Typography).k
        val descriptionColor = c_2.a("#302f30", composer, -226491023)
        // The description's lambda captures titleEventRef, so a change to the event title's ref
        // rebuilds it.
        val eventTitleChanged = composer.changed(titleEventRef)
        var rememberedDescription = composer.rememberedValue()
        if (eventTitleChanged || rememberedDescription === empty) {
            rememberedDescription = `AssignDetailsSheetKt$AssignDetailsSheet$1$2$5$1`(titleEventRef)
            composer.updateRememberedValue(rememberedDescription)
        }
        val descriptionConstraints = rememberedDescription as Function1<*, *>
        composer.endReplaceGroup()
        y9_2.b(
            eventDescription,
            layoutScope.constrainAs(modifier, descriptionRef, descriptionConstraints),
            descriptionColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
            descriptionStyle,
            composer, 0, 0, 65528
        )
        val weight = 1.0f
        val learnMoreBase = b_2.p(b_2.d(modifier, 1.0f))
        composer.startReplaceGroup(-226479457)
        // The learn-more card's lambda captures descriptionRef, while the card itself is attached
        // to the ref named divider.
        val descriptionChanged = composer.changed(descriptionRef)
        var rememberedLearnMore = composer.rememberedValue()
        if (descriptionChanged || rememberedLearnMore === empty) {
            rememberedLearnMore = `AssignDetailsSheetKt$AssignDetailsSheet$1$2$6$1`(descriptionRef)
            composer.updateRememberedValue(rememberedLearnMore)
        }
        val learnMoreConstraints = rememberedLearnMore as Function1<*, *>
        composer.endReplaceGroup()
        val learnMoreModifier = layoutScope.constrainAs(learnMoreBase, divider, learnMoreConstraints)
        val borderWidth = 1f
        val learnMoreBorder = io.sentry.config.b_2.e(borderWidth, e_2.b(Color.parseColor("#646464")))
        val spacing = 8f
        val learnMoreShape = androidx.compose.foundation.shape.RoundedCornerShape(spacing)
        // The same color feeds both cards' q0_2.a calls.
        val cardColor = androidx.compose.ui.graphics.Color.e
        z0_2.a(
            learnMoreModifier,
            learnMoreShape,
            q0_2.a(cardColor, composer, 6),
            null,
            learnMoreBorder,
            a2.j_2.b(-306020484, `AssignDetailsSheetKt$AssignDetailsSheet$1$2$7`(onLearnMore), composer),
            composer, 196608, 8
        )
        val statusBase = x1_2.j(b_2.d(modifier, 1.0f), 0.0f, spacing, 0.0f, 0.0f, 13)
        composer.startReplaceGroup(-226382163)
        // The status card's lambda captures divider, the learn-more card's ref, so it is rebuilt
        // when that ref changes.
        val dividerChanged = composer.changed(divider)
        var rememberedStatus = composer.rememberedValue()
        if (dividerChanged || rememberedStatus === empty) {
            rememberedStatus = `AssignDetailsSheetKt$AssignDetailsSheet$1$2$8$1`(divider)
            composer.updateRememberedValue(rememberedStatus)
        }
        val statusConstraints = rememberedStatus as Function1<*, *>
        composer.endReplaceGroup()
        val statusModifier = layoutScope.constrainAs(statusBase, multilineTextRef, statusConstraints)
        val statusBorder = io.sentry.config.b_2.e(borderWidth, e_2.b(Color.parseColor("#d6d6d6")))
        // The Int overload of RoundedCornerShape takes a percent, so these corners are 3% of the
        // shorter side. The learn-more card and the buttons use Float-sized corners instead.
        z0_2.a(
            statusModifier,
            androidx.compose.foundation.shape.RoundedCornerShape(3),
            q0_2.a(cardColor, composer, 6),
            null,
            statusBorder,
            a2.j_2.b(
                -1940238811,
                `AssignDetailsSheetKt$AssignDetailsSheet$1$2$9`(assignDetails, defaultStatusText),
                composer
            ),
            composer, 196608, 8
        )
        val buttonsBase = b_2.d(modifier, 1.0f)
        composer.startReplaceGroup(-226336578)
        // The button row's lambda captures multilineTextRef, the status card's ref.
        val multilineChanged = composer.changed(multilineTextRef)
        var rememberedButtons = composer.rememberedValue()
        if (multilineChanged || rememberedButtons === empty) {
            rememberedButtons = `AssignDetailsSheetKt$AssignDetailsSheet$1$2$10$1`(multilineTextRef)
            composer.updateRememberedValue(rememberedButtons)
        }
        val buttonsConstraints = rememberedButtons as Function1<*, *>
        composer.endReplaceGroup()
        val buttonsModifier = layoutScope.constrainAs(buttonsBase, constraintLayoutRef, buttonsConstraints)
        // The row is emitted inline as a layout node. Its measure policy, key hash, composition
        // locals and modifier are computed first, then the node is created or reused and each
        // value is written through the ComposeUiNode setters.
        val rowMeasurePolicy = g2_2.a(n0.b_2.g, androidx.compose.ui.Alignment.a_2.j, composer, 6)
        // Long.hashCode folds the 64-bit key into an Int as the high half XOR the low half. For
        // example, 0x0000000100000002 gives 1 xor 2 = 3.
        val compositeKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
        val localMap = composer.currentCompositionLocalMap
        val rowModifier = androidx.compose.ui.materializeModifier(composer, buttonsModifier)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        // Without an applier, invalidApplier runs and a NullPointerException is thrown, so no node
        // is started.
        if (composer.applier == null) {
            androidx.compose.runtime.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        // A new node is built from ComposeUiNode.Constructor only while inserting; otherwise the
        // node already at this slot is reused and only updated.
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, rowMeasurePolicy)
        app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, localMap)
        app.compat.NodeUpdater.setInt(composer, compositeKeyHash, androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash)
        app.compat.NodeUpdater.reconcile(composer, androidx.compose.ui.node.ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.SetModifier, rowModifier)
        val assignColors = AssignTheme.INSTANCE
        // The cancel border and the confirm button's color argument both take the same .c value
        // from AssignTheme colors.
        val cancelBorder = io.sentry.config.b_2.e(borderWidth, assignColors.getColors(composer, 6).c)
        val buttonCorner = 4f
        val shape = androidx.compose.foundation.shape.RoundedCornerShape(buttonCorner)
        // The literal 1.0f always passes this check and is below Float.MAX_VALUE, so cancelWeight
        // is always built from 1.0f. Only an infinite weight would be clamped.
        if (!(1.0f > 0.0)) {
            o0.a_2.a("invalid weight; must be greater than zero")
        }
        val cancelWeight = i1_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
        composer.startReplaceGroup(-1439598574)
        // The click wrapper is rebuilt only when a different onCancel instance arrives; otherwise
        // the stored wrapper is passed again.
        val cancelChanged = composer.changed(onCancel)
        var rememberedCancel = composer.rememberedValue()
        if (cancelChanged || rememberedCancel === empty) {
            rememberedCancel = `AssignDetailsSheetKt$AssignDetailsSheet$1$2$11$1$1`(onCancel)
            composer.updateRememberedValue(rememberedCancel)
        }
        val cancelAction = rememberedCancel as Function0<*>
        composer.endReplaceGroup()
        // Both button bodies come from ComposableSingletons getters rather than from lambdas built
        // in this pass.
        val singletons = `ComposableSingletons$AssignDetailsSheetKt`.INSTANCE
        n1.o0_2.b(
            cancelAction,
            cancelWeight,
            false,
            shape,
            null,
            cancelBorder,
            null,
            singletons.`getLambda_1$tickets_release`(),
            composer, 805306368, 436
        )
        yk.b_2.c(composer, b_2.n(modifier, spacing))
        composer.startReplaceGroup(-1439578721)
        val confirmChanged = composer.changed(onConfirm)
        var rememberedConfirm = composer.rememberedValue()
        if (confirmChanged || rememberedConfirm === empty) {
            // The confirm wrapper follows the same rule as cancel, keyed on the onConfirm
            // instance.
            rememberedConfirm = `AssignDetailsSheetKt$AssignDetailsSheet$1$2$11$2$1`(onConfirm)
            composer.updateRememberedValue(rememberedConfirm)
        }
        val confirmAction = rememberedConfirm as Function0<*>
        composer.endReplaceGroup()
        if (!(1.0f > 0.0)) {
            o0.a_2.a("invalid weight; must be greater than zero")
        }
        // This reads the weight variable where cancel used the literal; both hold 1.0f, so the two
        // buttons receive equal weights.
        val confirmWeight = i1_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
        val shape1 = androidx.compose.foundation.shape.RoundedCornerShape(buttonCorner)
        val buttonDefaults = f0_2.a
        n1.o0_2.a(
            confirmAction,
            confirmWeight,
            false,
            shape1,
            f0_2.b(assignColors.getColors(composer, 6).c, 0L, composer, 14),
            null,
            null,
            null,
            singletons.`getLambda_2$tickets_release`(),
            composer, 805306368, 484
        )
        // endNode closes the row node started at startReusableNode. It must come before
        // endReplaceGroup so the node ends inside the group opened before the refs were created.
        composer.endNode()
        composer.endReplaceGroup()
        // `or` evaluates both changedInstance calls every pass. Each call uses a slot, so
        // short-circuiting would shift the slots that follow.
        val setupChanged = composer.changedInstance(scope) or composer.changedInstance(channel)
        var rememberedSetup = composer.rememberedValue()
        if (setupChanged || rememberedSetup === empty) {
            // start and end are not keys, so the stored lambda keeps the state objects it captured
            // until scope or channel changes.
            rememberedSetup = AssignDetailsSheetSetupLambda(scope, start, end, channel)
            composer.updateRememberedValue(rememberedSetup)
        }
        val setupAction = rememberedSetup as Function0<*>
        val effectHolder = q1.g0_2.a
        composer.c(setupAction)
    }

    /**
     * Runs after composition with the scope, states and channel captured at build time. Every call
     * takes a fresh snapshot of the scope's constraints.
     */
    class AssignDetailsSheetSetupLambda(
        private val scope: ConstraintLayoutScope,
        private val start: MutableState<Any?>,
        private val end: MutableState<Any?>,
        private val channel: g_2<in RawConstraintSet>
    ) : p_2<Unit>(0), Function0<Unit> {

        override fun invoke(): Unit {
            invoke_2()
            return Unit
        }

        // Sends the current constraints once both states are set; otherwise seeds the states first.
        fun invoke_2() {
            // The set wraps a clone of containerObject, not the container itself.
            val set = RawConstraintSet(scope.containerObject.clone())
            // For example, the first call finds both states null and stores snapshot S1 in both
            // without sending anything. A second call finds both set and sends a new snapshot S2,
            // leaving start and end at S1. If only one state is null, both are reseeded.
            if (start.value != null && end.value != null) {
                channel.c(set)
                return
            }
            start.value = set
            // end receives whatever start now holds, so both states share one RawConstraintSet
            // instance.
            end.value = start.value
        }
    }
}
