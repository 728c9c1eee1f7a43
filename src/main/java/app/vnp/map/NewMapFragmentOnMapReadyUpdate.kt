/*
 * Redraws the vehicle markers on the fragment's map for whichever status filter is selected, then
 * attaches click handlers to six filter labels and writes a count into each label from
 * pojo.counts. Each handler clears the map and markerSet, sets the fragment's filter flags, builds
 * fresh bounds from that list's coordinates, animates the camera to fit them and redraws the
 * list's markers. All filter state lives on the fragment (flags, lists, markerSet, builder, mMap),
 * so the flags a handler sets decide which list the next update() call redraws. Any exception
 * inside a handler is caught and discarded.
 */
package app.vnp.map

import app.vnp.R
import com.google.android.libraries.maps.CameraUpdateFactory
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.maps.model.LatLngBounds

/**
 * Wraps one fragment and one position response. It reads and writes the fragment's fields directly
 * and keeps no state of its own.
 */
internal class NewMapFragmentOnMapReadyUpdate constructor(
   private val fragment: NewMapFragment,
   private val pojo: DeviceLatestPositionPojo) {

   /**
    * Runs three steps in order: redraw for the current filter, replace the six click listeners,
    * then set the label texts. Calling it again swaps each listener for a new one bound to the new
    * pojo.
    */
   fun update() {

      // Redraw markers for the currently selected filter
      if (fragment.isActive) {
         // Flags are checked in this order. The handlers keep at most one flag true. When all are
         // false, as after textNumActiveVehicle1, every vehicle is drawn (mTotalList).
         fragment.initMarker(fragment.mActiveVehicleList)
      } else if (fragment.isInActive) {
         fragment.initMarker(fragment.mInActiveVehicleList)
      } else if (fragment.isDeactivate) {
         fragment.initMarker(fragment.mDeactivateVehicleList)
      } else if (fragment.isOffline) {
         fragment.initMarker(fragment.mOfflineVehicleList)
      } else if (fragment.isActiveAll) {
         fragment.initMarker(fragment.mActiveAllVehicleList)
      } else {
         fragment.initMarker(fragment.mTotalList)
      }

      // The try covers the whole body, so a failure at any step ends the handler silently. The map
      // has already been cleared by then.
      fragment.binding.textActiveAll.setOnClickListener {
         try {
         fragment.mMap.clear()
         fragment.apply {
            isActiveAll = true
            isActive = false
            isInActive = false
            isOffline = false
            isDeactivate = false
            markerSet.clear()
            // A new builder is needed so that points from a previously selected filter do not
            // widen these bounds.
            builder = LatLngBounds.Builder()
            // build() throws on a builder with no points. This guard skips the camera move for an
            // empty list but still calls initMarker. A vehicle with a null latitude or longitude is
            // left out of the bounds.
            if (mActiveAllVehicleList.size != 0) {
               // The size guard does not cover a non-empty list in which every entry has a null
               // coordinate. The builder then holds no points, build() throws, and the catch skips
               // initMarker.
               for (i in mActiveAllVehicleList.indices) {
                  val lat = mActiveAllVehicleList[i].latitude?.toDouble() ?: continue
                  val lon = mActiveAllVehicleList[i].longitude?.toDouble() ?: continue
                  val loc = LatLng(lat, lon)
                  builder.include(loc)
               }

               val width = resources.displayMetrics.widthPixels
               // The fit box is the full screen width and 85% of its height. For example, on a
               // 1080x2400 screen, heightToPosition = 2400 - 360 = 2040 and paddingWidth = (1080 *
               // 0.12).toInt() = 129.
               val heightToPosition = resources.displayMetrics.heightPixels
                  .minus(resources.displayMetrics.heightPixels.times(0.15)).toInt()
               val paddingWidth = width.times(0.12).toInt()
               // newLatLngBounds fits the bounds inside a width-by-heightToPosition pixel box,
               // with paddingWidth pixels kept clear on each side.
               val cu = CameraUpdateFactory.newLatLngBounds(
                  builder.build(), width, heightToPosition, paddingWidth
               )
               // The camera move starts before the markers are drawn, and both run in the same
               // click.
               mMap.animateCamera(cu)
            }
            initMarker(mActiveAllVehicleList)
         }
         } catch (e: Exception) {
         }
      }
      fragment.binding.textNumActiveVehicle.setOnClickListener {
         try {

            fragment.mMap.clear()
            fragment.apply {
               isActive = true
               isInActive = false
               isOffline = false
               isDeactivate = false
               isActiveAll = false
               markerSet.clear()
               builder = LatLngBounds.Builder()
               // An empty list makes build() throw. The catch then ends the handler before
               // initMarker, leaving the map cleared. A vehicle with a null latitude or longitude
               // is left out of the bounds.
               for (i in mActiveVehicleList.indices) {
                  val lat = mActiveVehicleList[i].latitude?.toDouble() ?: continue
                  val lon = mActiveVehicleList[i].longitude?.toDouble() ?: continue
                  val loc = LatLng(lat, lon)
                  builder.include(loc)
               }

               val width = resources.displayMetrics.widthPixels
               val heightToPosition = resources.displayMetrics.heightPixels
                  .minus(resources.displayMetrics.heightPixels.times(0.15)).toInt()
               val paddingWidth = width.times(0.12).toInt()
               val cu = CameraUpdateFactory.newLatLngBounds(
                  builder.build(), width, heightToPosition, paddingWidth
               )
               mMap.animateCamera(cu)
               initMarker(mActiveVehicleList)
            }

         } catch (e: Exception) {
         }
      }

      fragment.binding.textNumInactiveVehicle.setOnClickListener {
         try{

         fragment.mMap.clear()
         // markerSet is cleared here before apply rather than inside it, which has the same effect
         // as in the other handlers.
         fragment.markerSet.clear()
         fragment.apply {
            isInActive = true
            isActive = false
            isOffline = false
            isDeactivate = false
            isActiveAll = false
            builder = LatLngBounds.Builder()
            // This loop has no size check, so an empty mInActiveVehicleList fails at build() just
            // as the ignition-on handler does.
            for (i in mInActiveVehicleList.indices) {
               val lat = mInActiveVehicleList[i].latitude?.toDouble() ?: continue
               val lon = mInActiveVehicleList[i].longitude?.toDouble() ?: continue
               val loc = LatLng(lat, lon)
               builder.include(loc)
            }

            val width = resources.displayMetrics.widthPixels
            val heightToPosition = resources.displayMetrics.heightPixels
               .minus(resources.displayMetrics.heightPixels.times(0.15)).toInt()
            val paddingWidth = width.times(0.12).toInt()
            val cu = CameraUpdateFactory.newLatLngBounds(
               builder.build(), width, heightToPosition, paddingWidth
            )
            mMap.animateCamera(cu)
            initMarker(mInActiveVehicleList)
         }
         }catch (e:Exception){

         }
      }

      fragment.binding.textNumDeactivatedVehicle.setOnClickListener {
         try{

         fragment.mMap.clear()
         fragment.apply {
            isDeactivate = true
            isActive = false
            isInActive = false
            isOffline = false
            isActiveAll = false
            fragment.markerSet.clear()
            // Unlike the other handlers, the builder is only replaced inside this guard. For an
            // empty list the fragment keeps its old builder, and initMarker still runs with the
            // empty list.
            if(mDeactivateVehicleList.size !=0){
               fragment.builder = LatLngBounds.Builder()
               for (i in mDeactivateVehicleList.indices) {
                  val lat = mDeactivateVehicleList[i].latitude?.toDouble() ?: continue
                  val lon = mDeactivateVehicleList[i].longitude?.toDouble() ?: continue
                  val loc = LatLng(lat, lon)
                  builder.include(loc)
               }

               val width = resources.displayMetrics.widthPixels
               val heightToPosition = resources.displayMetrics.heightPixels
                  .minus(resources.displayMetrics.heightPixels.times(0.15)).toInt()
               val paddingWidth = width.times(0.12).toInt()
               val cu = CameraUpdateFactory.newLatLngBounds(
                  builder.build(), width, heightToPosition, paddingWidth
               )
               mMap.animateCamera(cu)
            }

            initMarker(mDeactivateVehicleList)
         }
         }catch (e:Exception){

         }
      }
      fragment.binding.textNumOfflineVehicle.setOnClickListener {
         try{
         fragment.mMap.clear()
         fragment.apply {
            isOffline = true
            isActive = false
            isInActive = false
            isDeactivate = false
            isActiveAll = false
            markerSet.clear()
            builder = LatLngBounds.Builder()
            // This handler draws mOfflineVehicleList. Its label shows counts.INACTIVE.
            for (i in mOfflineVehicleList.indices) {
               val lat = mOfflineVehicleList[i].latitude?.toDouble() ?: continue
               val lon = mOfflineVehicleList[i].longitude?.toDouble() ?: continue
               val loc = LatLng(lat, lon)
               builder.include(loc)
            }

            val width = resources.displayMetrics.widthPixels
            val heightToPosition = resources.displayMetrics.heightPixels
               .minus(resources.displayMetrics.heightPixels.times(0.15)).toInt()
            val paddingWidth = width.times(0.12).toInt()
            val cu = CameraUpdateFactory.newLatLngBounds(
               builder.build(), width, heightToPosition, paddingWidth
            )
            mMap.animateCamera(cu)

            initMarker(mOfflineVehicleList)
         }
         }catch (e:Exception){

         }
      }
      // Clearing all five flags makes the next update() fall through to the final else branch and
      // draw mTotalList.
      fragment.binding.textNumActiveVehicle1.setOnClickListener {
         try{
         fragment.mMap.clear()
         fragment.apply {
            isActive = false
            isInActive = false
            isOffline = false
            isDeactivate = false
            isActiveAll = false
            markerSet.clear()
            builder = LatLngBounds.Builder()
            // Bounds cover every vehicle in mTotalList that has both coordinates. An empty list,
            // or one with no usable coordinates, ends at build() before initMarker.
            for (i in mTotalList.indices) {
               val lat = mTotalList[i].latitude?.toDouble() ?: continue
               val lon = mTotalList[i].longitude?.toDouble() ?: continue
               val loc = LatLng(lat, lon)
               builder.include(loc)
            }
            val width = resources.displayMetrics.widthPixels
            val heightToPosition = resources.displayMetrics.heightPixels
               .minus(resources.displayMetrics.heightPixels.times(0.15)).toInt()
            val paddingWidth = width.times(0.12).toInt()
            val cu = CameraUpdateFactory.newLatLngBounds(
               builder.build(), width, heightToPosition, paddingWidth
            )
            mMap.animateCamera(cu)
            initMarker(mTotalList)
         }
         }catch (e:Exception){

         }
      }

      // Label text is the ignition string, a space, the on string, then the IGNITION_ON count in
      // parentheses. These label lines sit outside any try, so a null counts makes !! throw out of
      // update() itself. A null context makes the template print "null" in place of the string.
      fragment.binding.textNumActiveVehicle.text = StringBuilder().append("${fragment.context?.getString(R.string.ignition)} ").append("${fragment.context?.getString(R.string.on)}").append("(").append("${pojo.counts!!.IGNITION_ON}").append(")").toString()

      // The active total is IGNITION_ON + IDLE + IGNITION_OFF. For example, 3 on, 2 idle and 4 off
      // give "(9)". If IGNITION_ON or IDLE is null, the let chain yields null and the label shows
      // "null". If both are set but IGNITION_OFF is null, the !! throws.
      fragment.binding.textActiveAll.text = StringBuilder().append("${fragment.context?.getString(R.string.active)}(").append("${pojo.counts!!.IGNITION_ON?.let { on -> pojo.counts!!.IDLE?.let { idle -> pojo.counts!!.IGNITION_OFF?.plus(on)!!.plus(idle) } }}").append(")").toString()

      // The ignition-off label shows counts.IGNITION_OFF and matches the list the inactive handler
      // draws.
      fragment.binding.textNumInactiveVehicle.text = StringBuilder().append("${fragment.context?.getString(R.string.ignition)} ").append("${fragment.context?.getString(R.string.off)}").append("(").append("${pojo.counts!!.IGNITION_OFF}").append(")").toString()

      // The deactivated label uses the idle string and counts.IDLE.
      fragment.binding.textNumDeactivatedVehicle.text = StringBuilder().append("${fragment.context?.getString(R.string.idle)}(").append("${pojo.counts!!.IDLE}").append(")").toString()

      fragment.binding.textNumOfflineVehicle.text = StringBuilder().append("${fragment.context?.getString(R.string.offline)}(").append("${pojo.counts!!.INACTIVE}").append(")").toString()

      // The all label shows counts.TOTAL. That value is read from the response and is not
      // recomputed from the other counts.
      fragment.binding.textNumActiveVehicle1.text = StringBuilder().append("${fragment.context?.getString(R.string.all)}(").append("${pojo.counts!!.TOTAL}").append(")").toString()

   }

}
