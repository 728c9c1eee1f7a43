/*
 * Declares an empty class with no members or behavior.
 */
package app.vnp.map

class MoreInfoAdapter
