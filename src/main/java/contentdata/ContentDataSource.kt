package contentdata

import app.content.manager.ContentManager
import app.resolution.Resolver
import app.resolution.resolve
import java.io.File

/** The folder that holds the data of the content the program serves. */
interface ContentDataSource {
    fun contentDirectory(): File

    object Build {
        fun defaultImplementation(resolver: Resolver): ContentDataSource {
            val contentManager = resolver.resolve<ContentManager>()
            return object : ContentDataSource {
                override fun contentDirectory(): File = contentManager.activeContent.archive.file
            }
        }
    }
}
