package viewbinding

import androidx.viewbinding.ViewBinding

/** A screen whose views come from one view binding. */
interface HasViewBinding {
    val binding: ViewBinding
}
