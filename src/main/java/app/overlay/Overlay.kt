/*
 * Contract each overlay meets: selection, export drawing and its backing view.
 */
package app.overlay

import android.graphics.Canvas
import android.view.View

interface Overlay {
  fun setSelected(selected: Boolean)
  fun drawOn(canvas: Canvas)
  val view: View
}
