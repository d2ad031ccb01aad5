package com.lansano.otpublishers.headless.cmp.ui.tv

import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.ReverseSpanStartComparator
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.SpanStartComparator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The TV detail text's links are walked in text order (D-pad down) and in reverse (up). */
@RunWith(RobolectricTestRunner::class)
class SpanOrderTest {
    @Test
    fun linksSortByTheirStartEitherWay() {
        val text = SpannableString("policy, vendors and cookies")
        val cookies = URLSpan("c").also { text.setSpan(it, 20, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        val policy = URLSpan("p").also { text.setSpan(it, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        val vendors = URLSpan("v").also { text.setSpan(it, 8, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        val spans = listOf<Any>(cookies, policy, vendors)
        assertEquals(listOf(policy, vendors, cookies), spans.sortedWith(SpanStartComparator<Any>(text)))
        assertEquals(listOf(cookies, vendors, policy), spans.sortedWith(ReverseSpanStartComparator<Any>(text)))
    }
}
