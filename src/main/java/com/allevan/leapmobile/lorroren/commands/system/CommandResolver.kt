/*
 * Maps a command key to its handler, or null when none matches.
 */
package com.allevan.leapmobile.lorroren.commands.system

import dialogcommand.ParameterizedCommandHandler

interface CommandResolver {
    fun resolve(key: CommandInfo.Key): ParameterizedCommandHandler?
}
