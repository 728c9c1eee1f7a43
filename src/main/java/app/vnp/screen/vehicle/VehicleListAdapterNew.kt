/*
 * Shows each device from a list as a row holding only its name. Rows are inflated from
 * item_vehicle_list_new, and each holder keeps its name TextView so binding only sets text.
 */
package app.vnp.screen.vehicle

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.vnp.R
import app.vnp.models2.DevicesResponse

class VehicleListAdapterNew(
    private val mContext: Context,
    private val deviceList: ArrayList<DevicesResponse>
) :
    RecyclerView.Adapter<VehicleListAdapterNew.MyViewHolder>() {
    class MyViewHolder(Itemview: View) : RecyclerView.ViewHolder(Itemview) {
        /**
         * Looked up once per holder, so rebinding a recycled row skips findViewById.
         */
        var name: TextView = Itemview.findViewById(R.id.text_vehicleName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself.
        val itemView =
            LayoutInflater.from(mContext).inflate(R.layout.item_vehicle_list_new, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val response = deviceList[position]
        holder.name.text = response.name
    }

    /**
     * Reads the current size on each call.
     */
    override fun getItemCount(): Int {
        return deviceList.size
    }
}
