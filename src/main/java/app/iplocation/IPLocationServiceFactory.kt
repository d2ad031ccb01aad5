/*
 * Function object that builds a new IPLocationService around the given configuration holder.
 */
package app.iplocation

object IPLocationServiceFactory :
        (IPLocationConfigurationHolder) -> IPLocationService
{
    override fun invoke(configurationHolder: IPLocationConfigurationHolder): IPLocationService =
        IPLocationService(configurationHolder)
}
