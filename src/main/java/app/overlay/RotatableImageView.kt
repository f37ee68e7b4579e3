/*
 * A square image overlay with the same touch handles as the text overlays: a drag moves it, the
 * bottom-right handle resizes and rotates it, and a release on the top-left handle removes it. Its
 * starting size is also its minimum width, and a resize keeps the layout's width-to-height
 * proportion. drawOn fits the drawable's aspect ratio into the view's padded box. It places the
 * image at the view's position and rotation in the parent's coordinates and draws it onto the
 * export canvas.
 */
package app.overlay

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.mivalin.android.R
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
class RotatableImageView(imageResourceId: Int, context: Context) : AppCompatImageView(context, null),
  Overlay {

  override val view: View
    get() = this

  private val density = resources.displayMetrics.density
  /**
   * At density 2 the padding is 40 px and each handle square is 72 px.
   */
  private val padding = PADDING_RATIO * density
  private val handleSize = HANDLE_RATIO * density

  private var removeListener: OverlayListener? = null
  private var lastTouchX = 0f
  private var lastTouchY = 0f
  private var touchMode = 0
  private var rotationAngle = 0.0
  private var startAngle = 0.0

  init {
    layoutParams = FrameLayout.LayoutParams(
      (DEFAULT_SIZE * density).toInt(),
      (DEFAULT_SIZE * density).toInt()
    ).apply {
      // width and height here are the params' 96 dp values, so the view's minimum size becomes its
      // starting size, 192 px at density 2.
      minimumWidth = width
      minimumHeight = height
      gravity = Gravity.CENTER
    }
    setImageResource(imageResourceId)

    background = resources.getDrawable(R.drawable.element_background)

    setPadding(padding.toInt(), padding.toInt(), padding.toInt(), padding.toInt())
  }

  override fun drawOn(canvas: Canvas) {
    val elementWidth = canvas.width
    val elementHeight = canvas.height
    val viewBitmap = Bitmap.createBitmap(
      elementWidth,
      elementHeight,
      Bitmap.Config.ARGB_8888
    )
    val bitmapCanvas = Canvas(viewBitmap)
    bitmapCanvas.rotate(
      rotation,
      pivotX + x,
      pivotY + y
    )
    // The padded box in parent coordinates: a view at x 50, 192 px wide with 40 px padding, spans
    // 90 to 202.
    var left = x.toInt() + padding.toInt()
    var top = y.toInt() + padding.toInt()
    var right = x.toInt() + width - padding.toInt()
    var bottom = y.toInt() + height - padding.toInt()

    val boxWidth = right - left
    val boxHeight = bottom - top

    val drawable = drawable
    val ratio = drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight.toFloat()
    // A wide or square image is scaled from the box height: a 152 px box and a 200x100 image give
    // height 76, moved down 38 to centre it. Tall images narrow the width the same way.
    if (drawable.intrinsicWidth >= drawable.intrinsicHeight) {
      val newHeight = (boxHeight / ratio).toInt()
      top += (boxHeight - newHeight) / 2
      bottom = top + newHeight
    } else {
      val newWidth = (boxWidth * ratio).toInt()
      left += (boxWidth - newWidth) / 2
      right = left + newWidth
    }

    // The drawable is the one shown on screen: its own bounds come back after the export.
    val shownBounds = drawable.copyBounds()
    drawable.bounds = Rect(left, top, right, bottom)
    drawable.draw(bitmapCanvas)
    drawable.bounds = shownBounds

    canvas.drawBitmap(
      viewBitmap,
      0f,
      0f,
      null
    )
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent?): Boolean {
    // A null event skips everything, the click included, and still counts as handled.
    event?.apply {
      val rawX = rawX
      val x = x
      val rawY = rawY
      val y = y

      performClick()

      when (action and MotionEvent.ACTION_MASK) {
        MotionEvent.ACTION_DOWN -> {
          touchMode = if (x < handleSize && y < handleSize) {
            REMOVE_MODE
          } else if (x > width - handleSize && y > height - handleSize) {
            // Angle in degrees, clockwise from straight up around the pivot.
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
              // Drags by the screen distance since the previous event.
              setX(rawX - lastTouchX + this@RotatableImageView.x)
              setY(rawY - lastTouchY + this@RotatableImageView.y)
            }
            ROTATE_MODE -> {
              val layoutParams = layoutParams
              // The finger's distance from the left edge becomes the new width, but only when it
              // is above the minimum. Height scales by the same factor, so a 192x192 view dragged
              // to x 240 becomes 240x240.
              val newSize = Math.abs(x).roundToInt()
              if (minimumWidth < newSize) {
                layoutParams.width = newSize
                layoutParams.height = (layoutParams.height.toFloat() * newSize / width).roundToInt()
                setLayoutParams(layoutParams)
              }
              // Calculate the new rotation angle based on the touch position
              val distance = Math.toDegrees(atan2((x - pivotX).toDouble(), (pivotY - y).toDouble()))
              // Maps atan2's -180 to 180 range onto 0 to 360.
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
              (parent as ViewGroup).removeView(this@RotatableImageView)
              removeListener?.onOverlay(this@RotatableImageView)
            }
          }
          touchMode = 0f.toInt()
        }
      }
      // Saved only for non-null events and used for the next drag step.
      lastTouchX = event.rawX
      lastTouchY = event.rawY
    }

    return true
  }

  fun setOnRemoveListener(listener: OverlayListener) {
    removeListener = listener
  }

  fun getPadding(): Int = padding.toInt()

  companion object {
    // The 96 dp starting size, with handle and padding sizes also in dp.
    private const val DEFAULT_SIZE = 96f
    private const val HANDLE_RATIO = 36
    private const val PADDING_RATIO = 20

    private const val REMOVE_MODE = 1
    private const val MOVE_MODE = 2
    private const val ROTATE_MODE = 3
  }
}
