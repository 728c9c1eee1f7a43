/*
 * Mutable holder for event name, event type and image arrays.
 */
package app.vnp.models2

class MoreInfoPojo {
    /**
     * Reading any array before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var eventName: Array<String>
    lateinit var eventType: Array<String>
    lateinit var imageList: IntArray;
}
