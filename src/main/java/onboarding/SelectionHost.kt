package onboarding

import androidx.fragment.app.Fragment

/**
 * What shows a page of the onboarding: a page's screen (the interests picker, the project
 * switcher) tells it that the page [pageId] is done when the user confirms, instead of going back.
 */
interface SelectionHost {
    fun confirm(pageId: String, completed: Boolean)

    companion object {
        /** The nearest host above [fragment]: a parent fragment, else the activity; null outside an onboarding. */
        fun find(fragment: Fragment): SelectionHost? =
            generateSequence(fragment.parentFragment) { it.parentFragment }.filterIsInstance<SelectionHost>().firstOrNull()
                ?: fragment.activity as? SelectionHost
    }
}
