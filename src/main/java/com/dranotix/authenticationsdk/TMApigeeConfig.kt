package com.dranotix.authenticationsdk

/**
 * Picks login sources by priority: paired modern services first, then single modern or sportXR
 * services, then federated ones. It returns an empty list when nothing is configured.
 */
internal val TMApigeeConfig.loginServiceCombination: LoginConfiguration
    get() {
        val hasArchticsService = modernAccounts?.archtics != null
        val hasHostService = modernAccounts?.host != null
        val hasMfxService = modernAccounts?.mfx != null
        val hasSportXrService = sportXR != null

        val hasFederatedArchtics = federated?.archtics != null
        val hasFederatedHost = federated?.host != null

        // Order matters: archtics plus host is checked before archtics plus mfx, so a config with
        // all three yields only archtics and host.
        if (hasArchticsService && hasHostService) {
            return LoginConfiguration(listOf(AuthSource.ARCHTICS, AuthSource.HOST))
        }

        if (hasArchticsService && hasMfxService) {
            return LoginConfiguration(listOf(AuthSource.ARCHTICS, AuthSource.MFX))
        }

        if (hasSportXrService && hasHostService) {
            return LoginConfiguration(listOf(AuthSource.SPORTXR, AuthSource.HOST))
        }

        if (hasSportXrService && hasMfxService) {
            return LoginConfiguration(listOf(AuthSource.SPORTXR, AuthSource.MFX))
        }

        if (hasHostService) {
            return LoginConfiguration(listOf(AuthSource.HOST))
        }

        if (hasArchticsService) {
            return LoginConfiguration(listOf(AuthSource.ARCHTICS))
        }

        if (hasMfxService) {
            return LoginConfiguration(listOf(AuthSource.MFX))
        }

        if (hasSportXrService) {
            return LoginConfiguration(listOf(AuthSource.SPORTXR))
        }

        // Federated entries count only when no modern account and no sportXR service is present.
        if (hasFederatedArchtics && hasFederatedHost) {
            return LoginConfiguration(listOf(AuthSource.ARCHTICS, AuthSource.HOST))
        }

        if (hasFederatedArchtics) {
            return LoginConfiguration(listOf(AuthSource.ARCHTICS))
        }

        if (hasFederatedHost) {
            return LoginConfiguration(listOf(AuthSource.HOST))
        }

        return LoginConfiguration(emptyList())
    }
