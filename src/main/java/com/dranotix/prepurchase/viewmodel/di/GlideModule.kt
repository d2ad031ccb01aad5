package com.dranotix.prepurchase.viewmodel.di

import android.content.Context

/**
 * The Context is taken from the scope, so this Singleton can only be created where the scope can
 * supply one.
 */
val glideModule: wg0.a_2 = wg0.a_2(0).also { module ->
    module.a(
        ug0.f_2(
            sg0.a_2<oc.g_2>(
                ah0.c_2.e,
                oc.g_2::class,
                null,
                { scope: ch0.b_2, _: yg0.a_2 ->
                    val context: Context = bc0.a_2.g(scope)
                    com.bumptech.glide.a_2.a(context).e.c(context)
                },
                sg0.c_2.Singleton,
                emptyList()
            )
        )
    )
}
