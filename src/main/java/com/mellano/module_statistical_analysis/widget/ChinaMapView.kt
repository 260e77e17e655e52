/*
 * Draws a map from a list of SVG nodes, filling each region with its node's color, outlining it
 * and labelling it with its name. setData parses each node's shape into a Path, records the
 * largest right and bottom edges, and requests a new layout. onMeasure fits that extent to the
 * offered width, and onDraw scales the canvas by the same factor before drawing. svgDataList and
 * xPaths are parallel lists matched by index, so they are cleared and refilled together.
 */
package com.mellano.module_statistical_analysis.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.mellano.module_statistical_analysis.entity.map.MapSvgNode
import com.mellano.module_statistical_analysis.util.SvgPathToAndroidPath
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils

/**
 * 自定义地图控件View
 */
class ChinaMapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), View.OnTouchListener {
    private val tag = "ChinaMapView"

    //渲染地图的点集合
    private val xPaths: MutableList<Path> = ArrayList()
    /**
     * This is the fill paint; its color is replaced for each region while drawing.
     */
    private val innerPaint: Paint
    private val outerPaint: Paint
    private val textPaint: Paint
    private val xMatrix: Matrix
    /**
     * These hold the largest right and bottom edges over all paths, measured from the origin, so
     * any left or top offset is counted in the size.
     */
    private var mapWidth = 0f
    private var mapHeight = 0f
    /**
     * This stays 0 until onMeasure runs with map data, and a scale of 0 draws nothing.
     */
    private var scaleWidth = 0f


    private val svgDataList: MutableList<MapSvgNode> = ArrayList()

    init {
        xMatrix = Matrix()
        innerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        innerPaint.style = Paint.Style.FILL
        innerPaint.color = Color.WHITE
        outerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        outerPaint.style = Paint.Style.STROKE
        outerPaint.strokeWidth = 1f
        outerPaint.color = Color.GRAY
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.style = Paint.Style.FILL
        textPaint.color = Color.BLACK
        textPaint.textSize = 18f

        setOnTouchListener(this)
    }

    /**
     * The extents are reset before they are recomputed, so a smaller new map does not keep the old
     * size. requestLayout follows because the measured height depends on them.
     */
    fun setData(data: List<MapSvgNode>) {
        svgDataList.clear()
        xPaths.clear()

        svgDataList.addAll(data)
        mapWidth = 0f
        mapHeight = 0f
        initPaths()
        computeBounds()

        //获取到地图的宽高后需要重新绘制
        requestLayout()
        invalidate()
    }

    /**
     * 获取到Path集合
     */
    private fun initPaths() {
        // One parser is reused for every node's shape string.
        val svgParser = SvgPathToAndroidPath()
        for (mapSvgNode in svgDataList) {
            val androidPath = svgParser.parser(mapSvgNode.shape)
            xPaths.add(androidPath)
        }
    }

    /**
     * 计算得到地图的宽高
     */
    private fun computeBounds() {
        for (path in xPaths) {
            val bounds = RectF()
            path.computeBounds(bounds, true)
            if (bounds.right > mapWidth) {
                mapWidth = bounds.right
            }
            if (bounds.bottom > mapHeight) {
                mapHeight = bounds.bottom
            }
        }
        LoggerUtils.logD(
            tag, "绘制边界 mapWidth：" + mapWidth + " mapHeight：" + mapHeight
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        //获取到了宽高之后才会重新计算长宽来进行地图绘制
        if (mapWidth == 0f || mapHeight == 0f) {
            // Without map data, the size chosen by super.onMeasure stands.
            return
        }
        val speSize = MeasureSpec.getSize(widthMeasureSpec)
        // The map is scaled to fit the view width, keeping its proportions. For example, a
        // 1080-wide view and a map right edge at 540 give scaleWidth 2 and twice the map's height.
        scaleWidth = speSize / mapWidth
        setMeasuredDimension(speSize, (mapHeight * scaleWidth).toInt())
        LoggerUtils.logD(tag, "onMeasure speSize：$speSize")
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // setScale replaces the matrix on each frame, so scaling does not build up across redraws.
        // concat applies the matrix to every later draw on this canvas, including the labels.
        xMatrix.setScale(scaleWidth, scaleWidth)
        canvas?.concat(xMatrix)

        //绘制地图底图
        drawBaseMap(canvas)
        drawProvinceName(canvas)
        LoggerUtils.logD(
            tag, "onDraw scaleWidth：" + scaleWidth + " "
        )
    }

    private fun drawBaseMap(canvas: Canvas?) {
        for (i in xPaths.indices) {
            // A color that fails the StringUtils check falls back to white.
            val color = if (StringUtils.isColorCorrect(svgDataList[i].color)) {
                svgDataList[i].color
            } else {
                "#FFFFFF"
            }
            innerPaint.color = Color.parseColor(color)
            canvas?.drawPath(xPaths[i], innerPaint)
            // The outline is drawn after the fill so it stays on top, and its 1-pixel width is
            // scaled along with the map.
            canvas?.drawPath(xPaths[i], outerPaint)
        }
    }


    /**
     * 绘制省份名称
     */
    private fun drawProvinceName(canvas: Canvas?) {
        for (i in xPaths.indices) {
            val bounds = RectF()
            // The bounds are recomputed on every draw.
            xPaths[i].computeBounds(bounds, true)
            val areaName = if (StringUtils.isEmpty(svgDataList[i].areaName)) {
                "未知"
            } else {
                svgDataList[i].areaName
            }
            // Text width is measured in map units, which matches the scaled canvas. For example,
            // bounds from 100 to 300 and a 40-wide name put the text start at 180.
            val strWidth = textPaint.measureText(areaName)
            // Labels are drawn under the same scale matrix, so they scale with the map. The
            // baseline sits at the vertical center of each path's bounds.
            canvas?.drawText(
                areaName,
                bounds.left + (bounds.right - bounds.left) / 2 - strWidth / 2,
                bounds.bottom - (bounds.bottom - bounds.top) / 2,
                textPaint
            )
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning false leaves the event unconsumed, so normal touch handling continues.
        return false
    }
}
