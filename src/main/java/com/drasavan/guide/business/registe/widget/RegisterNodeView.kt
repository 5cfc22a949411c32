/*
 * Draws one step of a progress indicator: a circle holding a short node label, with the node's
 * title centred below it. Sizes and colours come from XML attributes read as raw floats and are
 * converted when initPaint builds the paints, so initPaint must run after they are read. Nothing
 * is drawn until updateStatus supplies a RegisterNode, whose status picks the circle style.
 */
package com.drasavan.guide.business.registe.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.drasavan.guide.R
import com.cyverix.devkit.utils.HLog
import com.drasavan.guide.core.utils.UIUtils
import com.drasavan.guide.data.bean.registe.RegisterNode

class RegisterNodeView : View {

    private var mNodeMarginValue : Float = DEFAULT_MARGIN_TOP
    private var mNodeRadius : Float = DEFAULT_RADIUS_SIZE
    private var mNodeTextSize : Float = DEFAULT_NODE_TEXT_SIZE
    private var mTextSize : Float = DEFAULT_TEXT_SIZE
    private var mTextColor : Int = DEFAULT_TEXT_COLOR

    private var mNodeText: String = "1"
    private var mNode : RegisterNode? = null

    private lateinit var mNodePaint : Paint
    private lateinit var mTextPaint : Paint

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val a = context?.obtainStyledAttributes(attrs, R.styleable.RegisterNodeView)
        try {
            // a!! throws when the context is null. The catch then keeps every default, and the
            // recycle below is skipped for the null array.
            mNodeRadius = a!!.getFloat(R.styleable.RegisterNodeView_node_circle_radius, DEFAULT_RADIUS_SIZE)
            mNodeTextSize = a.getFloat(R.styleable.RegisterNodeView_node_text_size, DEFAULT_NODE_TEXT_SIZE)
            mNodeMarginValue = a.getFloat(R.styleable.RegisterNodeView_node_margin_bottom, DEFAULT_MARGIN_TOP)
            mTextSize = a.getFloat(R.styleable.RegisterNodeView_node_title_size, DEFAULT_TEXT_SIZE)
            mTextColor = a.getColor(R.styleable.RegisterNodeView_node_title_color, DEFAULT_TEXT_COLOR)
            mNodeText = a.getString(R.styleable.RegisterNodeView_node_text) ?: "1"
        } catch (e: Exception) {
            HLog.i(e.message)
        }
        a?.recycle()
        initPaint()
    }

    /**
     * 绘制状态
     */
    private fun drawNode(canvas : Canvas?) {
        // Status 0 fills the circle in the default dark colour and writes the label in 0xFFFFD307.
        // Status 1 strokes a dark outline with dark text. Status 2 fills the circle in 0xFFFFD307
        // with dark text. Each colour set after drawCircle is the one drawText then uses.
        val p = UIUtils.dip2px(mNodeRadius)
        if (mNode?.status == 0) {
            mNodePaint.color = DEFAULT_TEXT_COLOR
            mNodePaint.style = Paint.Style.FILL
            canvas?.drawCircle(width / 2f, p.toFloat() + (mNodePaint.strokeWidth / 2), p.toFloat(), mNodePaint)//画圆（画布）
            mNodePaint.color = 0xFFFFD307.toInt()
        } else if (mNode?.status == 1) {
            mNodePaint.color = DEFAULT_TEXT_COLOR
            mNodePaint.style = Paint.Style.STROKE
            canvas?.drawCircle(width / 2f, p.toFloat() + (mNodePaint.strokeWidth / 2), p.toFloat(), mNodePaint)//画圆（画布）
            mNodePaint.style = Paint.Style.FILL
            mNodePaint.color = DEFAULT_TEXT_COLOR
        } else if (mNode?.status == 2) {
            mNodePaint.color = 0xFFFFD307.toInt()
            mNodePaint.style = Paint.Style.FILL
            canvas?.drawCircle(width / 2f, p.toFloat() + (mNodePaint.strokeWidth / 2), p.toFloat(), mNodePaint)//画圆（画布）
            mNodePaint.color = DEFAULT_TEXT_COLOR
        }

        // This baseline puts the glyphs' vertical middle on y = p, the radius in pixels, and the x
        // offset centres the measured text.
        canvas?.drawText(mNodeText, (width / 2) - (mNodePaint.measureText(mNodeText) / 2), p - ((mNodePaint.ascent() + mNodePaint.descent()) / 2), mNodePaint)
    }

    /**
     * 绘制备注
     */
    private fun drawTitle(canvas : Canvas?) {
        val title = mNode?.nodeText ?: ""
        val center = (width / 2) - (mTextPaint.measureText(title) / 2)
        // The title baseline sits below the circle's diameter plus a fixed 6 dp gap, lowered
        // further by the text's ascent-plus-descent height.
        var p = UIUtils.dip2px(mNodeRadius * 2)
        p += UIUtils.dip2px(6f)
        canvas?.drawText(title, center, p + (-mTextPaint.ascent() + mTextPaint.descent()), mTextPaint)
    }

    /**
     * With the defaults, this sums dip2px(24) for the circle, dip2px(6) for the margin, and the
     * title font's top-to-bottom height.
     */
    private fun getViewHeight(): Int {
        var sum = UIUtils.dip2px(mNodeRadius * 2)
        sum += UIUtils.dip2px(mNodeMarginValue)
        val width = mTextPaint.measureText("你好")
        val height = mTextPaint.fontMetrics.bottom - mTextPaint.fontMetrics.top
        sum += height.toInt()
        return sum
    }

    private fun initPaint() {
        mNodePaint = Paint()
        mNodePaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mNodeTextSize, resources.displayMetrics)
        mNodePaint.strokeWidth = 2f
        mNodePaint.isAntiAlias = true

        mTextPaint = Paint()
        mTextPaint.color = mTextColor
        mTextPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize, resources.displayMetrics)
        mTextPaint.isAntiAlias = true
        mTextPaint.isFakeBoldText = true
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Without a node there is nothing to draw; updateStatus sets one and invalidates.
        if (mNode == null) return
        drawNode(canvas)
        drawTitle(canvas)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val modeHeight: Int = MeasureSpec.getMode(heightMeasureSpec)
        // 父控件给的宽度
        val width: Int = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // 父控件给的高度
        val height: Int = MeasureSpec.getSize(heightMeasureSpec - paddingTop - paddingBottom)
        // 非精确模式时使用计算出的高度
        var h: Int = height
        // Only an EXACTLY height spec is used as given. AT_MOST and UNSPECIFIED both fall back to
        // the computed content height.
        if (modeHeight !== MeasureSpec.EXACTLY) {
            h = getViewHeight()
        }
        setMeasuredDimension(width, h)
    }

    /**
     * 更新某个节点状态
     */
    fun updateStatus(node : RegisterNode) {
        // Only invalidates and does not request layout, since the measured height does not depend
        // on the node.
        mNode = node
        invalidate()
    }
}
