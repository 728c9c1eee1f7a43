/*
 * Declares APIs, an empty class with no members or constructor parameters.
 */
package app.vnp.api

class APIs {

}
