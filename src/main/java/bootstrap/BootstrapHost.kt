package bootstrap

import android.content.Context

/** Holds the application context for the steps that run after the container is set up. */
class BootstrapHost(val context: Context)
