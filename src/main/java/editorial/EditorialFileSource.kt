/*
 * Callers set a page directory first, then resolve page names to Uris or null.
 */
package editorial

import android.net.Uri

interface EditorialFileSource {
    fun setDirectory(directory: String)
    fun resolvePageUri(editorialPageFileName: String): Uri?
}
