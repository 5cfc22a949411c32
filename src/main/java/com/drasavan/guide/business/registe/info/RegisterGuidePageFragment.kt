/*
 * Shows the registration guide, a two-column grid of image cards for the documents and photos to
 * prepare, plus a ready button. onCreate fetches the activity-scoped RegisterStatusViewModel
 * before onCreateView wires the button, which asks that model to close the guide. onCreateView
 * then finds the list and fills it through setReadyListContent with a fixed five-entry array bound
 * by ReadyAdapter.
 */
package com.drasavan.guide.business.registe.info

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drasavan.guide.R
import com.drasavan.guide.business.registe.viewmodel.RegisterStatusViewModel
import com.drasavan.guide.core.base.BaseFragment
import com.drasavan.guide.core.utils.UIUtils
import com.drasavan.guide.data.bean.registe.RegisterReadyItem

class RegisterGuidePageFragment : BaseFragment() {
    companion object {
        fun newInstance(): RegisterGuidePageFragment {
            return RegisterGuidePageFragment()
        }
    }

    /**
     * Assigned in onCreateView before setReadyListContent reads it; any earlier access throws.
     */
    private lateinit var registerReadyList: RecyclerView

    /**
     * Obtained from the activity's ViewModelProvider, so the host activity and its other fragments
     * share this instance.
     */
    private lateinit var registerStatusViewModel: RegisterStatusViewModel


    private fun setReadyListContent() {
        // Two spans per row give the two-column grid that onBindViewHolder sizes each card for.
        val layoutManager: GridLayoutManager = GridLayoutManager(context, 2)
        registerReadyList.setLayoutManager(layoutManager)
        registerReadyList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View,
                parent: RecyclerView, state: RecyclerView.State
            ) {
                val off: Int = UIUtils.dip2px(6f)
                // Rect's set operator makes left, top, right and bottom all 6dp, so neighbouring
                // cards end up 12dp apart.
                outRect[off, off, off] = off
            }
        })
        val readyItems: Array<RegisterReadyItem> = arrayOf<RegisterReadyItem>(
            RegisterReadyItem(R.drawable.bg_regitser_identity, "身份证件"),
            RegisterReadyItem(R.drawable.bg_regitser_driving_licence, "当地驾驶证"),
            RegisterReadyItem(R.drawable.regitser_biemap_baoxian, "车辆保险证明"),
            RegisterReadyItem(R.drawable.regitser_biemap_nianjian, "车辆年检证"),
            RegisterReadyItem(R.drawable.register_car, "车辆外观图"),
        )
        registerReadyList.setAdapter(ReadyAdapter(readyItems))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerStatusViewModel = ViewModelProvider(requireActivity()).get(
            RegisterStatusViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root: View = inflater.inflate(R.layout.register_guide_page_fragment, container, false)
        val readyBtn: TextView = root.findViewById(R.id.register_ready_btn)
        readyBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The fragment does not remove itself; it only calls closeGuideFragment on the
                // shared view model.
                registerStatusViewModel.closeGuideFragment()
            }
        })
        registerReadyList = root.findViewById(R.id.register_ready_list)
        setReadyListContent()
        defaultViewModelProviderFactory
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class ReadyAdapter(var readyList: Array<RegisterReadyItem>?) :
        RecyclerView.Adapter<ReadyItemViewHolder>() {
        override fun getItemCount(): Int {
            // A null list shows no items, and the !! in onBindViewHolder depends on this because
            // binding only happens for positions below this count.
            if (readyList == null) {
                return 0
            }
            return readyList!!.size
        }

        override fun onBindViewHolder(holder: ReadyItemViewHolder, position: Int) {
            val item: RegisterReadyItem = readyList!![position]
            // Card width is half of the screen width minus 36dp, and height keeps a 170:107 ratio.
            // For example, with screenWidth 1080 and dip2px(36f) giving 108, width = (1080 - 108)
            // / 2 = 486 and height = (486 * 107 / 170).toInt() = 305.
            var width: Int = UIUtils.screenWidth
            width -= UIUtils.dip2px(36f)
            width /= 2
            holder.readyImage.getLayoutParams().width = width
            holder.readyImage.getLayoutParams().height = (width * 107f / 170f).toInt()
            holder.readyImage.setImageResource(item.readyImageSrcId)
            holder.readyTitle.text = item.readyTitle
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReadyItemViewHolder {
            return ReadyItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.register_ready_item, parent, false)
            )
        }
    }

    /**
     * Finds the image and title views once for each inflated item, so binding reuses them without
     * searching again.
     */
    inner class ReadyItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var readyImage: ImageView
        var readyTitle: TextView

        init {
            readyImage = itemView.findViewById(R.id.register_ready_image)
            readyTitle = itemView.findViewById(R.id.register_ready_title)
        }
    }
}
