/*
 * Builds the content lambda for one confirmed assignee row in a ConstraintLayout. It lays out the
 * contact's formatted name, the status text below it and, only while no tickets have been scanned,
 * an edit drawable and a trash drawable wired to the two callbacks. Each constraint block and
 * click lambda is cached in the composer's remembered slots and rebuilt only when its keys change.
 * After composition, a recorded side effect snapshots the scope's constraints and either seeds the
 * start and end states or sends the snapshot on the channel.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import android.graphics.Color

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref

import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.RawConstraintSet

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState

import e3.j_2

import app.dispatch6.c1_2

import kotlinx.coroutines.channels.Channel

import lc0.i0_2

import m3.c_2

import app.ui.layout.x1_2

import app.ui.compose.wa_2
import app.ui.compose.y9_2

import app.util4.AppUtils

import widgets.Spacers

import androidx.compose.foundation.layout.b_2

/**
 * Implements (Composer, Int) -> Unit so it can be invoked directly as composable content; all
 * inputs, including the states and channel it writes to, arrive through the constructor.
 */
class ConfirmedAssigneeConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val assignee: AssignSenderState.Step3.Confirmed.Assignee,
    private val onEditCallback: () -> Unit,
    private val onResetCallback: () -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Under the Compose changed-bits convention, low bits equal to 2 mean no input changed, so
        // when the composer also allows skipping the whole body is skipped and none of the steps
        // below run.
        if ((changed and 0x3) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Written on every pass that is not skipped, so readers of this state can observe that
            // the content was composed again.
            this.contentTracker.value = Unit
            // Only an Unknown source is replaced, so a value set earlier elsewhere is left as it
            // is.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Clears constraints recorded on the previous pass before fresh references are
            // created, so constraints from an earlier pass are not mixed into this one.
            scope.reset()
            // This group is closed at the second of the two final endReplaceGroup calls; every
            // start must be paired with an end on each branch, or the slot table gets out of step.
            composer.startReplaceGroup(-2017507392)
            // All five references are created on every pass, even when the icons or the spacer are
            // not shown, so the reference order stays the same on every pass.
            val (title, subtitle, edit, spacer1, delete) = scope.createRefs()
            // Uses the assignee string resource with the contact's first and last name as its two
            // format arguments.
            val name: String = i0_2.m(
                R.string.tickets_assign_step3_assignee_tickets,
                arrayOf<Any?>(assignee.contact.firstName, assignee.contact.lastName), composer
            )
            val typography = wa_2.a
            val mainTextStyle = composer.consume(typography).i
            val mainTextColor = AppUtils.packSrgbInt(Color.parseColor("#121212"))
            composer.startReplaceGroup(-1450539640)
            // On the first pass the slot holds Composer.Empty, so the lambda is built and stored;
            // the title constraints depend on no keys and are reused unchanged afterwards.
            var titleConstraints = composer.rememberedValue()
            if (titleConstraints == Composer.Empty) {
                val constraints: ConstrainScope.() -> Unit = {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                titleConstraints = constraints
                composer.updateRememberedValue(titleConstraints)
            }
            composer.endReplaceGroup()
            val titleModifier = with(scope) {
                Modifier.constrainAs(title, titleConstraints as ConstrainScope.() -> Unit)
            }
            // The same spacing value goes into the title modifier chain and sets the size of the
            // spacer between the two icons.
            val spacing = 8f

            y9_2.b(
                name,
                x1_2.j(titleModifier, 0.0f, 0.0f, 0.0f, spacing, 7),
                mainTextColor,
                0L,
                null,
                null,
                null,
                0L, null,
                0L,
                0,
                false,
                0,
                0,
                null,
                mainTextStyle,
                composer,
                0, 0, 65528
            )
            val status: String = assignee.status.name
            val subStyle = composer.consume(typography).l
            val divider = m3.a_2.a(
                composer,
                R.color.tickets_gray_divider
            )
            composer.startReplaceGroup(-1450525474)
            // The subtitle hangs below the title, so its constraints are rebuilt whenever the
            // title reference reports a change.
            val edit1: Boolean = composer.changed(title)
            var property1 = composer.rememberedValue()
            if (edit1 || property1 == Composer.Empty) {
                val constraints: ConstrainScope.() -> Unit = {
                    top.linkTo(title.bottom)
                    start.linkTo(parent.start)
                }
                property1 = constraints
                composer.updateRememberedValue(property1)
            }
            composer.endReplaceGroup()
            y9_2.b(
                status, with(scope) {
                    Modifier.constrainAs(subtitle, property1 as ConstrainScope.() -> Unit)
                }, divider,
                0L,
                null,
                null,
                null,
                0L, null, 0L, 0,
                false, 0, 0, null,
                subStyle, composer, 0, 0,
                65528
            )
            composer.startReplaceGroup(-1450518586)
            // Edit and cancel actions are offered only while no tickets have been scanned; canEdit
            // and canCancel are then checked independently.
            if (assignee.hasScannedTickets.not()) {
                composer.startReplaceGroup(-1450518170)
                if (assignee.canEdit) {
                    val vector = c_2.a(R.drawable.edit, composer, 0)
                    composer.startReplaceGroup(-1450507660)
                    // The assignee instance is a key because the lambda reads canCancel from it.
                    // With canEdit true and canCancel false the edit icon ends at the parent's
                    // end; with both true the chain runs edit, then spacer, then delete at the
                    // parent's end.
                    val edit2: Boolean = composer.changed(title) or composer.changed(subtitle) or
                            composer.changedInstance(assignee) or composer.changed(spacer1)
                    var property = composer.rememberedValue()
                    if (edit2 || property == Composer.Empty) {
                        val constraints: ConstrainScope.() -> Unit = {
                            top.linkTo(title.top)
                            bottom.linkTo(subtitle.bottom)
                            if (assignee.canCancel) {
                                end.linkTo(spacer1.start)
                            } else {
                                end.linkTo(parent.end)
                            }
                        }
                        property = constraints
                        composer.updateRememberedValue(property)
                    }
                    composer.endReplaceGroup()
                    val editModifier = b_2.j(
                        with(scope) { Modifier.constrainAs(edit, property as ConstrainScope.() -> Unit) }, 20f
                    )
                    composer.startReplaceGroup(-1450492357)
                    // Keying on the callback rebuilds the click lambda when a new callback
                    // arrives, so a click never calls a replaced one.
                    val editClickChanged: Boolean = composer.changed(onEditCallback)
                    var onEditClick = composer.rememberedValue()
                    if (editClickChanged || onEditClick == Composer.Empty) {
                        val click: () -> Unit = { onEditCallback() }
                        onEditClick = click
                        composer.updateRememberedValue(onEditClick)
                    }
                    composer.endReplaceGroup()
                    c1_2.a(
                        vector,
                        "", androidx.compose.foundation.b_2.d(
                            editModifier, false, null, null, onEditClick as () -> Unit, 15
                        ), null, j_2.a_2.c, 0.0f, null, composer, 24632, 104
                    )
                }
                composer.endReplaceGroup()
                // The spacer exists only to separate two icons, so it is added only when the edit
                // icon is also present.
                if (assignee.canCancel) {
                    composer.startReplaceGroup(-1450485943)
                    if (assignee.canEdit) {
                        composer.startReplaceGroup(-1450480021)
                        val edit3: Boolean = composer.changed(delete)
                        var property2 = composer.rememberedValue()
                        if (edit3 || property2 == Composer.Empty) {
                            val constraints: ConstrainScope.() -> Unit = {
                                end.linkTo(delete.start)
                            }
                            property2 = constraints
                            composer.updateRememberedValue(property2)
                        }
                        composer.endReplaceGroup()
                        Spacers.spacer(
                            composer, b_2.n(
                                with(scope) { Modifier.constrainAs(spacer1, property2 as ConstrainScope.() -> Unit) },
                                spacing
                            )
                        )
                    }
                    composer.endReplaceGroup()
                    val vector5 = c_2.a(R.drawable.trash, composer, 0)
                    composer.startReplaceGroup(-1450464226)
                    // The delete icon is always pinned to the parent's end and vertically spans
                    // title to subtitle, so only those two references are keys.
                    val edit4: Boolean = composer.changed(title) or composer.changed(subtitle)
                    var property3 = composer.rememberedValue()
                    if (edit4 || property3 == Composer.Empty) {
                        val constraints: ConstrainScope.() -> Unit = {
                            top.linkTo(title.top)
                            bottom.linkTo(subtitle.bottom)
                            end.linkTo(parent.end)
                        }
                        property3 = constraints
                        composer.updateRememberedValue(property3)
                    }
                    composer.endReplaceGroup()
                    val deleteModifier = b_2.j(
                        with(scope) { Modifier.constrainAs(delete, property3 as ConstrainScope.() -> Unit) }, 20f
                    )
                    composer.startReplaceGroup(-1450455556)
                    val resetClickChanged: Boolean = composer.changed(onResetCallback)
                    var onResetClick = composer.rememberedValue()
                    if (resetClickChanged || onResetClick == Composer.Empty) {
                        val click: () -> Unit = { onResetCallback() }
                        onResetClick = click
                        composer.updateRememberedValue(onResetClick)
                    }
                    composer.endReplaceGroup()
                    c1_2.a(
                        vector5,
                        "", androidx.compose.foundation.b_2.d(
                            deleteModifier, false, null, null, onResetClick as () -> Unit, 15
                        ), null, j_2.a_2.g, 0.0f, null, composer, 24632, 104
                    )
                }
            }
            composer.endReplaceGroup()
            composer.endReplaceGroup()
            // The snapshot lambda is rebuilt only when the scope or channel instance changes.
            val edit5: Boolean = composer.changedInstance(scope) or composer.changedInstance(channel)
            var property4 = composer.rememberedValue()
            if (edit5 || property4 == Composer.Empty) {
                // Hands the new constraints to the channel once both states hold a set, otherwise seeds them.
                val sideEffect: () -> Unit = {
                    val constraintSet: ConstraintSet = RawConstraintSet(scope.containerObject.clone())
                    if (start.value != null && end.value != null) {
                        // trySend returns without suspending, and its result is not checked here.
                        channel.trySend(constraintSet)
                    } else {
                        // On the first run both states receive the same snapshot, so start and end
                        // begin identical.
                        start.value = constraintSet
                        end.value = start.value
                    }
                }
                property4 = sideEffect
                composer.updateRememberedValue(property4)
            }
            // A recorded side effect runs after composition is applied, so the cloned container
            // includes every constraint registered in this pass.
            composer.recordSideEffect(property4 as () -> Unit)
        }
    }
}
