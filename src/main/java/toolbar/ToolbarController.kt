package toolbar

import app.tickets.listeners.ScreenController

/** The controller of a screen's top bar or floating navigation buttons. */
interface ToolbarController : ScreenController
