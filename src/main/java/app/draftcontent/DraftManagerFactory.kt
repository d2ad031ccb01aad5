/*
 * Function object that wraps the given DraftContentManager in a new DraftContentCondition on each
 * call.
 */
package app.draftcontent

import com.allevan.leapmobile.core.draftcontent.DraftContentCondition

internal object DraftManagerFactory : (DraftContentManager) -> DraftContentCondition {
    override fun invoke(manager: DraftContentManager): DraftContentCondition {
        return DraftContentCondition(manager)
    }
}
