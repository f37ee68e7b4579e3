/*
 * An editable single-line text overlay whose text is drawn twice: first as a stroked outline in
 * borderPaint, then filled by the view's own paint. Each gesture picks a mode on ACTION_DOWN from
 * where it lands. The top-left handle square removes the view on release, the bottom-right one
 * resizes and rotates the text, and anywhere else drags it. touchMode, lastTouchX/Y and startAngle
 * carry state from down through move to up. drawOn repeats the outline and fill onto an export
 * canvas in the parent's coordinates, and borderPaint's size and typeface are kept in step with
 * the text so the outline matches.
 */
package app.overlay

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.mivalin.android.R
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.roundToInt
import androidx.emoji.widget.EmojiAppCompatEditText

class BorderedTextView(context: Context) : EmojiAppCompatEditText(context), Overlay {

  override val view: View
    get() = this

  private val borderPaint = Paint()

  /**
   * Padding and handle sizes are dp turned into pixels: at density 2 the padding is 40 px and each
   * handle square is 72 px.
   */
  private val density = resources.displayMetrics.density
  private val defaultTextSize = DEFAULT_TEXT_SIZE
  private val minTextSize = MIN_TEXT_SIZE
  private val padding = PADDING_RATIO * density
  private val handleSize = HANDLE_RATIO * density

  private var removeListener: OverlayListener? = null

  private var lastTouchX = 0f
  private var lastTouchY = 0f
  /**
   * 0 means no gesture; otherwise it holds the mode chosen on ACTION_DOWN.
   */
  private var touchMode = 0
  private var rotationAngle = 0.0
  private var startAngle = 0.0

  /**
   * False after setBorderWidth gets a width under 1; onDraw and drawOn then skip the outline.
   */
  private var borderVisible = true

  init {
    borderPaint.style = Paint.Style.STROKE
    borderPaint.strokeWidth = DEFAULT_BORDER_SIZE
    borderPaint.color = resources.getColor(R.color.black)

    layoutParams = FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.WRAP_CONTENT,
      FrameLayout.LayoutParams.WRAP_CONTENT
    ).apply {
      // setText here reaches the view itself, since the layout params have no such method; gravity
      // belongs to the params and centres the view in a FrameLayout parent.
      setText(R.string.my_text)
      gravity = Gravity.CENTER
    }

    background = resources.getDrawable(R.drawable.element_background)
    setSingleLine()
    setTextColor(resources.getColor(R.color.white))

