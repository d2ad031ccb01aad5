/*
 * Abstract StyleScope whose parent is required, so it is never a path root.
 */
package com.allevan.leapmobile.lorroren.textstyle.subsystem

abstract class DefaultStyleScope(parent: StyleScope) : StyleScope(parent)
