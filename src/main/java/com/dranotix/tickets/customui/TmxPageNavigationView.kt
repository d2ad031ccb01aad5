/*
 * Keeps a left/right chevron pair and a page counter in step with a ViewPager. setViewPager must
 * run first: it stores the pager, registers the internal listener and the caller's listener, and
 * reads the page count once from the adapter. Chevron clicks step mPosition and push it to the
 * pager through pageChanged. The pager's page-selected callback then refreshes the counter text
 * and the button states, so both paths share mPosition and enableButtons.
 */
package com.dranotix.tickets.customui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsPageNavigationBinding

class TmxPageNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private val binding = TicketsPageNavigationBinding.inflate(LayoutInflater.from(context), this, true)
    private var mPosition = 0
    private var viewPager: ViewPager? = null
    private var totalPages = 0

    private val simpleOnPageChangeListener: ViewPager.SimpleOnPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            mPosition = position
            updateText(position)
            enableButtons(position)
        }
    }

    /**
     * Disabling a chevron also drops its click listener, so the first page has no working left
     * chevron and the last page (totalPages - 1) has no working right one; with 3 pages, position
     * 2 turns right off and left on.
     */
    private fun enableButtons(currentPosition: Int) {
        if (currentPosition <= 0) {
            binding.leftChevronBtn.isEnabled = false
            binding.leftChevronBtn.setOnClickListener(null)
        } else {
            binding.leftChevronBtn.isEnabled = true
            binding.leftChevronBtn.setOnClickListener(this)
        }
        if (currentPosition == totalPages - 1) {
            binding.rightChevronBtn.isEnabled = false
            binding.rightChevronBtn.setOnClickListener(null)
        } else {
            binding.rightChevronBtn.isEnabled = true
            binding.rightChevronBtn.setOnClickListener(this)
        }
    }

    private fun pageChanged(currentPosition: Int) {
        mPosition = currentPosition
        // Setting currentItem to a new page fires onPageSelected on the registered listeners,
        // which updates the counter text.
        viewPager!!.currentItem = currentPosition
        enableButtons(currentPosition)
    }

    private fun updateText(currentPosition: Int) {
        // Position is zero-based, so page 0 of 3 is formatted with 1 and 3; the same text is also
        // announced for accessibility.
        val pageValue = resources.getString(R.string.tickets_ticket_number, currentPosition + 1, totalPages)
        binding.xOfyText.text = pageValue
        binding.xOfyText.announceForAccessibility(pageValue)
    }

    val pageNavigationView: View
        get() = checkNotNull(findViewById<View>(R.id.tickets_page_navigation_view_layout))

    override fun onClick(v: View) {
        if (v.id == R.id.left_chevron_btn) {
            mPosition--
        } else if (v.id == R.id.right_chevron_btn) {
            mPosition++
        }
        pageChanged(mPosition)
    }

    fun setViewPager(viewPager: ViewPager, position: Int, pageChangeListener: ViewPager.SimpleOnPageChangeListener) {
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(simpleOnPageChangeListener)
        viewPager.addOnPageChangeListener(pageChangeListener)
        binding.rightChevronBtn.setOnClickListener(this)
        val wrappedAdapter = viewPager.adapter
        if (wrappedAdapter != null) {
            totalPages = wrappedAdapter.count
        }
        // Called directly because pointing the pager at the page it already shows does not fire
        // onPageSelected.
        updateText(position)
        pageChanged(position)
    }
}
