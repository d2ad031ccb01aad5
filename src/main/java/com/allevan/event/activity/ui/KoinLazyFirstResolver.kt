/*
 * Supplies a FavoriteRepository on demand. Each invoke asks scope.b for that class under the
 * stored qualifier and returns the result passed through Unwrapper.unwrap.
 */
package com.allevan.event.activity.ui

import favorites.FavoriteRepository
import hy.a_2
import unwrapping.Unwrapper

internal class KoinLazyFirstResolver(
    private val scope: a_2,
    private val qualifier: Any?,
    private val values: Array<out Any?>
) : Function0<FavoriteRepository> {
    override fun invoke(): FavoriteRepository =
        Unwrapper.unwrap(scope.b(FavoriteRepository::class, qualifier, jy.a_2(*values.copyOf(0))))
}
