package com.dranotix.prepurchase.viewmodel.di

import com.dranotix.foundation.mapper.UALPageViewMapper
import com.dranotix.foundation.mapper.UALUserActionMapper

/**
 * Both mappers are Factory definitions with no dependencies. Each call of a lambda builds a new
 * mapper, so callers never share one through these.
 */
val mapperDI: wg0.a_2 = wg0.a_2(0).also { module ->
    val rootScope = ah0.c_2.e

    module.a(
        ug0.a_2(
            sg0.a_2<UALPageViewMapper>(
                rootScope,
                UALPageViewMapper::class,
                null,
                { _: ch0.b_2, _: yg0.a_2 ->
                    UALPageViewMapper()
                },
                sg0.c_2.Factory,
                emptyList()
            )
        )
    )

    module.a(
        ug0.a_2(
            sg0.a_2<UALUserActionMapper>(
                rootScope,
                UALUserActionMapper::class,
                null,
                { _: ch0.b_2, _: yg0.a_2 ->
                    UALUserActionMapper()
                },
                sg0.c_2.Factory,
                emptyList()
            )
        )
    )
}
