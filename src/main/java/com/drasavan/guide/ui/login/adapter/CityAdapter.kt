/*
 * Shows a nullable list of CityBean as item_district rows that display cityName, and passes row
 * taps to one DistrictItemClickListener. The list is set either by assigning data or by calling
 * setData; both go through the data setter, which redraws every row. Without a list the item count
 * is zero, so no rows bind.
 */
package com.drasavan.guide.ui.login.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drasavan.guide.R
import com.drasavan.guide.ui.login.response.CityBean

class CityAdapter : RecyclerView.Adapter<CityAdapter.ViewHolder>() {

    /**
     * Only the last listener set is kept; while it is null, taps do nothing.
     */
    private var itemClick: DistrictItemClickListener? = null

    /**
     * Assigning a different list empties the previous list in place before swapping, so any other holder of that
     * list sees it empty.
     */
    var data: ArrayList<CityBean>? = null
        /**
         * The JVM setter is named data so it does not clash with the explicit setData(ArrayList)
         * method, which would otherwise have the same JVM signature.
         */
        @JvmName("data") set(value) {
            if (data != null && data !== value && data!!.size > 0)
                data!!.clear()
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityAdapter.ViewHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.item_district, parent, false)
        return ViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        if (data == null) {
            return 0
        }
        return data!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (data != null) {
            holder.textView.text = data!![position].cityName
        }
        // The tap reads the list at the bound position when it happens, so it returns whatever
        // item is at that index in the current list.
        holder.baseLayout.setOnClickListener {
            if (itemClick != null) {
                itemClick?.onDistrictItemClick(data!![position])
            }
        }
    }

    /**
     * Same as assigning data, so the earlier list is emptied and the rows are redrawn.
     */
    fun setData(list: ArrayList<CityBean>?) { data = list }

    fun setDistrictItemClickListener(listener: DistrictItemClickListener) {
        this.itemClick = listener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView
        var baseLayout: LinearLayout

        /**
         * Row views are found once per holder and reused on each bind.
         */
        init {
            textView = itemView.findViewById(R.id.disNameTv)
            baseLayout = itemView.findViewById(R.id.baseLayout)
        }
    }

    interface DistrictItemClickListener {
        fun onDistrictItemClick(cityBean: CityBean)
    }
}
