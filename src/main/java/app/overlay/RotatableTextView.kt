/*
 * An editable single-line black text overlay with the same touch handles as the other overlays: a
 * drag moves it, the bottom-right handle resizes and rotates it, and a release on the top-left
 * handle removes it. The resize gesture keeps the text size strictly between 36 and 74 sp. For
 * export, drawOn renders the text into a view-sized bitmap and rotates that bitmap around the
 * view's pivot. It then draws the result centred on the view's position. Losing focus or
 * deselecting ends editing.
 */
package app.overlay

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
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

class RotatableTextView(context: Context) : EmojiAppCompatEditText(context), Overlay {

  override val view: View
    get() = this

  private var removeListener: OverlayListener? = null

  private val density = resources.displayMetrics.density
  /**
   * Text sizes are in sp; padding and handle sizes are dp turned into pixels with density.
   */
  private val defaultTextSize = DEFAULT_TEXT_SIZE
  private val minTextSize = MIN_TEXT_SIZE
  private val maxTextSize = MAX_TEXT_SIZE
  private val padding = PADDING_RATIO * density
  private val handleSize = HANDLE_RATIO * density

  private var lastTouchX = 0f
  private var lastTouchY = 0f
  private var touchMode = 0
  private var rotationAngle = 0.0
  private var startAngle = 0.0

  init {
    layoutParams = FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.WRAP_CONTENT,
      FrameLayout.LayoutParams.WRAP_CONTENT
    ).apply {
      // Layout gravity, centring the view in a FrameLayout parent.
      gravity = Gravity.CENTER
    }

    background = resources.getDrawable(R.drawable.element_background)
    setSingleLine()
    setTextColor(resources.getColor(R.color.black))

    setPadding(padding.toInt(), padding.toInt(), padding.toInt(), padding.toInt())
  }

  override fun drawOn(canvas: Canvas) {
    // Deselecting clears focus before drawing.
    isSelected = false

    // Bitmap.createBitmap rejects a zero width or height, so this needs a laid-out view. Only the
    // text is drawn, at the view's own padding and baseline, not its background.
    val textBitmap = Bitmap.createBitmap(
      width,
      height,
      Bitmap.Config.ARGB_8888
    )
    val bitmapCanvas = Canvas(textBitmap)
    bitmapCanvas.drawText(
      text.toString(),
      paddingStart.toFloat(),
      baseline.toFloat(),
      paint
    )
    val matrix = Matrix()
    matrix.postRotate(
      rotation,
      pivotX,
      pivotY
    )
    // The rotated bitmap grows to hold the turned content: a 200x100 bitmap turned 90 degrees
    // becomes 100x200.
    val rotatedBitmap = Bitmap.createBitmap(
      textBitmap, 0, 0,
      textBitmap.width,
      textBitmap.height,
      matrix,
      true
    )
    // Shifts by half the growth so the centre stays put; in that example the draw point is x + 50
    // and y - 50.
    canvas.drawBitmap(
      rotatedBitmap,
      x - (rotatedBitmap.width - textBitmap.width) / 2,
      y - (rotatedBitmap.height - textBitmap.height) / 2,
      null
    )
  }

  override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
    super.onTextChanged(text, start, lengthBefore, lengthAfter)
    // Back to wrap content so the view follows the new text's size.
    layoutParams?.run {
      width = FrameLayout.LayoutParams.WRAP_CONTENT
      height = FrameLayout.LayoutParams.WRAP_CONTENT
      setLayoutParams(this)
    }

    // The minimum width is the text measured at MIN_TEXT_SIZE times density, e.g. 72 px at density
    // 2.
    val textPaint = TextPaint(paint).apply {
      textSize = MIN_TEXT_SIZE * density
    }
    val textWidth = textPaint.measureText(this.text.toString())
    minimumWidth = textWidth.roundToInt()
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent?): Boolean {
    // Every event reports a click; a null event counts as handled.
    performClick()
    if (event == null) {
      return true
    }

    event.apply {
      val rawX = rawX
      val x = x
      val rawY = rawY
      val y = y
      when (action and MotionEvent.ACTION_MASK) {
        MotionEvent.ACTION_DOWN -> {
          touchMode = if (x < handleSize && y < handleSize) {
            REMOVE_MODE
          } else if (x > width - handleSize && y > height - handleSize) {
            // Angle clockwise from straight up around the pivot, e.g. 90 for a touch right of it.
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
              // Drags by the screen distance since the previous event, the down included.
              setX(rawX - lastTouchX + this@RotatableTextView.x)
              setY(rawY - lastTouchY + this@RotatableTextView.y)
            }
            ROTATE_MODE -> {
              val newSize = Math.abs(x)
              // Width 300, x 280 and 128 px at density 2 give about 59.7 sp, which is applied. x
              // 360 gives 76.8, outside the 36 to 74 range, so the size stays while the rotation
              // still changes.
              val newTextSize = newSize * textSize / width / density
              if (minTextSize < newTextSize &&
                newTextSize < maxTextSize &&
                length() > 0) {
                setTextSize(newTextSize)
              }
              // Calculate the new rotation angle based on the touch position
              val distance = Math.toDegrees(atan2((x - pivotX).toDouble(), (pivotY - y).toDouble()))
              // Normalised from -180..180 to 0..360.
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
          // The up must also fall inside the top-left handle square; the view leaves its parent
          // before the listener hears of it.
          if (touchMode == REMOVE_MODE) {
            if (x > 0f && y > 0f &&
              handleSize > x && handleSize > y) {
              (parent as ViewGroup).removeView(this@RotatableTextView)
              removeListener?.onOverlay(this@RotatableTextView)
            }
          }
          // No gesture until the next down.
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

  fun getPadding(): Int = padding.toInt()

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Each attach resets the size to 64 sp.
    setTextSize(defaultTextSize)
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
    // Deselecting also ends editing by dropping focus.
    if (!isSelected) {
      clearFocus()
    }
  }

  companion object {
    private const val DEFAULT_TEXT_SIZE = 64f
    private const val MIN_TEXT_SIZE = 36f
    private const val MAX_TEXT_SIZE = 74f

    private const val HANDLE_RATIO = 36
    private const val PADDING_RATIO = 20

    private const val REMOVE_MODE = 1
    private const val MOVE_MODE = 2
    private const val ROTATE_MODE = 3
  }
}
