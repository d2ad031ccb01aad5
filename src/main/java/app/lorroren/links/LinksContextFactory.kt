package app.lorroren.links

import android.content.Context
import lorroren.links.LinksFileRepository

/**
 * File-backed variant that takes a Context plus the same holder.
 */
object LinksContextFactory : (Context, LinksConfigurationHolder) -> LinksFileRepository {
    override fun invoke(p0: Context, p1: LinksConfigurationHolder): LinksFileRepository {
        return LinksFileRepository(p0, p1)
    }
}
