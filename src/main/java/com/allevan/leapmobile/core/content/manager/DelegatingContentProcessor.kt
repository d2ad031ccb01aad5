/*
 * Keeps a set of content recipes and coordinates applying and deleting content through a cleaner,
 * a recipe resolver and a store, while exposing current, draft and per-project views of the stored
 * content. updateContent and deleteContent share one mutex, so only one runs at a time. An update
 * narrows the recipes to the content's processed keys, loads asset overrides for the other
 * recipes, records the content state, removes stale contents and project data, and resets the
 * resettable recipes it did not use. On failure both operations wait on the store and rethrow; an
 * update also removes the content and wraps other errors in ContentApplyException.
 */
package com.allevan.leapmobile.core.content.manager

import android.content.Context
import app.recipe.CoreConfigurationSerializer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.Mutex
import app.util.Logger2
import logging.debug
import logging.info
import logging.logError
import logging.warn
import app.content.manager.ContentCleaner
import app.content.manager.ContentManager
import app.content.manager.ContentRecipeResolver
import app.content.manager.ContentStore
import app.content.manager.ProjectInfo
import app.content.manager.ProjectsDataCleaner
import content.recipe.AssetOverrides
import content.recipe.ContentRecipe
import content.recipe.Resettable
import content.recipe.TryContentRecipe
import recipeset.filterByKeys
import recipeset.toKeySet

