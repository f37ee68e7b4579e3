package app.editor.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.adapter.ImageAdapter
import app.sticker.editor.StickerEditorViewModel
import com.caverock.androidsvg.SVG
import com.steelkiwi.cropiwa.config.InitialPosition
import com.mivalin.android.R
import kotlinx.android.synthetic.main.fragment_shape_crop.*
import b.f.b.a.g.a.ah
import ui.base.BaseFragment

/**
 * Crop shape fragment.
 */
class ShapeCropFragment : BaseFragment<StickerEditorViewModel>() {

  companion object {
    fun newInstance(): ShapeCropFragment {
      return ShapeCropFragment()
    }
  }

  /**
   * Takes a shape id from viewModel.shapeIds, not a list position. The adapter callback maps the
   * position to an id first.
   */
  private fun selectShapeAt(index: Int) {
    viewModel.updateShapeMask(index)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.fragment_shape_crop, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    activity?.setTitle(R.string.crop_shape)

    viewModel.sourceUri.observe(this, Observer<Uri?> { uri ->
      if (uri != null) {
        crop_image_view.setImageUri(uri)
      }
    })

    viewModel.clearEvent.observe(this, Observer<Unit> {
      if (it != null) {
        crop_image_view.setNoMask()
      }
    })

    // The SVG asset is loaded on every mask render and resized to the canvas, so the shape always
    // fills the whole crop area.
    viewModel.shapeMaskPath.observe(this, Observer<String?> {
      if (it != null) {
        crop_image_view.setMask { canvas ->
          val svg = SVG.getFromAsset(resources.assets, it)
          svg.setDocumentWidth(canvas.width.toFloat())
          svg.setDocumentHeight(canvas.height.toFloat())
          svg.renderToCanvas(canvas)
        }
      }
    })

    val shapes = viewModel.shapeIds

    context?.let {
      crop_shapes.layoutManager = LinearLayoutManager(
        it,
        RecyclerView.HORIZONTAL,
        false
      )
      crop_shapes.adapter = ImageAdapter(
        it,
        shapes,
        { position -> selectShapeAt(shapes[position]) },
        0
      )
    }

    // Needs at least one shape id; an empty shapeIds list throws here.
    val firstShape = shapes[0]

    crop_image_view.run {
      configureOverlay()
        .setShouldDrawGrid(false)
        .setDynamicCrop(false)
        .apply()
      configureImage()
        .setImageScaleEnabled(true)
        .setImageTranslationEnabled(true)
        .setImageInitialPosition(InitialPosition.CENTER_INSIDE)
        .setMinScale(0.1f)
        .setMaxScale(2.0f)
        .apply()
      // Both listeners turn the loading indicator off, so it never stays visible after either a
      // save or an error.
      setCropSaveCompleteListener { uri ->
        viewModel.setShowLoading(false)
        viewModel.finishCrop(uri)
      }
      setErrorListener { error ->
        viewModel.setShowLoading(false)
        viewModel.setShowMessageError()
      }
      // Runs after the overlay and image are configured, so the initial mask goes onto a fully
      // set-up crop view.
      viewModel.updateShapeMask(firstShape)
    }
  }

  override fun setupData() {
    // Scoped to the activity, so this fragment shares the view model with the activity's other
    // screens.
    viewModel = ah.a(
      this,
      StickerEditorViewModel::class,
      null,
      { activity as ViewModelStoreOwner },
      null
    )
  }
}
