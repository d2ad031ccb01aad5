/*
 * Builds a new LinksFileRepository on each call from an Android Context and the shared links
 * configuration holder.
 */
package app.lorroren.links

import android.content.Context
import lorroren.links.LinksFileRepository

object LinksContextFactory : (Context, LinksConfigurationHolder) -> LinksFileRepository {
    override fun invoke(context: Context, configurationHolder: LinksConfigurationHolder): LinksFileRepository {
        return LinksFileRepository(context, configurationHolder)
    }
}