class DelegatingContentProcessor(
    private val applier: ContentCleaner,
    private val resolver: ContentRecipeResolver,
    private val store: ContentStore,
    private val configurationHolder: CoreConfigurationSerializer,
    private val cleaner: ProjectsDataCleaner,
    private val context: Context,
    private val logger: Logger2,
) : ContentManager,
    ProjectInfo {
    private val recipes = mutableSetOf<ContentRecipe>()
    /**
     * Replay of 1 hands each new observer the latest applying flag.
     */
    private val applyingState = MutableSharedFlow<Boolean>(1, 2)

    /**
     * One apply or processing at a time: an apply's cleanup removes the stored contents it does not
     * keep, such as one a content update is still processing.
     */
    private val operations = Mutex()

    init {
        // Seeds the replay with false, so observers see "not applying" before any update runs.
        applyingState.tryEmit(false)
    }

    override fun observeApplied(): Flow<Boolean> = applyingState.asSharedFlow()
    override fun observeContent(): Flow<Content> = store.contentState.filterNotNull()
    /**
     * Throws IllegalStateException when the store has no current content. defaultContent and
     * projectTag fall back to this getter, so they throw too when their own store value is null.
     */
    override val activeContent get() = checkNotNull(store.currentContent) { "No content applied" }
    // The draft state starts empty on every launch: until one is set, the active content stands.
    override val defaultContent get() = store.draftContent ?: activeContent
    override val projectTag get() = store.projectId ?: activeContent.project

    override fun setConfig(recipe: ContentRecipe) {
        // Recipes go into a set, so an equal recipe added again is ignored; nothing here ever
        // removes one.
        recipes += recipe
    }

    override val projectIds: Set<String> get() {
        val contents = store.appliedContents
        return resolver.getContentIdsForProject(store.projectId, contents)
    }

    override val projectState: SharedFlow<String?> get() = store.projectStatus

    override fun getContentsForProject(project: String): Set<Content> {
        val contents = store.appliedContents
        // The resolver receives only the recipe keys, not the recipes themselves.
        val keys = recipes.toKeySet()
        return resolver.filterContentsByRecipe(contents, keys, project)
    }

    override fun getContentByName(project: String): Content {
        val contents = store.appliedContents
        val keys = recipes.toKeySet()
        return resolver.findContentForRecipe(contents, keys, project, store.draftContent, store.currentContent)
    }

    override val latestContent: Content? get() {
        return store.projectId?.let { getContentByName(it) }
    }

    override suspend fun updateContent(content: Content, isStorable: Boolean) {
        operations.lock()
        try {
            applyingState.tryEmit(true)
            logger.debug("Applying started for content: $content")
            // These are the recipes whose key the content processed. They are kept during cleanup
            // and skipped when overrides are loaded.
            val neededRecipes = recipes.filter { content.processedKeys.contains(it.key) }.toSet()
            val readyForApply = applier.cleanContentExcept(content, neededRecipes)

            prepareOverrides(neededRecipes)

            // The content state is only kept when storable or already the current content
            val isApplied = isStorable || readyForApply == store.currentContent
            store.setContentState(readyForApply.takeIf { isApplied })

            // This runs before setCurrentContent, so the resolver still filters against the
            // previous current content.
            cleanOldContent()

            store.setCurrentContent(readyForApply)

            resetRecipes(readyForApply)

            logger.info("Applied content: $content")

            applyingState.tryEmit(false)
            content
        } catch (thr: Throwable) {
            applyingState.tryEmit(false)
            logError(logger, "Applying failed for content: $content", throwable = thr)
            applier.removeContent(content)
            store.awaitApply()

            // An exception that is already a ContentApplyException is rethrown unchanged; any
            // other throwable is wrapped together with the content.
            throw when (thr) {
                is ContentApplyException -> thr
                else -> ContentApplyException.Wrapped(thr, content)
            }
        } finally {
            operations.unlock()
        }
    }

    override suspend fun deleteContent(content: Content, isStorable: Boolean) {
        operations.lock()
        try {
            logger.debug("Processing started for content: $content")
            // The content is applied to the store only when it is storable; cleaning and removal
            // run either way.
            if (isStorable) store.applyContent(content)

            applier.cleanContent(content)

            val contentsToKeep =
                recipes
                    .filterByKeys(content.openedRecipes)

            val deleteResult = applier.removeContentExcept(content, contentsToKeep)

            store.awaitApply()

            logger.info("Processed content: $content")
            deleteResult
        } catch (thr: Throwable) {
            store.awaitApply()
            logger.warn("Processing failed for content: $content", throwable = thr)
            throw thr
        } finally {
            operations.unlock()
        }
    }

    private suspend fun prepareOverrides(contents: Set<ContentRecipe>) {
        val associate =
            recipes
                .filter { !contents.contains(it) && it is AssetOverrides && it.hasOverrides(context) }

        associate.forEach {
            // Only candidates that are also TryContentRecipe load a config, read from their
            // overrides directory.
            val tryRecipe = it as? TryContentRecipe
            if (tryRecipe != null) {
                val notParsedConfig = (it as AssetOverrides).getOverridesDirectory(context)
                tryRecipe.loadConfig(notParsedConfig)
            }
        }
    }

    private suspend fun cleanOldContent() {
        val contentConfig = configurationHolder.configuration.value?.content
        // With no content configuration this logs and returns, so neither stale contents nor
        // project data are removed.
        if (contentConfig == null) {
            logError(logger, "ContentConfig should never be null here. Current content : ${store.draftContent}")
            return
        }
        val toRemove =
            resolver.filterContentsByConfig(
                store.appliedContents,
                recipes.toKeySet(),
                store.draftContent,
                store.currentContent,
                configurationHolder.configuration.value?.content ?: throw IllegalStateException(),
            )
        toRemove.forEach {
            applier.removeContent(it)
        }

        // Project data is cleaned against the ids of the contents still applied after the removal
        // above.
        val actualData = resolver.getContentIds(store.appliedContents)
        cleaner.cleanProjectsData(actualData)
    }

    private fun resetRecipes(readyForApply: Content) {
        recipes
            .filter {
                // Only Resettable recipes whose key the applied content did not process are reset.
                recipes.contains(it) && !readyForApply.processedKeys.contains(it.key) && it is Resettable
            }.filterIsInstance<Resettable>()
            .forEach { it.reset() }
    }
}
