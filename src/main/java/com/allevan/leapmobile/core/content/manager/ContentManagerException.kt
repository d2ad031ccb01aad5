package com.allevan.leapmobile.core.content.manager

import content.recipe.ContentRecipe

/** A failure while content is processed or applied. */
sealed class ContentManagerException(message: String, cause: Throwable?) : Exception(message, cause) {

    /** One recipe failed to load its configuration or to process the archive. */
    class RecipeFailed(cause: Throwable, val recipe: ContentRecipe) :
        ContentManagerException("Recipe ${recipe.recipeName} failed: ${cause.message}", cause)
}
