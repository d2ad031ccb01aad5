/*
 * ApiKeyInterceptor reads apiKey on every request, so reassigning it changes the key on later
 * requests.
 */
package com.dranotix.discoveryapi

data class ApiKeyProvider(var apiKey: String)
