package stores

import app.lorroren.LorroRenModule
import app.storage3.InstallationStore

/** The interface kit's storage node ("installation/lorroRen") below [installation]. */
fun storeOf(installation: InstallationStore): LorroRenModule = LorroRenModule(installation)
