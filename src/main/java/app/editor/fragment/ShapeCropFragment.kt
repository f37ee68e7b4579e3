/*
 * Shows the source image in a CropIwaView under a shape mask and lets the user pick the shape from
 * a horizontal list. The view model drives the screen: each shape id the list reports goes to
 * updateShapeMask, and the source uri, mask path and clear event come back through observers that
 * update the crop view. The crop view reports a finished save or an error back to the view model,
 * which hides progress and then either loads the cropped image or reports the error. The first
 * shape id is applied as soon as the view is created.
 */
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
import app.editor.adapter.ColorAdapter
import app.sticker.editor.StickerEditorViewModel
import com.caverock.androidsvg.SVG
import com.steelkiwi.cropiwa.config.InitialPosition
import com.mivalin.android.R
import com.steelkiwi.cropiwa.CropIwaView
import b.f.b.a.g.a.ah
import ui.base.BaseFragment

/**
 * Crop shape fragment.
 */
class ShapeCropFragment : BaseFragment<StickerEditorViewModel>() {

  companion object FACTORY {
    fun newInstance(): ShapeCropFragment {
      return ShapeCropFragment()
    }
  }

  /**
   * Takes a shape id from viewModel.getShapeIds(), not a list position; the adapter reports the id.
   */
  fun selectShapeAt(index: Int) {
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

    // Observers are tied to viewLifecycleOwner, so they stop with the view; a null uri leaves the
    // current image in place.
    viewModel.sourceUri.observe(viewLifecycleOwner, Observer<Uri?> { uri ->
      if (uri != null) {
        requireView().findViewById<CropIwaView>(R.id.crop_image_view).setImageUri(uri)
      }
    })

    viewModel.clearEvent.observe(viewLifecycleOwner, Observer<Unit> {
      if (it != null) {
        requireView().findViewById<CropIwaView>(R.id.crop_image_view).setNoMask()
      }
    })

    // The SVG asset is parsed inside the mask callback, so it is read again on every call of that
    // callback, and it is stretched to that canvas's width and height.
    viewModel.shapeMaskPath.observe(viewLifecycleOwner, Observer<String?> {
      if (it != null) {
        requireView().findViewById<CropIwaView>(R.id.crop_image_view).setMask { canvas ->
          val svg = SVG.getFromAsset(resources.assets, it)
          svg.setDocumentWidth(canvas.width.toFloat())
          svg.setDocumentHeight(canvas.height.toFloat())
          svg.renderToCanvas(canvas)
        }
      }
    })

    viewModel.saveClickEvent.observe(viewLifecycleOwner, ShapeCropConsumer<Unit>(this))
    val shapes = viewModel.getShapeIds()

    // The shape list is set up only while a context is attached.
    context?.let {
      requireView().findViewById<RecyclerView>(R.id.crop_shapes).layoutManager = LinearLayoutManager(
        it,
        RecyclerView.HORIZONTAL,
        false
      )
      requireView().findViewById<RecyclerView>(R.id.crop_shapes).adapter = ColorAdapter(
        it,
        shapes,
        { resId -> selectShapeAt(resId) },
        0
      )
    }

    // Fails on an empty shape list, since there is no first id to apply.
    val firstShape = shapes[0]

    requireView().findViewById<CropIwaView>(R.id.crop_image_view).run {
      // No grid and a fixed crop frame; the image can be dragged and scaled from 0.1 to 2 times,
      // and it starts fitted inside the view.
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
      // Progress is hidden before the cropped uri is loaded, and finishLoading runs last.
      setCropSaveCompleteListener { uri ->
        viewModel.hideProgress()
        viewModel.loadCroppedImage(uri)
        viewModel.finishLoading()
      }
      // The error is wrapped with its cause and reported with the error_crop_image string.
      setErrorListener { error ->
        viewModel.hideProgress()
        viewModel.handlerErrorRes(Exception("Shape crop error", error), R.string.error_crop_image, null)
      }
      // Applies the first shape as if it had been tapped in the list.
      viewModel.updateShapeMask(firstShape)
    }
  }

  override fun clearViews() {}

  override fun setupData() {
    viewModel = ah.a(
      this,
      StickerEditorViewModel::class,
      null,
      { activity as ViewModelStoreOwner },
      null
    )
  }
}
