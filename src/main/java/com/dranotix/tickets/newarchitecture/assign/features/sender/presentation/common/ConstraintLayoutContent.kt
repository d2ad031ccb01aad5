/*
 * Emits the body of a constraint layout for picking dependant tickets. It shows a header row with
 * an annotated title and a toggle, a subtitle, a column of ticket checkboxes, and cancel and
 * confirm buttons. Each child gets a reference from scope.createRefs() and a constraint lambda
 * kept with rememberedValue, which is rebuilt only when the references it captures change. Click
 * and check handlers are remembered the same way, keyed on their captured callbacks and tickets.
 * Checkbox and confirm handlers share selectedDependantTickets. After all children are emitted, a
 * remembered ConstraintLayoutSetBuilder is passed to composer.c.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import app.serialization.j_2
import app.compat.r_2
import android.graphics.Color
import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.Composer
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import comparators.e_2
import kotlin.jvm.internal.Lambda
import app.ui.layout.g2_2
import app.ui.layout.s_2
import app.ui.compose.e8_2
import app.ui.compose.h8_2
import androidx.compose.material3.Typography
import app.ui.compose.wa_2
import app.ui.compose.y9_2
import nc0.g_2
import androidx.compose.runtime.MutableState
import r3.f0_2

// Extracted lambda from DependantSection
class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: g3.m1_2<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: g_2<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val subtitle: String,
    private val onCancelTicketSelection: () -> Unit,
    private val onConfirm: (List<Ticket>) -> Unit,
    private val availableDependantTickets: List<Ticket>?,
    private val confirmButtonEnabled: Boolean,
    private val isTicketsListVisible: Boolean,
    private val onTicketsListSwitchChange: (Boolean) -> Unit,
    private val text: String,
    private val selectedTickets: List<Ticket>?,
    private val isEditOperation: Boolean,
    private val onSelectedTicketsChanged: (List<Ticket>) -> Unit,
    private val selectedDependantTickets: MutableState<Map<String, Boolean>>,
    private val confirmButtonText: String
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the low two changed bits equal 2 and composer.l() returns
        // true. Any other combination runs the full body.
        if ((changed and 0x3) == 2 && composer.l()) {
            composer.skipToGroupEnd()
            return
        }
        // This runs only when the body is not skipped, so contentTracker is assigned once per
        // executed composition of the content.
        contentTracker.value = Unit
        // The source moves from Unknown to Content at most once. Any other value already set is
        // left unchanged.
        if (compositionSource.a == CompositionSource.Unknown) {
            compositionSource.a = CompositionSource.Content
        }
        // The scope is reset before createRefs, so the references are handed out again from the
        // start on every composition rather than adding to earlier ones.
        scope.reset()
        composer.startReplaceGroup(662553961)
        // Destructuring order decides which reference each child gets. Reordering these lines
        // would swap constraints between the header, subtitle, list and buttons.
        val refs = scope.createRefs()
        val info = refs.component1()
        val details = refs.component2()
        val ticketsList = refs.component3()
        refs.component4()
        val cancelButton = refs.component5()
        val confirmButton = refs.component6()
        val modifier = Modifier.Companion
        val fullWidthModifier = b_2.d(modifier, 1.0f)
        composer.startReplaceGroup(1822491826)
        // StartTopConstraints is a singleton capturing no references, so it is remembered with no
        // keys and never rebuilt.
        var startTopConstraints = composer.rememberedValue()
        if (startTopConstraints === Composer.Empty) {
            startTopConstraints = StartTopConstraints
            composer.updateRememberedValue(startTopConstraints)
        }
        composer.endReplaceGroup()
        val headerModifier = scope.constrainAs(fullWidthModifier, info, startTopConstraints as Function1<ConstrainScope, Unit>)
        val rowPolicy = g2_2.a(n0.b_2.g, Alignment.a_2.k, composer, 54)
        val rowKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
        val rowLocals = composer.currentCompositionLocalMap
        val rowModifier = androidx.compose.ui.materializeModifier(composer, headerModifier)
        val nodeConstructor = e_2.a_2.b_5
        // A missing applier aborts composition here, before any node is started.
        if (composer.applier == null) {
            androidx.compose.runtime.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        // On first insertion a node is created with nodeConstructor. On recomposition the existing
        // node is reused, and only the following set calls update it.
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        // The policy, composition locals, key hash and modifier are written to the row node in
        // this order. Each nested node below repeats the same sequence.
        app.compat.NodeUpdater.set(composer, e_2.a_2.g_4, rowPolicy)
        app.compat.NodeUpdater.set(composer, e_2.a_2.f_4, rowLocals)
        app.compat.NodeUpdater.setInt(composer, rowKeyHash, e_2.a_2.j)
        app.compat.NodeUpdater.reconcile(composer, e_2.a_2.k)
        app.compat.NodeUpdater.set(composer, e_2.a_2.d_4, rowModifier)
        // This column is nested in the row. Its endNode comes before the toggle is emitted, so the
        // toggle becomes the row's second child after the text.
        val textColumnPolicy = s_2.a(n0.b_2.c, Alignment.a_2.m, composer, 0)
        val textColumnKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
        val textColumnLocals = composer.currentCompositionLocalMap
        val textColumnModifier = androidx.compose.ui.materializeModifier(composer, modifier)
        if (composer.applier == null) {
            androidx.compose.runtime.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        app.compat.NodeUpdater.set(composer, e_2.a_2.g_4, textColumnPolicy)
        app.compat.NodeUpdater.set(composer, e_2.a_2.f_4, textColumnLocals)
        r_2.n(textColumnKeyHash, composer, e_2.a_2.j, composer, e_2.a_2.k)
        app.compat.NodeUpdater.set(composer, e_2.a_2.d_4, textColumnModifier)
        val builder = androidx.compose.ui.text.AnnotatedString.Builder()
        // The index returned by builder.h is handed to builder.e in the finally block, so that
        // call runs even if builder.b(text) throws.
        val spansIndex = builder.h(f0_2(pq.e_2.b(Color.parseColor("#121212")), 0L, null, null, null, null, null, 0L, null, null, null,
            0L, null, null, 65534))
        try {
            builder.b(text)
        } finally {
            builder.e(spansIndex)
        }
        // The annotated text is drawn with the Typography's i style.
        val annotatedText = builder.j()
        val localTextStyles = wa_2.a
        y9_2.c(annotatedText, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null,
            (composer.consume(localTextStyles) as Typography).i, composer, 0, 131070)
        // Closes the text column only. The row stays open for the toggle.
        composer.endNode()
        val thumbColor = androidx.compose.ui.graphics.Color.e
        // isTicketsListVisible drives this control and changes go to onTicketsListSwitchChange.
        // The same flag later decides whether the ticket list is emitted at all.
        h8_2.a(isTicketsListVisible, onTicketsListSwitchChange, null, false,
            e8_2.a(thumbColor, pq.e_2.d(4278275553L), pq.e_2.d(4288322202L), thumbColor,
                pq.e_2.d(4292993505L), androidx.compose.ui.graphics.Color.b(0.38f, androidx.compose.ui.graphics.Color.d), pq.e_2.d(4288322202L),
                composer), composer, 0)
        // Closes the header row opened for the info reference.
        composer.endNode()
        val subtitleStyle = (composer.consume(localTextStyles) as Typography).k
        // The passed key opens the replace group that is ended after the remembered constraints
        val subtitleColor = com.lansano.otpublishers.headless.Internal.Helper.c_2.a("#646464", composer, 1822543751)
        // SubtitleConstraints captures info, so it is rebuilt whenever the info reference compares
        // as changed.
        val infoChanged = composer.changed(info)
        var subtitleConstraints = composer.rememberedValue()
        if (infoChanged || subtitleConstraints === Composer.Empty) {
            subtitleConstraints = SubtitleConstraints(info)
            composer.updateRememberedValue(subtitleConstraints)
        }
        composer.endReplaceGroup()
        // The subtitle is laid out against details, so the tickets list below is positioned
        // relative to the subtitle.
        val subtitleModifier = scope.constrainAs(modifier, details, subtitleConstraints as Function1<ConstrainScope, Unit>)
        y9_2.b(subtitle, subtitleModifier, subtitleColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
            subtitleStyle, composer, 0, 0, 65528)
        composer.startReplaceGroup(1822550763)
        // DetailsConstraints captures the details reference and places the tickets list 12dp below
        // the subtitle.
        val detailsChanged = composer.changed(details)
        var detailsConstraints = composer.rememberedValue()
        if (detailsChanged || detailsConstraints === Composer.Empty) {
            detailsConstraints = DetailsConstraints(details)
            composer.updateRememberedValue(detailsConstraints)
        }
        composer.endReplaceGroup()
        val ticketsListModifier = scope.constrainAs(modifier, ticketsList, detailsConstraints as Function1<ConstrainScope, Unit>)
        // This column holds either the empty-state message or one checkbox per visible ticket.
        val ticketsColumnPolicy = s_2.a(n0.b_2.g(12), Alignment.a_2.m, composer, 6)
        val ticketsColumnKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
        val ticketsColumnLocals = composer.currentCompositionLocalMap
        val ticketsColumnModifier = androidx.compose.ui.materializeModifier(composer, ticketsListModifier)
        if (composer.applier == null) {
            androidx.compose.runtime.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        app.compat.NodeUpdater.set(composer, e_2.a_2.g_4, ticketsColumnPolicy)
        app.compat.NodeUpdater.set(composer, e_2.a_2.f_4, ticketsColumnLocals)
        r_2.n(ticketsColumnKeyHash, composer, e_2.a_2.j, composer, e_2.a_2.k)
        app.compat.NodeUpdater.set(composer, e_2.a_2.d_4, ticketsColumnModifier)
        // The list sits in its own replace group, so toggling visibility changes only this group's
        // slots. The two inner branches use distinct keys, so switching between the empty message
        // and the list replaces the content instead of reusing mismatched slots.
        composer.startReplaceGroup(1931394903)
        if (isTicketsListVisible) {
            // When areNoTicketsAvailable returns true for these lists, NoTicketsAvailable is shown
            // instead of any checkbox.
            if (areNoTicketsAvailable(availableDependantTickets, selectedTickets)) {
                composer.startReplaceGroup(-256237219)
                NoTicketsAvailable(composer, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-256126642)
                // The visible tickets are the AVAILABLE ones plus any ticket already in
                // selectedTickets, whatever its status. For example, A is AVAILABLE, B is not, and
                // selectedTickets = [B]: both are shown. With selectedTickets null, only A is
                // shown, and a null availableDependantTickets shows nothing. The contains check
                // relies on Ticket equality.
                val visibleTickets = availableDependantTickets?.filter { it.status == Ticket.Status.AVAILABLE || (selectedTickets ?: emptyList()).contains(it) } ?: emptyList()
                for (ticket in visibleTickets) {
                    // In an edit operation, a ticket already in selectedTickets (matched by id)
                    // stays selectable even if it is not AVAILABLE. Otherwise only AVAILABLE
                    // tickets are selectable. For B above: selectable when editing, not selectable
                    // otherwise.
                    val isSelectable = if (isEditOperation && !selectedTickets.isNullOrEmpty() && selectedTickets.any { it.id == ticket.id }) {
                        true
                    } else {
                        ticket.status == Ticket.Status.AVAILABLE
                    }
                    // The checked state is looked up by ticket id in selectedDependantTicketsMap.
                    // An id missing from the map counts as unchecked.
                    val isSelected = selectedDependantTicketsMap(selectedDependantTickets).getOrDefault(ticket.id, java.lang.Boolean.FALSE) as Boolean
                    composer.startReplaceGroup(1319402860)
                    // The handler is rebuilt when this ticket instance or onSelectedTicketsChanged
                    // changes. Each loop pass opens a group with the same key, so every ticket
                    // gets its own remembered handler slot.
                    val ticketChanged = composer.changedInstance(ticket) or composer.changed(onSelectedTicketsChanged)
                    var onCheckedChange = composer.rememberedValue()
                    if (ticketChanged || onCheckedChange === Composer.Empty) {
                        onCheckedChange = TicketCheckboxHandler(onSelectedTicketsChanged, selectedDependantTickets, ticket)
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    composer.endReplaceGroup()
                    TicketCheckbox(ticket, isSelected, isSelectable, onCheckedChange as Function1<Boolean, Unit>, composer, 0)
                }
                composer.endReplaceGroup()
            }
        }
        // Ends the group opened before the visibility check, whether or not anything was emitted
        // inside it.
        composer.endReplaceGroup()
        // Closes the tickets column node.
        composer.endNode()
        composer.startReplaceGroup(1822614087)
        // The cancel handler is rebuilt only when onCancelTicketSelection changes.
        val cancelChanged = composer.changed(onCancelTicketSelection)
        var onCancelClick = composer.rememberedValue()
        if (cancelChanged || onCancelClick === Composer.Empty) {
            onCancelClick = CancelTicketSelectionHandler(onCancelTicketSelection)
            composer.updateRememberedValue(onCancelClick)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(1822618397)
        // Cancel constraints capture both confirmButton and ticketsList, so a change to either
        // reference rebuilds them.
        val cancelRefsChanged = composer.changed(confirmButton) or composer.changed(ticketsList)
        var cancelConstraints = composer.rememberedValue()
        if (cancelRefsChanged || cancelConstraints === Composer.Empty) {
            cancelConstraints = CancelConstraints(confirmButton, ticketsList)
            composer.updateRememberedValue(cancelConstraints)
        }
        composer.endReplaceGroup()
        // The cancel click handler and its constrained modifier are passed to n1.o0_2.c together
        // with lambda_1 from ComposableSingletons$DependantSectionKt as content.
        n1.o0_2.c(onCancelClick as () -> Unit, scope.constrainAs(modifier, cancelButton, cancelConstraints as Function1<ConstrainScope, Unit>), false, null, null, null,
            `ComposableSingletons$DependantSectionKt`.lambda_1, composer, 805306368, 508)
        // RoundedCornerShape with an Int takes a percentage, so the corners are 4 percent of the
        // shape's size.
        val borderStroke = androidx.compose.foundation.shape.RoundedCornerShape(4)
        n1.f0_2.a
        val colors = n1.f0_2.b(AssignTheme.getColors(composer, 6).c, 0L, composer, 14)
        composer.startReplaceGroup(1822652077)
        // Confirm constraints capture only cancelButton and are rebuilt when that reference
        // changes.
        val cancelButtonChanged = composer.changed(cancelButton)
        var confirmConstraints = composer.rememberedValue()
        if (cancelButtonChanged || confirmConstraints === Composer.Empty) {
            confirmConstraints = ConfirmConstraints(cancelButton)
            composer.updateRememberedValue(confirmConstraints)
        }
        composer.endReplaceGroup()
        val confirmModifier = scope.constrainAs(modifier, confirmButton, confirmConstraints as Function1<ConstrainScope, Unit>)
        composer.startReplaceGroup(1822637526)
        // The confirm handler is keyed on onConfirm and the availableDependantTickets instance.
        // selectedDependantTickets is passed in but is not one of the keys.
        val confirmChanged = composer.changed(onConfirm) or composer.changedInstance(availableDependantTickets)
        var onConfirmClick = composer.rememberedValue()
        if (confirmChanged || onConfirmClick === Composer.Empty) {
            onConfirmClick = ConfirmActionHandler(onConfirm, availableDependantTickets, selectedDependantTickets)
            composer.updateRememberedValue(onConfirmClick)
        }
        composer.endReplaceGroup()
        // confirmButtonEnabled sets whether the button is enabled, and its label is
        // ConfirmButtonContent, wrapped by j_2.b under a fixed key.
        n1.o0_2.a(onConfirmClick as () -> Unit, confirmModifier, confirmButtonEnabled, borderStroke, colors, null, null, null,
            j_2.b(493452215, ConfirmButtonContent(confirmButtonText), composer), composer, 805306368, 480)
        // Ends the replace group opened before createRefs, so every child above belongs to one
        // group.
        composer.endReplaceGroup()
        // The builder is rebuilt when the scope or channel instance changes. start and end are
        // captured but are not keys.
        val layoutChanged = composer.changedInstance(scope) or composer.changedInstance(channel)
        var constraintSetBuilder = composer.rememberedValue()
        if (layoutChanged || constraintSetBuilder === Composer.Empty) {
            constraintSetBuilder = ConstraintLayoutSetBuilder(scope, start, end, channel)
            composer.updateRememberedValue(constraintSetBuilder)
        }
        q1.g0_2.a
        composer.c(constraintSetBuilder as () -> Unit)
    }
}
