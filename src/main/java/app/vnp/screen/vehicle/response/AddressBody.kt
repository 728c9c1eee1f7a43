/*
 * A list type Gson can fill straight from a JSON array of address items.
 */
package app.vnp.screen.vehicle.response

class AddressBody : ArrayList<AddressBodyItem>()
