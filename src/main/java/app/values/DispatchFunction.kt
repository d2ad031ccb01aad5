/*
 * Packs many unrelated one-argument lambdas into one class, and the caseIndex fixed at
 * construction picks which one runs. Each case casts arg to the type it expects, so a wrong
 * argument throws ClassCastException. Indexes outside 0 to 16, negatives included, go to the list
 * handler.
 */
package app.values

import androidx.lifecycle.z_2
import telneria.CarouselComposables
import app.di5.InstallmentsPaymentFirstCallbackAlt
import app.serialization4.ContentConverterRegistry
import app.ui.compose.InstallmentsPaymentSecondCallbackAlt
import com.dranotix.prepurchase.PrePurchaseDI
import com.dranotix.purchase.internal.util.DateTimeHelper
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.onWithInfoBoxTicketsChanged
import e3.f2_2
import app.functions.o
import app.functions.u0_2
import androidx.compose.ui.graphics.Color
class DispatchFunction(private val caseIndex: Int): (Any?) -> Any? {

  override fun invoke(arg: Any?): Any? {
    when (caseIndex) {
      // Only checks that arg is a SerialDescriptorBuilder, then returns Unit.
      0 -> {arg as SerialDescriptorBuilder; return Unit}
      1 -> {return (arg as InstallmentsPaymentFirstCallbackAlt).value}
      2 -> {return (arg as Map.Entry<*,*>).let {d80.h_2((it.key as d80.d_2).a, it.value)}}
      // Steps through every result row and keeps column 0 as an Int until step() returns false;
      // the set drops repeated values.
      3 -> {return (arg as androidx.sqlite.SQLiteStatement).let { statement -> buildSet { while (statement.step()) add(statement.getLong(0).toInt()) } } }
      4 -> {return o((arg as Int).toFloat())}
      5 -> {
        fun f(builder: u0_2.b_2) {
          builder.apply {
            a = 300
            a(0, 0.9f)
            a(150, 1.1f)
            a(300, 1.0f)
          }
        }
        return f(arg as u0_2.b_2)
      }
      6 -> {
        fun f(d: androidx.compose.ui.graphics.drawscope.DrawScope, halfSize: Float) {
          // The full size is twice the half size, so halfSize 12.5 gives 25.0 in both packed
          // halves.
          val size = halfSize * 2
          // the same value packed into the high and low 32 bits
          androidx.compose.ui.graphics.drawscope.DrawScope.U(d, Color.e, 0L, 0L,
            (size.toRawBits().toLong() shl 32) or (size.toRawBits().toLong() and 0xffffffffL), null,
            246)
        }
        return f(arg as androidx.compose.ui.graphics.drawscope.DrawScope, (CarouselComposables.halfSize))
      }
      7 -> {(arg as p2.b_2).I1();return Unit}
      8 -> {return PrePurchaseDI.configureKoin(arg as qg0.b_2)}
      9 -> {
        val drawScope = arg as f2_2
        // Shifting right by 32 keeps only the upper 32 bits of the packed Long, and that integer
        // is then converted to a Float.
        val centerX = drawScope.l().a() shr 32
        drawScope.X(InstallmentsPaymentSecondCallbackAlt.widthKey, centerX.toFloat())
        drawScope.X(InstallmentsPaymentSecondCallbackAlt.offsetKey, 0.0f)
        return Unit
      }

      10 -> {return DateTimeHelper.formatWord(arg as String)}
      11 -> {return (arg as ContentConverterRegistry.ConverterRegistration).typeInfo.toString()}
      12 -> {return q9.a_2(z_2.a(arg as androidx.lifecycle.viewmodel.CreationExtras))}
      13 -> {return c4.e_2(arg as Int)}
      14 -> {return v80.s_2.j0(hc0.w_2.r0(arg as String, charArrayOf('.'))) as CharSequence}
      // True for every character except the single quote.
      15 -> {return (arg as Char) != '\''}
      // Needs at least three elements: an Int, a Float, and a third that is read only when the
      // lambda runs.
      16 -> {return (arg as List<*>).let {s0.b_2(it[0] as Int, it[1] as Float) {it[1 + 1]}}}
      else -> {return onWithInfoBoxTicketsChanged(arg as List<*>)}
    }
  }
}
