package com.lansano.otpublishers.headless.cmp.ui.tv

import android.widget.Button

/** Orders the TV banner's buttons by their data order (the first of each triple); [kind] 0. */
class BannerButtonOrderComparator(private val kind: Int) : Comparator<Triple<Int, Button, Boolean>> {
    override fun compare(first: Triple<Int, Button, Boolean>, second: Triple<Int, Button, Boolean>): Int =
        first.first.compareTo(second.first)
}
