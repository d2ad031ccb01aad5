package classifiers.scope

import sb0.q_2
import z90.e_2

/**
 * Interface for filtering class descriptors
 */
interface ClassFilter {

    /**
     * Determines if a class should be included
     */
    fun isIncluded(classDescriptor: e_2, annotated: q_2): Boolean

    /**
     * Includes every class regardless of its annotations.
     */
    object AcceptAll : ClassFilter {
        override fun isIncluded(classDescriptor: e_2, annotated: q_2): Boolean = true
    }

    object ExcludeAnnotated : ClassFilter {
        override fun isIncluded(classDescriptor: e_2, annotated: q_2): Boolean {
            // Includes a class only when x0 returns false for ScopeConstants.ANNOTATION_FQ_NAME.
            return !annotated.annotations.x0(ScopeConstants.ANNOTATION_FQ_NAME)
        }
    }
}
