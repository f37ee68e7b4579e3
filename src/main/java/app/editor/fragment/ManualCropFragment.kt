/*
 * Runs free-form cropping with the CropIwa library. The view model's sourceUri is loaded into a
 * CropIwaView, whose overlay is configured to be invisible, fixed in size and set to the image's
 * own aspect ratio, so the user moves and scales the image rather than a frame. When cropping
 * starts, showProgress is called. When it finishes, hideProgress is called and the bitmap goes to
 * loadCroppedImage. Errors go to ManualCropErrorListener. On a save click, the result of
 * sourceUri.a() is passed to a new CropUriConsumer.
 */
package app.editor.fragment

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import ui.base.BaseFragment
import app.sticker.editor.StickerEditorViewModel
import b.f.b.a.g.a.ah
import com.steelkiwi.cropiwa.AspectRatio
import com.steelkiwi.cropiwa.CropIwaView
import com.steelkiwi.cropiwa.config.InitialPosition
import com.mivalin.android.R

class ManualCropFragment : BaseFragment<StickerEditorViewModel>() {

    companion object factory {
        fun newInstance() = ManualCropFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = inflater.inflate(R.layout.fragment_manual_crop, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.setTitle(R.string.crop_manual)
        viewModel.sourceUri.observe(viewLifecycleOwner, Observer<Uri> { uri ->
            requireView().findViewById<CropIwaView>(R.id.crop_image_view).setImageUri(uri)
        })
        // A computed cropped bitmap is handed straight back to the view model; this screen does
        // not display it. The one kept from an earlier crop arrives before resume and is dropped.
        viewModel.croppedBitmap.observe(viewLifecycleOwner, CropBitmapConsumer<Bitmap>(this))

        val cropView: CropIwaView = requireView().findViewById(R.id.crop_image_view)
        val overlayConfig = cropView.configureOverlay()
        // Turning off dynamic crop keeps the crop area from being resized, and the transparent
        // overlay and border colors hide the frame. None of these settings takes effect until
        // apply().
        overlayConfig.setDynamicCrop(false)
        overlayConfig.setShouldDrawGrid(false)
        overlayConfig.setAspectRatio(AspectRatio.IMG_SRC)
        overlayConfig.setOverlayColor(ContextCompat.getColor(cropView.context, android.R.color.transparent))
        overlayConfig.setBorderColor(ContextCompat.getColor(cropView.context, android.R.color.transparent))
        overlayConfig.apply()

        val imageConfig = cropView.configureImage()
        imageConfig.setImageScaleEnabled(true)
        imageConfig.setImageTranslationEnabled(true)
        imageConfig.setImageInitialPosition(InitialPosition.CENTER_INSIDE)
        // Scale may range from 0.1 to 2.0, and the starting scale is set to that same 0.1 minimum.
        imageConfig.setMinScale(0.1f)
        imageConfig.setMaxScale(2.0f)
        imageConfig.setScale(0.1f)
        imageConfig.apply()

        // Progress is hidden only in the completion listener; the error path below does not call
        // hideProgress here.
        cropView.setCropStartedListener { viewModel.showProgress() }

        cropView.setCropSaveCompleteListener { croppedBitmap ->
            viewModel.hideProgress()
            viewModel.loadCroppedImage(croppedBitmap)
        }

        cropView.setErrorListener(ManualCropErrorListener(this))

        // A fresh CropUriConsumer is made on each save click and called directly, instead of being
        // registered as the observer.
        viewModel.saveClickEvent.observe(viewLifecycleOwner, Observer<Unit> { CropUriConsumer<Uri>(this).onChanged(viewModel.sourceUri.a()) })

        // Toggling the checkbox sets whether drawing on the crop view is frozen.
        val checkBoxView: CheckBox = requireView().findViewById(R.id.chb_draw_froze)
        checkBoxView.setOnCheckedChangeListener { _, isChecked ->
            requireView().findViewById<CropIwaView>(R.id.crop_image_view).setIsDrawFrozen(isChecked)
        }

    }

    override fun clearViews() {}

    override fun setupData() {
        viewModel = ah.a(this, StickerEditorViewModel::class, null, { activity as ViewModelStoreOwner }, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
