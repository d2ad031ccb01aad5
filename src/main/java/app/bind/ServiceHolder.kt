/*
 * Lifecycle ViewModel that only keeps three constructor-supplied collaborators as public read-only
 * properties.
 */
package app.bind

import attendee.AttendeeService
import settings.SettingsRepository
import app.storage3.UrlPlaceholderResolver

class ServiceHolder(val viewModel: UrlPlaceholderResolver, val config: AttendeeService, val repository: SettingsRepository) : androidx.lifecycle.ViewModel()
