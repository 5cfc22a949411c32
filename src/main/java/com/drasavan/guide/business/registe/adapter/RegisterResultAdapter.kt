/*
 * Binds a list of RegisterResultBean to RecyclerView rows inflated from register_item_view,
 * putting each bean's title and subtitle into two TextViews. Each holder looks up these views
 * once, and binding reuses them. The list is a public var, and replacing it does not notify the
 * adapter by itself.
 */
package com.drasavan.guide.business.registe.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drasavan.guide.R
import com.drasavan.guide.data.bean.registe.RegisterResultBean

class RegisterResultAdapter(var result: List<RegisterResultBean>?) :
    RecyclerView.Adapter<RegisterResultAdapter.ItemViewHolder>() {

    override fun getItemCount(): Int {
        // A null list counts as zero rows, and onBindViewHolder's !! relies on that because no
        // position is requested for an empty adapter.
        return if (result == null) 0 else result!!.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val resultBean = result!![position]

        holder.titleView.text = resultBean.title
        holder.subTitleView.text = resultBean.subTitle

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.register_item_view, parent, false)
        return ItemViewHolder(inflate)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var titleView: TextView
        lateinit var subTitleView: TextView

        init {
            // The lookups run once per created holder, not on every bind.
            titleView = itemView.findViewById(R.id.register_item_title)
            subTitleView = itemView.findViewById(R.id.register_item_sub_title)
        }

    }
}
