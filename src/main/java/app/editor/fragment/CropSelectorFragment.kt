/*
 * Lets the user choose how to crop the original image, which it previews from originalBitmap. The
 * fragment is itself the click listener for both buttons, so onClick dispatches on view id. Manual
 * crop goes to navigateToManualCrop, and shape crop goes to navigateToNextScreen. A clearEvent on
 * this screen is answered by calling onCropCompleted.
 */
package app.editor.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import ui.base.BaseFragment
import app.sticker.editor.StickerEditorViewModel
import b.f.b.a.g.a.ah
import com.mivalin.android.R

class CropSelectorFragment : BaseFragment<StickerEditorViewModel>(), View.OnClickListener {
    companion object factory {
        fun newInstance() = CropSelectorFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = inflater.inflate(R.layout.fragment_crop_selector, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.setTitle(R.string.crop_area)
        requireView().findViewById<Button>(R.id.btn_crop_manual).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_crop_shape).setOnClickListener(this)
        viewModel.originalBitmap.observe(viewLifecycleOwner, Observer<Bitmap> { bitmap ->
            requireView().findViewById<ImageView>(R.id.image_view).setImageBitmap(bitmap)
        })
        // A clear event here touches no views; it only reports the crop as completed.
        viewModel.clearEvent.observe(viewLifecycleOwner, Observer<Unit> { viewModel.onCropCompleted() })
    }

    override fun clearViews() {}

    override fun setupData() {
        viewModel = ah.a(this, StickerEditorViewModel::class, null, { activity as ViewModelStoreOwner }, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        // A null view or any id other than the two buttons falls through with no action.
        when (v?.id) {
            R.id.btn_crop_manual -> viewModel.navigateToManualCrop()
            R.id.btn_crop_shape -> viewModel.navigateToNextScreen()
        }
    }
}
