/*
 * Maps an editorial page file name to a file Uri inside the directory given to setDirectory, which
 * must be called first; otherwise, or when no such file exists, it returns null.
 */
package editorial

import android.net.Uri
import localization.Localizer
import java.io.File

class EditorialFileLocator constructor(private val fileNameMapper: Localizer): EditorialFileSource {

    private var directory: String? = null

    override fun setDirectory(directory: String) {
        this.directory = directory
    }

    override fun resolvePageUri(editorialPageFileName: String): Uri? {
        directory?.let {
            // A null from localize keeps the name as given, so "intro.html" is looked up
            // unchanged.
            val localizedEditorialPageFileName = fileNameMapper.localize(editorialPageFileName) ?: editorialPageFileName
            val editorialPageFile = File(File(it), localizedEditorialPageFileName)
            if (editorialPageFile.exists()) {
                return Uri.fromFile(editorialPageFile)
            }
        }

        return null
    }
}
