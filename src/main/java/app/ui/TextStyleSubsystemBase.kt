package app.ui

import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope

/**
 * Base for scopes created from a parent [StyleScope].
 */
abstract class TextStyleSubsystemBase(parent: StyleScope) : StyleScope(parent)
