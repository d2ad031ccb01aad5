package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network

/** The accept call answered with an HTTP error status (400 or above). */
class AcceptAssignServiceError : Exception("The assign could not be accepted")
