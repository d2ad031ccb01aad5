/*
 * Hosts the assign-sender sheet in an Activity. Callers build the launch intent with newAssign or
 * editAssign, which store a flow type, an EventUI and, for edits, an AssignInProgressUI as extras.
 * In onCreate, the setContent lambda reads these extras back, converts them to domain objects and
 * picks the sheet's initial event. It then passes that event, the Koin-provided view model and a
 * navigator that forwards to the injected navigation manager into AssignSheet.
 */
package com.dranotix.tickets.newarchitecture.assign.app

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderViewModel
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.AssignInProgressUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.toDomain
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class AssignSenderActivity : ComponentActivity(), TicketsSdkKoinComponent {
    companion object {
        const val PARAM = "assign_params"
        private const val EXTRA_OPERATION = "assign_operation"
        private const val EXTRA_EVENT = "assign_event"
        private const val EXTRA_ASSIGN_IN_PROGRESS = "assign_in_progress"

        /**
         * Builds an intent for the NEW flow. It carries no in-progress extra, because onCreate
         * reads that extra only on the EDIT branch.
         */
        fun newAssign(context: Context, event: EventUI): Intent {
            return Intent(context, AssignSenderActivity::class.java).apply {
                putExtra(EXTRA_OPERATION, FlowType.NEW)
                putExtra(EXTRA_EVENT, event)
            }
        }

        /**
         * Builds an intent for the EDIT flow. The in-progress extra is required here, because
         * onCreate throws IllegalArgumentException on the EDIT branch when that extra is absent.
         */
        fun editAssign(
            context: Context,
            event: EventUI,
            assignInProgress: AssignInProgressUI
        ): Intent {
            return Intent(context, AssignSenderActivity::class.java).apply {
                putExtra(EXTRA_OPERATION, FlowType.EDIT)
                putExtra(EXTRA_EVENT, event)
                putExtra(EXTRA_ASSIGN_IN_PROGRESS, assignInProgress)
            }
        }

        /**
         * Because this is an enum, putExtra stores it as a Serializable. onCreate therefore reads
         * it back with getSerializableExtra, not as a Parcelable.
         */
        enum class FlowType { NEW, EDIT }
    }

    /**
     * Koin's viewModel delegate resolves lazily and ties the instance to this activity's ViewModel
     * store, so it survives configuration changes.
     */
    private val viewModel by viewModel<AssignSenderViewModel>()
    /**
     * This is a lazy Koin injection. It is resolved the first time the navigator lambda calls
     * handleNavigation.
     */
    private val senderNavigationManager by inject<AssignSenderNavigationManager>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            MaterialTheme {
                Surface(color = MaterialTheme.colorScheme.background) {
                    // On API 33 and above, the type-checked getParcelableExtra overload is used.
                    // Older versions use the deprecated untyped call with a safe cast, so an extra
                    // of the wrong type becomes null.
                    val event =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            intent.getParcelableExtra(
                                EXTRA_EVENT,
                                EventUI::class.java
                            )
                        else
                            @Suppress("DEPRECATION") intent.getParcelableExtra<Parcelable>(
                                EXTRA_EVENT
                            ) as? EventUI
                    // A missing or mistyped event extra throws IllegalArgumentException here, so
                    // the activity must be started through newAssign or editAssign.
                    requireNotNull(event)
                    val domainEvent = event.toDomain()

                    // This follows the same version split as the event extra. A missing flow type
                    // also fails at the requireNotNull just below.
                    val operation =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            intent.getSerializableExtra(EXTRA_OPERATION, FlowType::class.java)
                        else
                            @Suppress("DEPRECATION") intent.getSerializableExtra(EXTRA_OPERATION) as? FlowType

                    requireNotNull(
                        operation
                    )
                    // The when is exhaustive over FlowType, so adding a new enum value forces a
                    // new branch here.
                    val events = when (operation) {
                        FlowType.NEW -> AssignSenderEvents.NewAssign(event = domainEvent)
                        FlowType.EDIT -> {
                            val inProgress =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                                    intent.getParcelableExtra(
                                        EXTRA_ASSIGN_IN_PROGRESS,
                                        AssignInProgressUI::class.java
                                    )
                                else
                                    @Suppress("DEPRECATION") intent.getParcelableExtra<Parcelable>(
                                        EXTRA_ASSIGN_IN_PROGRESS
                                    ) as? AssignInProgressUI

                            // A null in-progress extra throws the same message that requireNotNull
                            // would produce. An EDIT launch without it therefore fails at this
                            // point.
                            AssignSenderEvents.EditAssign(
                                event = domainEvent,
                                inProgress = inProgress?.toDomain()
                                    ?: throw IllegalArgumentException("Required value was null.")
                            )
                        }
                    }
                    // The admin and dependent-assignment flags all come from the domain event
                    // decoded above, not from separate extras.
                    AssignSheet(
                        isGroupAdmin = domainEvent.isGroupAdmin,
                        viewModel = viewModel,
                        initialEvent = events,
                        navigator = AssignSenderNavigator { senderNavigationManager.handleNavigation(this@AssignSenderActivity, it) },
                        shouldUseAlternateDependentMessage = domainEvent.shouldUseAlternateDependentMessage,
                        assignToDependentEnabled = domainEvent.assignToDependentEnabled,
                    )
                }
            }
        }
    }

}
