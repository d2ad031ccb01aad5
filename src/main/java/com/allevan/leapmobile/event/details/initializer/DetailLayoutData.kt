package com.allevan.leapmobile.event.details.initializer

import app.serialization.ComponentSerializable

/**
 * The layout data of a detail screen (performer, activity or schedule item): what DetailFragment
 * holds and restores.
 */
interface DetailLayoutData : ComponentSerializable<DetailLayoutData>
