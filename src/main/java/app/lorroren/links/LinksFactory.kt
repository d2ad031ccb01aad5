/*
 * Creates a LinksRepository backed by the given links configuration holder on every invocation.
 */
package app.lorroren.links

import lorroren.links.LinksRepository

object LinksFactory : (LinksConfigurationHolder) -> LinksRepository {
    override fun invoke(configurationHolder: LinksConfigurationHolder): LinksRepository {
        return LinksRepository(configurationHolder)
    }
}