    // Horizontal padding is twice the vertical, e.g. 80 px left and right and 40 px top and bottom
    // at density 2.
    setPadding(padding.toInt() * 2, padding.toInt(), padding.toInt() * 2, padding.toInt())
  }

  override fun drawOn(canvas: Canvas) {
    // Deselecting goes through setSelected and clears focus before drawing.
    isSelected = false

    // The bitmap covers the whole target canvas, and the pivot and text origin are shifted by x
    // and y, so the canvas is taken to share the parent's coordinates: a view at x 100 with start
    // padding 80 draws its text from 180. Only the text is exported, not the background.
    val viewBitmap = Bitmap.createBitmap(
      canvas.width,
      canvas.height,
      Bitmap.Config.ARGB_8888
    )
    val bitmapCanvas = Canvas(viewBitmap)
    bitmapCanvas.rotate(
      rotation,
      pivotX + x,
      pivotY + y
    )

    if (borderVisible) {
      // Outline first, so the fill drawn next lies on top of it.
      bitmapCanvas.drawText(
        text.toString(),
        paddingStart + x,
        baseline.toFloat() + y,
        borderPaint
      )
    }
    bitmapCanvas.drawText(
      text.toString(),
      paddingStart + x,
      baseline.toFloat() + y,
      paint
    )

    canvas.drawBitmap(
      viewBitmap,
      0f,
      0f,
      null
    )
  }

  override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
    super.onTextChanged(text, start, lengthBefore, lengthAfter)
    layoutParams?.run {
      width = FrameLayout.LayoutParams.WRAP_CONTENT
      height = FrameLayout.LayoutParams.WRAP_CONTENT
      setLayoutParams(this)
    }

    // The minimum width is the text measured at MIN_TEXT_SIZE times density, e.g. a 48 px text
    // size at density 2.
    val textPaint = TextPaint(paint).apply {
      textSize = MIN_TEXT_SIZE * density
    }
    val textWidth = textPaint.measureText(this.text.toString())
    minimumWidth = textWidth.roundToInt()
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent?): Boolean {
    performClick()
    if (event == null) {
      return true
    }
    event.apply {
      // x and y are local to the view and pick the handle; rawX and rawY are screen positions used
      // for dragging.
      val rawX = rawX
      val x = x
      val rawY = rawY
      val y = y
      when (action and MotionEvent.ACTION_MASK) {
        MotionEvent.ACTION_DOWN -> {
          touchMode = if (x < handleSize && y < handleSize) {
            REMOVE_MODE
          } else if (x > width - handleSize && y > height - handleSize) {
            // The angle runs clockwise from straight up around the pivot: a touch right of the
            // pivot gives 90, one above it gives 0.
            rotationAngle = Math.toDegrees(atan2((x - pivotX).toDouble(), (pivotY - y).toDouble()))
            startAngle = rotationAngle
            ROTATE_MODE
          } else {
            MOVE_MODE
          }
        }
        MotionEvent.ACTION_MOVE -> {
          when (touchMode) {
            MOVE_MODE -> {
              // Moves by the screen distance since the previous event, the down included.
              setX(rawX - lastTouchX + this@BorderedTextView.x)
              setY(rawY - lastTouchY + this@BorderedTextView.y)
            }
            ROTATE_MODE -> {
              val newSize = Math.abs(x)
              // Scales the pixel size by the finger's share of the width, divided by density:
              // width 400, x 380 and 96 px at density 2 give 45.6. Results not above 24, or empty
              // text, leave the size unchanged while the rotation still changes.
              val newTextSize = newSize * textSize / width / density
              if (minTextSize < newTextSize &&
                length() > 0) {
                setTextSize(newTextSize)
                borderPaint.textSize = textSize
              }

              // Calculate the new rotation angle based on the touch position
              val distance = Math.toDegrees(atan2((x - pivotX).toDouble(), (pivotY - y).toDouble()))
              rotationAngle = if (distance < 0) {
                360 - abs(distance)
              } else {
                distance
              }
              // Calculate the difference between the new and old angle
              val rotateAngle = (rotationAngle - startAngle).toFloat()

              // Rotate the view
              rotation += rotateAngle
            }
          }
        }
        MotionEvent.ACTION_UP -> {
          // The up must land inside the top-left handle square; the view leaves its parent before
          // the listener is told.
          if (touchMode == REMOVE_MODE) {
            if (x > 0f && y > 0f &&
              handleSize > x && handleSize > y) {
              (parent as ViewGroup).removeView(this@BorderedTextView)
              removeListener?.onOverlay(this@BorderedTextView)
            }
          }
          touchMode = 0f.toInt()
        }
      }

    }
    lastTouchX = event.rawX
    lastTouchY = event.rawY
    return true // Return true to indicate that the event was handled
  }

  fun setOnRemoveListener(listener: OverlayListener) {
    removeListener = listener
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Each attach resets the size to 48 sp and syncs the outline paint.
    setTextSize(defaultTextSize)
    borderPaint.textSize = textSize
  }

  override fun onDraw(canvas: Canvas?) {
    if (borderVisible) {
      canvas?.drawText(
        text.toString(),
        paddingStart.toFloat(),
        baseline.toFloat(),
        borderPaint
      )
    }
    super.onDraw(canvas)
  }

  override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
    // Turning off touch-mode focus stops a tap from resuming editing; setting it back to true goes
    // through the override below and requests focus.
    if (!gainFocus) {
      isFocusableInTouchMode = false
    }
  }

  override fun setFocusableInTouchMode(focusableInTouchMode: Boolean) {
    super.setFocusableInTouchMode(focusableInTouchMode)
    requestFocus()
  }

  override fun setSelected(isSelected: Boolean) {
    super.setSelected(isSelected)
    if (!isSelected) {
      clearFocus()
    }
  }

  fun getPadding(): Int = padding.toInt()

  fun getBorderWidth(): Int = borderPaint.strokeWidth.toInt()

  fun setTextTypeface(typeface: Typeface) {
    setTypeface(typeface)
    borderPaint.typeface = typeface
  }

  fun getTextBorderColor(): Int = borderPaint.color

  fun setTextBorderColor(color: Int) {
    borderPaint.color = color
    invalidate()
  }

  fun setBorderWidth(borderWidth: Int) {
    // Any width under 1, such as 0, hides the outline.
    borderVisible = borderWidth >= 1
    borderPaint.strokeWidth = borderWidth.toFloat()
    invalidate()
  }

  companion object {
    /**
     * Text sizes are sp, padding and handle ratios are dp, and the border width is pixels.
     */
    private const val DEFAULT_TEXT_SIZE = 48f
    private const val MIN_TEXT_SIZE = 24f
    private const val PADDING_RATIO = 20
    private const val HANDLE_RATIO = 36

    private const val REMOVE_MODE = 1
    private const val MOVE_MODE = 2
    private const val ROTATE_MODE = 3

    private const val DEFAULT_BORDER_SIZE = 10f
  }
}
