package com.dranotix.tickets.safetix

import th0.a_2
import th0.o

interface GoogleBindingService {
    @o("binding/complete")
    suspend fun googleBingingComplete(@a_2 googleBindingData : GoogleBindingData): String
}
