/*
 * Adapts ComposeViewBinding's static inflate into a plain function value that takes a
 * LayoutInflater.
 */
package com.allevan.lorroren.interests.ui

import android.view.LayoutInflater
import com.allevan.lorroren.databinding.ComposeViewBinding

object BindingInflater : (LayoutInflater) -> ComposeViewBinding {
    override fun invoke(inflater: LayoutInflater): ComposeViewBinding =
        ComposeViewBinding.inflate(inflater)
}
