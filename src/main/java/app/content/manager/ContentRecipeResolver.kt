package app.content.manager

import com.allevan.leapmobile.core.content.manager.Content
import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import com.allevan.leapmobile.core.recipe.CoreConfiguration

/**
 * Narrows sets of contents by recipe keys or by configuration, and maps contents to their ids.
 */
interface ContentRecipeResolver {
    fun filterContentsByRecipe( contents: Set<Content>, recipe: Set<ContentRecipeKey>, performer: String ): Set<Content>

    fun filterContentsByConfig( current: Set<Content>, configs: Set<ContentRecipeKey>, baseTree: Content, recipeTree: Content, config: CoreConfiguration.ContentConfig ): Set<Content>

    fun findContentForRecipe( contentInfo: Set<Content>, config: Set<ContentRecipeKey>, element: String, compositionChecker: Content, required: Content, ): Content

    fun getContentIds(contents: Set<Content>): Set<String>


    /**
     * Returns a set, so a repeated id appears only once.
     */
    fun getContentIdsForProject(targetArtifact: String, contents: Set<Content>): Set<String>


}
