/*
 * Stores my-performer ids in a local setting reached through a freshly produced resolver on each
 * access. After each add or remove that changes the set, the whole set is mirrored to remote
 * state. Adds and removes first check membership and return without writing or pushing when
 * nothing would change. Reads of favorites, favoritesFlow and isFavorite all go straight to the
 * setting.
 */
package zalbero

import favorites.manager.FavoritesManager
import favorites.manager.ItemWithId
import app.resolution.TypeKey
import app.resolution.TypeKey.Companion.produce
import kotlinx.coroutines.flow.Flow
import app.performers2.PerformerSource
import app.storage3.UrlPlaceholderResolver
import remotestate.RemoteStateSink
import favorites.api.FavoritesRepository
import settings.favoriteSettings
import settings.settings

/**
 * Keeps the set of my-performer ids and pushes it to the remote state on every change.
 */
internal class ZalbeRoFavoritesStore(
    private val remoteStateSink: RemoteStateSink,
    private val manager: TypeKey<UrlPlaceholderResolver>,
    private val favoritesRepository: PerformerSource,
) : FavoritesManager<String> {

    override fun addFavorite(item: ItemWithId<String>) {
        if (isFavorite(item.itemId)) return
        val zalbeRo = favoriteSettings(localStore().settings).zalbeRo()
        zalbeRo.set(zalbeRo.get() + item.itemId)

        // favorites is read again after the write, so the pushed entry holds the whole set as the
        // setting returns it, not just the changed id.
        val entry = ZalbeRoRemoteStateEntry(favorites)
        remoteStateSink.store(entry, null)
    }

    override val repository: FavoritesRepository<*>
        get() = favoritesRepository

    override val favorites: Set<String> get() = favoriteSettings(localStore().settings).zalbeRo().get()

    override val favoritesFlow: Flow<Set<String>> get() = favoriteSettings(localStore().settings).zalbeRo().flow

    override fun isFavorite(itemId: String): Boolean {
        return favoriteSettings(localStore().settings).zalbeRo().get().contains(itemId)
    }

    override fun removeFavorite(item: ItemWithId<String>) {
        // Removing an absent id is a no-op: no write and no remote push.
        if (!isFavorite(item.itemId)) return
        val zalbeRo = favoriteSettings(localStore().settings).zalbeRo()
        zalbeRo.set(zalbeRo.get() - item.itemId)

        val entry = ZalbeRoRemoteStateEntry(favorites)
        remoteStateSink.store(entry, null)
    }

    /**
     * Taken from manager.produce() on every call; nothing is cached here.
     */
    fun localStore(): UrlPlaceholderResolver = manager.produce()

    companion object
}
