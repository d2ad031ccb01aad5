/*
 * Draws the "yes" option card body: a row holding a column of title and subtitle text with weight
 * 1.0, then a chevron image. The row and the column follow the same sequence: a measure policy, a
 * hash read by composer.I(), the current composition locals and a materialized modifier, then
 * composer.D() with F or p, and q3_2.a or b_2.l to set each value. Only the two string resources
 * differ from NoOptionLambda.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step1

import a70.u_2
import a90.b_2
import android.graphics.Color
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.e_2
import b1.oa_2
import b1.pa_2
import b1.s9_2
import e0.x0_2
import e1.q3_2
import k0.d_2
import k0.j1_2
import k0.n
import k0.q_2
import m2.j_2
import kotlin.Unit
import q1.c_2
import yg.o_2
import z30.p_2

/**
 * Card content of the "yes" option: a title, an assign-access subtitle and a chevron.
 */
internal object YesOptionLambda : p_2<q_2, Composer, Int, Unit> {
    override fun invoke(
        cardScope: q_2,
        composer: Composer,
        changed: Int
    ): Unit {
        // 0x51 is bits 0, 4 and 6, and 16 is bit 4 alone. For example, changed = 0x10 matches,
        // while 0x11 does not. On a match with composer.j() true, only composer.G() runs.
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.G()
            return Unit
        }
        val padding = 16f
        val modifierCompanion = e_2.a_2.a
        val rowModifier = h_2.d(g_2.f(modifierCompanion, padding), 1.0f)
        val rowPolicy = j1_2.a(d_2.a, c_2.a_2.k, composer, 48)
        val rowHash = composer.I()
        val rowLocals = composer.currentCompositionLocalMap
        val rowMaterialized = androidx.compose.ui.c_2.c(composer, rowModifier)
        val nodeConstructor = o2.g_2.a_2.b_6
        if (composer.k() == null) {
            o_2.z()
        }
        composer.D()
        // When composer.g() is true, F receives nodeConstructor. Otherwise composer.p() runs. The
        // column below repeats this choice.
        if (composer.g()) {
            composer.F(nodeConstructor)
        } else {
            composer.p()
        }
        val setMeasurePolicy = o2.g_2.a_2.g_4
        q3_2.a(composer, rowPolicy, setMeasurePolicy)
        val setLocals = o2.g_2.a_2.f_4
        q3_2.a(composer, rowLocals, setLocals)
        val setHash = o2.g_2.a_2.j
        if (composer.g() || composer.y() != rowHash) {
            b_2.l(rowHash, composer, rowHash, setHash)
        }
        val setModifier = o2.g_2.a_2.d_4
        q3_2.a(composer, rowMaterialized, setModifier)
        // With a weight of 1.0 this check passes, and LayoutWeightElement below gets the same
        // weight.
        if (!(1.0f > 0.0)) {
            l0.a_2.a("invalid weight; must be greater than zero")
        }
        val weightModifier = LayoutWeightElement(1.0f, true)
        val columnPolicy = n.a(d_2.c, c_2.a_2.m, composer, 0)
        val columnHash = composer.I()
        val columnLocals = composer.currentCompositionLocalMap
        val columnMaterialized = androidx.compose.ui.c_2.c(composer, weightModifier)
        if (composer.k() == null) {
            o_2.z()
        }
        composer.D()
        if (composer.g()) {
            composer.F(nodeConstructor)
        } else {
            composer.p()
        }
        q3_2.a(composer, columnPolicy, setMeasurePolicy)
        q3_2.a(composer, columnLocals, setLocals)
        if (composer.g() || composer.y() != columnHash) {
            b_2.l(columnHash, composer, columnHash, setHash)
        }
        q3_2.a(composer, columnMaterialized, setModifier)
        val title = o6.a_2.G(composer, com.dranotix.tickets.R.string.tickets_assign_step1_yes)
        val typographyLocal = pa_2.a
        // The title uses field h of the oa_2 value and colour #121212, which is darker than the
        // subtitle's #646464.
        val titleStyle = (composer.O(typographyLocal) as oa_2).h
        s9_2.b(
            title, null, ea.p0_2.b(Color.parseColor("#121212")), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
            titleStyle, composer, 0, 0, 65530
        )
        u_2.k(composer, h_2.e(modifierCompanion, 4f))
        val subtitle = o6.a_2.G(composer, com.dranotix.tickets.R.string.tickets_assign_step1_assign_access)
        val subtitleStyle = (composer.O(typographyLocal) as oa_2).k
        s9_2.b(
            subtitle, null, ea.p0_2.b(Color.parseColor("#646464")), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
            subtitleStyle, composer, 0, 0, 65530
        )
        composer.s()
        x0_2.a(
            u2.c_2.a(com.dranotix.tickets.R.drawable.chevron, composer, 0), "", null, null, j_2.a_2.a, 0.0f, null,
            composer, 24632, 108
        )
        // This second composer.s() ends the method after the chevron. The first one comes right
        // after the subtitle.
        composer.s()
        return Unit
    }
}
