/*
 * Exception that carries a LoginLauncherError and sets no message or cause.
 */
package com.dranotix.purchase.internal.exception

class LoginLauncherException(val errorCode: LoginLauncherError) : Exception()
