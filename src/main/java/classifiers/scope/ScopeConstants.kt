package classifiers.scope

import db0.c_2

/**
 * Names shared by the filters in this package.
 */
object ScopeConstants {
    // Annotation checked by ClassFilter.ExcludeAnnotated
    val ANNOTATION_FQ_NAME: c_2 = w90.m_2.a_2.z
}
