package com.dranotix.mobile.discovery.data.transaction

/** Same shape as foundation's transaction Total; written once there (see ProductItem). */
typealias Total = com.dranotix.foundation.entity.transaction.Total
