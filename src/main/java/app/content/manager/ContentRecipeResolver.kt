package app.content.manager

import app.resolution.Resolver
import com.allevan.leapmobile.core.content.manager.Content
import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import com.allevan.leapmobile.core.recipe.CoreConfiguration

/**
 * Narrows sets of contents by recipe keys or by configuration, and maps contents to their ids.
 */
interface ContentRecipeResolver {
    fun filterContentsByRecipe( contents: Set<Content>, recipe: Set<ContentRecipeKey>, performer: String ): Set<Content>

    fun filterContentsByConfig( current: Set<Content>, configs: Set<ContentRecipeKey>, baseTree: Content?, recipeTree: Content?, config: CoreConfiguration.ContentConfig ): Set<Content>

    fun findContentForRecipe( contentInfo: Set<Content>, config: Set<ContentRecipeKey>, element: String, compositionChecker: Content?, required: Content?, ): Content

    fun getContentIds(contents: Set<Content>): Set<String>


    /**
     * Returns a set, so a repeated id appears only once.
     */
    fun getContentIdsForProject(targetArtifact: String?, contents: Set<Content>): Set<String>

    /** The resolver of the mobile app. */
    object Mobile {
        fun Build(resolver: Resolver): ContentRecipeResolver = MobileContentRecipeResolver()
    }
}

/**
 * A content suits a set of recipe keys when its recipes processed every one of them; of the suiting
 * contents of a project the highest version wins. A content's id is its project and version.
 */
internal class MobileContentRecipeResolver : ContentRecipeResolver {
    override fun filterContentsByRecipe(contents: Set<Content>, recipe: Set<ContentRecipeKey>, performer: String): Set<Content> =
        contents.filterTo(LinkedHashSet()) { it.project == performer && it.processedKeys.containsAll(recipe) }

    override fun filterContentsByConfig(current: Set<Content>, configs: Set<ContentRecipeKey>, baseTree: Content?, recipeTree: Content?, config: CoreConfiguration.ContentConfig): Set<Content> {
        // Kept: the draft and current contents, and per project the newest content that suits the recipes.
        val newest = current.groupBy { it.project }.values.mapNotNull { list ->
            list.filter { it.processedKeys.containsAll(configs) }.maxByOrNull { it.version }
        }
        return current.filterTo(LinkedHashSet()) { it != baseTree && it != recipeTree && it !in newest }
    }

    override fun findContentForRecipe(contentInfo: Set<Content>, config: Set<ContentRecipeKey>, element: String, compositionChecker: Content?, required: Content?): Content =
        filterContentsByRecipe(contentInfo, config, element).maxByOrNull { it.version }
            ?: compositionChecker?.takeIf { it.project == element }
            ?: required?.takeIf { it.project == element }
            ?: throw NoSuchElementException("No content for project $element")

    override fun getContentIds(contents: Set<Content>): Set<String> =
        contents.mapTo(LinkedHashSet()) { contentId(it) }

    /** The app's other projects with contents here (ContentManager.projectIds: their storage nodes' names). */
    override fun getContentIdsForProject(targetArtifact: String?, contents: Set<Content>): Set<String> =
        contents.map { it.project }.filterTo(LinkedHashSet()) { it != targetArtifact }

    private fun contentId(content: Content) = "${content.project}-%04d".format(content.version)
}
