package com.drasavan.guide.ui.bottomTab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syderia.camera.util.ScreenUtils
import com.drasavan.guide.data.bean.BottomTabBean
import com.drasavan.guide.databinding.BottomTabItemLayoutBinding

class BottomTabAdapter : RecyclerView.Adapter<BottomTabAdapter.BottomTabVH>() {
    private val data by lazy { mutableListOf<BottomTabBean>() }
    var listener: ((View?, BottomTabBean?) -> Unit)? = null

    fun setData(tabDatas: List<BottomTabBean>?) {
        data.clear()
        if (tabDatas != null) {
            data.addAll(tabDatas)
            notifyDataSetChanged()
        }
    }

    fun selectIndex(index: Int) {
        data.forEach {
            it.selected = false
        }
        // The index must be inside the list. Clearing every flag first leaves exactly one tab
        // selected. The listener gets a null view here, unlike a tap.
        data[index].selected = true
        notifyDataSetChanged()
        listener?.invoke(null, data[index])
    }

    fun showPoint(index: Int, count: Int) {
        // For example, 150 shows "99+", 7 shows "7", and 0 or a negative count gives null, which
        // hides the dot. Badges on all other tabs are cleared, so at most one tab shows one.
        val realCount = when {
            count > 99 -> "99+"
            count <= 0 -> null
            else -> "$count"
        }
        data.forEach {
            it.redPointTips = null
        }
        data[index].redPointTips = realCount
        notifyDataSetChanged()
    }

    inner class BottomTabVH(val binding: BottomTabItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Each item is a fifth of the screen width, one slot for each of the five tabs.
            binding.root.layoutParams.width = ScreenUtils.getScreenWidth(binding.root.context) / 5
        }

        fun flush(bean: BottomTabBean?) {
            binding.textView.text = bean?.title
            if (bean != null) {
                val icon = bean.icon
                binding.imageView.setImageResource(icon)
            }
            binding.root.isSelected = bean?.selected ?: false
            //判断是否需要显示红点，需要显示显示多少条
            flushRedPoint(bean?.redPointTips)

            flushLottie(bean?.lottieFile)

            // The listener is set again on every bind, so a tap always uses the bean currently
            // bound.
            binding.root.setOnClickListener {
                resetDataSelected(bean)
                listener?.invoke(it, bean)

            }
        }

        private fun flushLottie(lottieFile: String?) {
            if (lottieFile != null) { //显示lottie动画
                // An animation already showing returns early, so a rebind after
                // notifyDataSetChanged does not restart it.
                if (binding.tabLottie.visibility == View.VISIBLE){
                    return
                }
                binding.group2.visibility = View.GONE
                binding.tabLottie.visibility = View.VISIBLE
                binding.tabLottie.setAnimation(lottieFile)
                binding.tabLottie.playAnimation()
            } else {
                binding.group2.visibility = View.VISIBLE
                binding.tabLottie.visibility = View.GONE
            }
        }

        private fun flushRedPoint(realCount: String?) {
            binding.readPoint.visibility = if (realCount != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.readPoint.setRedPoint(realCount != null)
            binding.readPoint.setMsgText(realCount)
        }

        private fun resetDataSelected(bean: BottomTabBean?) {
            data.forEach {
                // Selection is matched by appId, so tabs sharing an appId would all be selected.
                it.selected = it.appId == bean?.appId
            }
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomTabVH {
        return BottomTabVH(
            BottomTabItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: BottomTabVH, position: Int) {
        holder.flush(data[position])
    }


}
