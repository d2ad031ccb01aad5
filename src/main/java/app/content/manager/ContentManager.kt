/*
 * Declares the content manager and builds the one the program registers. Build hands both
 * ContentManager and ProjectInfo to a DelegatingContentProcessor that create wires from the
 * resolver. Before returning, create makes sure the ContentStore holds a current content. When the
 * store has none, it makes the shipped content from the start's unpacked directory, running the
 * StartupTask first if config.json is missing. That content is marked opened, processed and
 * applied from the recipe keys in config.json, and then applied and stored as current.
 */
package app.content.manager

import android.content.Context
import app.recipe.CoreConfigurationSerializer
import app.resolution.Resolver
import app.resolution.resolve
import com.allevan.leapmobile.core.content.archive.ContentArchive
import com.allevan.leapmobile.core.content.initialcontent.RunConfiguration
import com.allevan.leapmobile.core.content.manager.Content
import com.allevan.leapmobile.core.content.manager.DelegatingContentProcessor
import com.allevan.leapmobile.core.content.manager.State
import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import container.api.ArgsBundle
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.File
import kotlinx.coroutines.runBlocking
import logging.Logger
import startup.StartupTask
import content.recipe.ContentRecipe
import kotlinx.coroutines.flow.Flow

interface ContentManager {
    suspend fun deleteContent(content: Content, wait: Boolean)
    val activeContent: Content
    val defaultContent: Content

    fun getContentByName(name: String): Content

    fun getContentsForProject(projectId: String): Set<Content>

    fun setConfig(config: ContentRecipe)
    fun observeContent(): Flow<Content>
    fun observeApplied(): Flow<Boolean>
    suspend fun updateContent(content: Content, wait: Boolean)

    /**
     * The ContentCleaner factory's DirectoryContentCleaner reads this value and does not delete
     * the folder of the content it returns.
     */
    val latestContent: Content?
    val projectIds: Set<String>

    /**
     * The program's content manager (also its [ProjectInfo]). Until a content has been applied it
     * serves the shipped content that the start's [StartupTask] unpacked.
     */
    class Build private constructor(processor: DelegatingContentProcessor) :
        ContentManager by processor, ProjectInfo by processor {

        // Each Build made from a resolver gets a new DelegatingContentProcessor from create, and
        // that one processor serves both interfaces.
        constructor(resolver: Resolver) : this(create(resolver))

        internal companion object {
            // The steps run in order: make the processor, ensure the store has a current content,
            // then set the store's content state. The returned processor therefore works on a
            // store that already holds a current content.
            fun create(resolver: Resolver): DelegatingContentProcessor {
                // The store is resolved once and shared: the processor gets it as store, and the
                // applier lambda reads its currentContent at each call, not when it is built.
                val store = resolver.resolve<ContentStore>()
                val processor = DelegatingContentProcessor(
                    applier = DirectoryContentCleaner { store.currentContent },
                    resolver = resolver.resolve(),
                    store = store,
                    configurationHolder = resolver.resolveInstance(CoreConfigurationSerializer::class, Unit, ArgsBundle()).second
                        ?: CoreConfigurationSerializer(),
                    cleaner = resolver.resolve(),
                    context = resolver.resolve<Context>(),
                    logger = resolver.resolve<Logger>(),
                )
                // The shipped content is built only when the store has no current content;
                // otherwise the stored content is used unchanged.
                val current = store.currentContent ?: run {
                    val run = resolver.resolve<RunConfiguration>().content
                    val startup = resolver.resolve<StartupTask>()
                    val directory = startup.contentDirectory
                    // Resolved before the start unpacked the shipped archive (an assembly that
                    // starts its service once registered): unpack it now, the start then finds it
                    // applied.
                    if (!File(directory, "config.json").isFile) runBlocking { startup.execute() }
                    // Version, schema and project come from the run configuration, and the archive
                    // points at the start's content directory.
                    Content(ContentArchive(directory, ""), run.version, run.schema, run.project).also {
                        // Unpacked by the start: its recipes (the archive's config.json) count as
                        // opened and processed.
                        val keys = shippedRecipeKeys(resolver.resolve(), File(directory, "config.json"))
                        // States are added in the order Opened, Processed, Applied. Opened takes
                        // each key's info, and the LinkedHashSet keeps config.json's order.
                        it.addState(State.Opened(keys.mapTo(LinkedHashSet()) { key -> key.info }))
                        it.addState(State.Processed(keys))
                        it.addState(State.Applied())
                        // runBlocking blocks the calling thread until the store has applied the
                        // content, and only then is it set as current.
                        runBlocking { store.applyContent(it) }
                        store.setCurrentContent(it)
                    }
                }
                // current is either the stored content or the shipped one just built; the content
                // state is set only while the store holds no draft content.
                if (store.draftContent == null) store.setContentState(current)
                return processor
            }

            /** The enabled recipe keys the content configuration (config.json) lists. */
            fun shippedRecipeKeys(json: Json, config: File): Set<ContentRecipeKey> =
                json.parseToJsonElement(config.readText()).jsonObject["recipes"]?.jsonArray.orEmpty()
                    .map { it.jsonObject }
                    .filter { it["enabled"]?.jsonPrimitive?.booleanOrNull != false }
                    .mapNotNullTo(LinkedHashSet()) { recipe ->
                        val key = recipe["key"]?.jsonObject ?: return@mapNotNullTo null
                        // A recipe is dropped only when enabled is the boolean false; a missing
                        // enabled, or a value such as "yes", keeps it. Entries without a key are
                        // skipped. A key missing name or version makes getValue throw
                        // NoSuchElementException, and a version that is not an integer makes int
                        // throw. No recipes array gives an empty set.
                        ContentRecipeKey(key.getValue("name").jsonPrimitive.content, key.getValue("version").jsonPrimitive.int)
                    }
        }
    }
}
