/*
 * Subclasses IOException, so an OkHttp interceptor can throw it through the call chain.
 */
package app.vnp.utils

import java.io.IOException

class NoInternetException(e : String): IOException(e)
