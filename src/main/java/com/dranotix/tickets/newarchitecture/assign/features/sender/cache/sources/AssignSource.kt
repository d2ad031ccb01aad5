/*
 * Keeps the current assign snapshot and the assignee being edited; clear resets both, and
 * updateContact swaps a contact in both so they stay in step.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.AssigneeCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactCache

class AssignSource {
    var assignData: AssignData = AssignData()
    var assigneeInProgress: AssigneeCache? = null

    fun clear() {
        assignData = AssignData()
        assigneeInProgress = null
    }

    fun updateContact(editedContact: ContactCache) {
        val newAssignees = assignData.assignees?.map {
            // Matches by contact equality, so every assignee with that contact is replaced; with
            // no assignee in progress the right side is null and no non-null contact matches.
            if (it.contact == assigneeInProgress?.contact) {
                it.copy(contact = editedContact)
            } else {
                it
            }
        }
        assignData = assignData.copy(assignees = newAssignees)
        assigneeInProgress = assigneeInProgress?.copy(contact = editedContact)
    }

}
