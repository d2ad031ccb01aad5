package layout

import androidx.fragment.app.Fragment

/** What a page's [lorroren.onboarding.LayoutFactory] builds: the page's fragment, which the onboarding container shows. */
typealias Layout = Fragment
