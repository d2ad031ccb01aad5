package com.allevan.ticketing.providers.showclix.login.ui

import androidx.fragment.app.Fragment

/**
 * Supplies this fragment's parent fragment as the owner of its view models.
 */
internal fun Fragment.parentFragmentViewModelProducer(): () -> Fragment = { requireParentFragment() }
