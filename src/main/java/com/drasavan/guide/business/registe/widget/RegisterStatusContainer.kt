/*
 * Draws a three-step registration progress display: the constructor inflates the three
 * RegisterNodeView children into this vertical layout, and setNodeView turns an audit status code
 * into a label and status value for each step, passing one RegisterNode to each view.
 */
package com.drasavan.guide.business.registe.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.drasavan.guide.R
import com.drasavan.guide.data.bean.registe.RegisterNode

/**
 * 注册的status容器
 */
class RegisterStatusContainer : LinearLayout {

    /**
     * Bound only by setNodeView; reading one before the first call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var nodeFirstView: RegisterNodeView
    private lateinit var nodeSecondView: RegisterNodeView
    private lateinit var nodeThirdView: RegisterNodeView

    constructor(context: Context?) : this(context, null)
    /**
     * Passing this as root attaches the inflated views to this layout, which the findViewById
     * calls in setNodeView rely on.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.register_status_container, this)
        orientation = VERTICAL

    }

    fun setNodeView(auditStatus: Int) {

        nodeFirstView = findViewById(R.id.register_status_first)
        nodeSecondView = findViewById(R.id.register_status_second)
        nodeThirdView = findViewById(R.id.register_status_third)

        val firstNode = RegisterNode()
        val secondNode = RegisterNode()
        val thirdNode = RegisterNode()


        // The step with status 0 moves right as the code goes from the first group to 21 and then
        // 31, with steps before it set to 2 and steps after it set to 1; for example 21 gives 2,
        // 0, 1. Codes outside these branches match nothing, so the nodes reach the views as
        // RegisterNode constructs them.
        when (auditStatus) {
            0, -1, 11, 12 -> {
                firstNode.apply {
                    nodeText = "提交资料"
                    status = 0
                }
                secondNode.apply {
                    nodeText = "等待面试"
                    status = 1
                }
                thirdNode.apply {
                    nodeText = "线下培训考核"
                    status = 1
                }
            }
            21 -> {
                firstNode.apply {
                    nodeText = "已提交资料"
                    status = 2
                }
                secondNode.apply {
                    nodeText = "等待面试"
                    status = 0
                }
                thirdNode.apply {
                    nodeText = "线下培训考核"
                    status = 1
                }
            }
            31 -> {
                firstNode.apply {
                    nodeText = "已提交资料"
                    status = 2
                }
                secondNode.apply {
                    nodeText = "面试通过"
                    status = 2
                }
                thirdNode.apply {
                    nodeText = "等待培训考核"
                    status = 0
                }
            }
        }

        nodeFirstView.updateStatus(firstNode)
        nodeSecondView.updateStatus(secondNode)
        nodeThirdView.updateStatus(thirdNode)

    }

}
