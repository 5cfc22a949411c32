/*
 * A registration-centre row that shows a label from the register_item_label XML attribute and a
 * status line. The status line's text, colour and background follow the code passed to setStatus.
 * setStatus also stores that code, which isPass and itemReady later read, so both return false
 * until setStatus is first called with 1 or 2.
 */
package com.drasavan.guide.business.registe.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.drasavan.guide.R
import com.cyverix.devkit.utils.HLog

class RegisterCenterItemView : RelativeLayout {

    private lateinit var registerCenterItemLabel : TextView
    private lateinit var registerCenterItemStatus : TextView
    private lateinit var registerCenterItemModifyStatus : TextView
    private var registerItemLabel : String? = ""
    /**
     * Holds the last code given to setStatus. It stays 0 until then, which matches the text the
     * constructor sets and the default branch of setStatus.
     */
    private var viewStatus : Int = 0

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.register_center_item_layout, this)
        registerCenterItemLabel = findViewById(R.id.register_center_item_label)
        registerCenterItemStatus = findViewById(R.id.register_center_item_status)
        registerCenterItemModifyStatus = findViewById(R.id.register_center_item_modify_status)
        // With a null context no attributes are read and the label stays null. recycle runs after
        // the read whether or not the read threw.
        val a = context?.obtainStyledAttributes(attrs, R.styleable.RegisterCenterItemView)
        try {
            registerItemLabel = a?.getString(R.styleable.RegisterCenterItemView_register_item_label)
        } catch (e: Exception) {
            HLog.i(e.message)
        }
        a?.recycle()
        registerCenterItemLabel.text = registerItemLabel
        registerCenterItemStatus.text = "去完成"
    }


    /**
     * isPass accepts only code 2, and itemReady accepts only 1 or 2. Codes 1 and 2 use the second
     * background; 3 and any other value use the first. notPassItemCount matters only for 1, where
     * a count above 0 blanks the status text, and for 3, where the count is shown, so 2 gives
     * "2个修改项".
     */
    fun setStatus(status : Int, notPassItemCount: Int){
        viewStatus = status
        when (status) {
            1 -> {
                if (notPassItemCount > 0) {
                    registerCenterItemStatus.text = ""
                } else {
                    registerCenterItemStatus.text = "已完成"
                }
                registerCenterItemStatus.setTextColor(0xFF999999.toInt())
                setBackgroundResource(R.drawable.register_center_item_background2)
            }
            2 -> {
                registerCenterItemStatus.text = "已通过"
                registerCenterItemStatus.setTextColor(0xFF3CC88A.toInt())
                setBackgroundResource(R.drawable.register_center_item_background2)
            }
            3 -> {
                registerCenterItemStatus.text = "${notPassItemCount}个修改项"
                registerCenterItemStatus.setTextColor(0xFFF55520.toInt())
                setBackgroundResource(R.drawable.register_center_item_background)
            }
            else -> {
                registerCenterItemStatus.text = "去完成"
                registerCenterItemStatus.setTextColor(0xFF999999.toInt())
                setBackgroundResource(R.drawable.register_center_item_background)
            }
        }
    }

    /**
     * 是否通过
     */
    fun isPass() : Boolean {
        if (viewStatus == 2) return true
        return false
    }

    /**
     * 这一项准备好了（这一项已经完成，已经审核通过）
     */
    fun itemReady() : Boolean {
        if (viewStatus == 1 || viewStatus == 2) return true
        return false
    }

}
