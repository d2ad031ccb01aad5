/*
 * Declares the persisted list of app review requests under the "appReviewRequests" storage node,
 * backed by StoredValueDelegate. The delegate receives a factory for a loader and one for a saver,
 * each bound to a key and a storage, plus an empty-list default and a merger.
 */
package appreview2

import app.lorroren.LorroRenModule
import app.storage3.AbstractStorageNode
import app.storage3.LocalStorage
import app.storage3.StorageKey
import app.storage3.StoredValueDelegate
import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.lorroren.appreview.localstorage.AppReviewRequest

class AppReviewRequests(lorroRenModule: LorroRenModule) : 
    AbstractStorageNode("appReviewRequests", lorroRenModule) {

    val requests by StoredValueDelegate(
        RequestProviderFactory(emptyList()),
        KeyedRequestFactory,
        emptyList<AppReviewRequest>(),
        LatestValueMerger
    )

    private object LatestValueMerger : Function3<UrlPlaceholderResolver, Any?, Any?, Any?> {
        // Returns latest unchanged and ignores both the cached value and the settings.
        override fun invoke(settings: UrlPlaceholderResolver, cached: Any?, latest: Any?): Any? = latest
    }

    private class RequestProviderFactory(
        private val defaultValue: List<AppReviewRequest>
    ) : Function2<StorageKey, LocalStorage, Any?> {
        override fun invoke(key: StorageKey, storage: LocalStorage): Any? {
            // The loader returns this empty list when the key holds nothing.
            return AppReviewRequestLoader(storage, key, defaultValue)
        }
    }

    private object KeyedRequestFactory : Function2<StorageKey, LocalStorage, Any?> {
        override fun invoke(key: StorageKey, storage: LocalStorage): Any? {
            return AppReviewRequestSaver(storage, key)
        }
    }
}
