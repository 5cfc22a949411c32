package com.cyverix.devkit.net

/**
 * A refusal from the server: the envelope's code (e.g. "10012", signed in elsewhere) and its
 * message, which is the text shown to the user.
 */
class ApiException(val code: String?, override val message: String?) : Exception(message)
