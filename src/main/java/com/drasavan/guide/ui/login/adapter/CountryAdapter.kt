/*
 * Shows a nullable list of CountryBean as item_country rows that display the name with its dialing
 * code, and passes row taps to one CountryItemClick listener. The list is set either by assigning
 * data or by calling setData; both go through the data setter, which redraws every row. Without a
 * list the item count is zero, so no rows bind.
 */
package com.drasavan.guide.ui.login.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drasavan.guide.R
import com.drasavan.guide.ui.login.response.CountryBean

class CountryAdapter : RecyclerView.Adapter<CountryAdapter.ViewHolder>() {

    /**
     * Only the last listener set is kept; while it is null, taps do nothing.
     */
    private var itemClick: CountryItemClick? = null

    /**
     * Assigning a different list empties the previous list in place before swapping, so any other holder of that
     * list sees it empty.
     */
    var data: ArrayList<CountryBean>? = null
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryAdapter.ViewHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.item_country, parent, false)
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
            // For example, countryName Japan with areaCode 81 is shown as "Japan (+81)".
            holder.textView.text =
                "${data!![position].countryName} (+${data!![position].areaCode})"
        }
        // The tap reads the list at the bound position when it happens, so it returns whatever
        // item is at that index in the current list.
        holder.baseLayout.setOnClickListener {
            if (itemClick != null) {
                itemClick?.onCountryItemClick(data!![position])
            }
        }
    }

    /**
     * Same as assigning data, so the earlier list is emptied and the rows are redrawn.
     */
    fun setData(list: ArrayList<CountryBean>?) { data = list }

    fun setCountryItemClickListener(listener: CountryItemClick) {
        this.itemClick = listener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView
        var baseLayout: LinearLayout

        init {
            textView = itemView.findViewById(R.id.disNameTv)
            baseLayout = itemView.findViewById(R.id.baseLayout)
        }
    }

    interface CountryItemClick {
        fun onCountryItemClick(countryBean: CountryBean)
    }
}
