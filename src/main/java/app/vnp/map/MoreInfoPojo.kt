/*
 * Holds three mutable lists: event names, event types and integer event images.
 */
package app.vnp.map

data class MoreInfoPojo (var eventName: ArrayList<String>, var eventType:ArrayList<String>, var eventImage: ArrayList<Int>)
