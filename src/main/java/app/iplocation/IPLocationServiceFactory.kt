package app.iplocation

/**
 * Usable wherever a function from holder to IPLocationService is expected.
 */
object IPLocationServiceFactory :
        (IPLocationConfigurationHolder) -> IPLocationService
{
    override fun invoke(p1: IPLocationConfigurationHolder): IPLocationService =
        IPLocationService(p1)
}
