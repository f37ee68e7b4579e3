/*
 * Drives a multi-step sticker editor: it decodes a picked image, moves the user through crop
 * screens by feeding new fragments to navigationEvent, then lets them layer shape, emoji and text
 * overlays over the cropped image. saveSticker renders all of it into one bitmap that
 * StickerRepository stores under the chosen pack name. Screens talk to it through its event
 * fields, which its methods feed, and through click and remove callbacks set on each overlay. The
 * insertion-ordered set elements is both the stacking order and the drawing order. Text styling
 * depends on the selected element and on a three-state fill/border mode, and setStickerPackName
 * must succeed before saveSticker can store anything.
 */
package app.sticker.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.editor.fragment.AddElementsFragment
import app.editor.fragment.CropSelectorFragment
import app.editor.fragment.ManualCropFragment
import app.editor.fragment.ShapeCropFragment
import app.overlay.BorderedTextView
import app.overlay.Overlay
import app.overlay.OverlayListener
import app.overlay.RotatableImageView
import app.overlay.RotatableTextView
import app.sticker.files.StickerRepository
import app.stickers.core.model.ColorOption
import ui.base.BaseViewModel
import app.ui.dialog.ImageResultDialog
import app.util.EventLiveData
import kotlin.math.roundToInt
import com.mivalin.android.R
import j.p.o_2
import timber.log.Timber
import java.io.File

class StickerEditorViewModel(
    val repository: StickerRepository
) : BaseViewModel() {

    /**
     * Receives each next screen as a new fragment instance; onCropCompleted, finishLoading and the
     * three navigate methods all feed it.
     */
    val navigationEvent = o_2<Fragment>()
    /**
     * Fed with null from saveSticker's finally block, so it is fed after every save attempt,
     * including one that failed or found no cropped image; the error dialog in setStickerPackName
     * feeds it too.
     */
    val saveFinishedEvent = EventLiveData<Unit>()
    /**
     * Fed only by clearCrop, always with null.
     */
    val clearEvent = EventLiveData<Unit>()
    /** The check button: the current step crops or saves; on a step that does neither it is dropped. */
    val saveClickEvent = EventLiveData<Unit>()

    /**
     * Fed by loadSourceImage with the whole decoded image; onCropCompleted passes its value on to
     * croppedBitmap unchanged.
     */
    val originalBitmap = o_2<Bitmap>()
    val sourceUri = o_2<Uri>()
    /**
     * Base layer for saveSticker, which returns early when reading it gives null; fed by
     * onCropCompleted or loadCroppedImage.
     */
    val croppedBitmap = o_2<Bitmap>()
    /**
     * Receives asset paths such as shape_masks/circle.svg from updateShapeMask.
     */
    val shapeMaskPath = EventLiveData<String>()
    val textEditVisible = EventLiveData<Boolean>()
    val colorOptionsVisible = EventLiveData<Boolean>()
    val tweakOptionsVisible = EventLiveData<Boolean>()
    /**
     * Carries the colour of the active mode: the fill colour when textFillMode is true, the border
     * colour when false; updateTextColor passes null when no text element is selected.
     */
    val textColor = EventLiveData<Int>()
    val strokeOptionsVisible = EventLiveData<Boolean>()
    val borderWidth = EventLiveData<Int>()
    val pickerVisible = EventLiveData<Boolean>()

    /**
     * Three states: true sends colour changes to the text fill, false to its border, and null
     * means no mode is open, so setTextColor only feeds textColor and updateTextColor feeds
     * nothing. enterFillMode, enterBorderMode and showDefaultOptions switch it.
     */
    private var textFillMode: Boolean? = true
    val typefaceEvent = EventLiveData<Typeface>()

    /**
     * Must be set by setStickerPackName with non-null text before saveSticker; reading it while
     * unset throws UninitializedPropertyAccessException, which the catch in saveSticker reports as
     * the sticker error.
     */
    private lateinit var stickerPackName: String
    /**
     * Null when the service cannot be cast, in which case every keyboard call below is skipped by
     * the safe calls.
     */
    private val inputMethodManager =
        appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    /**
     * Receives each new overlay only after it is already in elements.
     */
    val elementAddedEvent = EventLiveData<Overlay>()
    /**
     * The last element is drawn last and so sits on top in the saved sticker. selectElement moves
     * an element to the end, and each overlay's remove listener takes it out.
     */
    val elements = linkedSetOf<Overlay>()

    /**
     * The element that styling calls act on; the text methods cast it to BorderedTextView and do
     * nothing when it is another kind or null.
     */
    private var selectedElement: Overlay? = null

    fun onSaveClick() {
        if (saveClickEvent.hasActiveObservers()) saveClickEvent.a(Unit)
    }

    fun onCropCompleted() {
        // The value read from originalBitmap is passed on as the cropped image, then
        // AddElementsFragment is opened.
        croppedBitmap.a(originalBitmap.a())
        Timber.d("cropped image size (from original): ${croppedBitmap.a()?.width}x${croppedBitmap.a()?.height}")
        navigationEvent.a(AddElementsFragment.factory.newInstance())
    }

    // Draws the cropped image centred on a canvas of the given size, draws all elements on top and saves the result
    fun saveSticker(width: Int, height: Int) {
        Timber.d("save sticker, input size $width x $height")
        // Progress is shown before temp files are cleared; clearTempFiles handles its own errors,
        // so a failed cleanup does not stop the save.
        showProgress()
        clearTempFiles()
        try {
            // A missing cropped image returns here, but the finally block still hides progress and
            // feeds saveFinishedEvent.
            var bmp = croppedBitmap.a() ?: return
            var tw = width
            var th = height
            // The output always has exactly the requested size and only the image inside it is
            // scaled; a new ARGB_8888 bitmap starts fully transparent, so any margin around the
            // image stays transparent.
            val resizedLayer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(resizedLayer)

            // Fits an oversized image inside width x height. Height is checked first: if the image
            // is too tall for its width, th stays at height and the width is scaled by height / bh.
            // Example: 400x800 into 512x512 gives tw from 400 * 0.64 = 256.0 and th = 512.
            // Otherwise the height is scaled by width / bw. Example: 1000x500 into 512x512 gives th
            // from 500 * 0.512 = 256.0 and tw = 512.
            if (bmp.width > width || bmp.height > height) {
                val bw = bmp.width
                val bh = bmp.height
                // The aspect test cross-multiplies in Long so products of large dimensions cannot
                // overflow Int; it holds when the image is at least as tall, relative to its
                // width, as the target.
                if (bh > height && bw.toLong() * height <= bh.toLong() * width) {
                    tw = (bw * (height.toFloat() / bh)).roundToInt()
                } else if (bw > width) {
                    th = (bh * (width.toFloat() / bw)).roundToInt()
                } else {
                    tw = bw
                    th = bh
                }
                // A false filter flag scales by nearest neighbour, with no smoothing.
                bmp = Bitmap.createScaledBitmap(bmp, tw, th, false)
            }

            // Centres the image; a 256x512 result in a 512x512 layer gives cx = (512 - 256) / 2 =
            // 128 and cy = 0. Images smaller than the layer are never enlarged, only centred.
            val cx = (resizedLayer.width - bmp.width) / 2f
            val cy = (resizedLayer.height - bmp.height) / 2f

            canvas.drawBitmap(bmp, cx, cy, null)

            Timber.d("save sticker, scaled size ${bmp.width} x ${bmp.height}")
            // Overlays are drawn in set order over the image, so the most recently added or
            // selected element ends up on top.
            elements.forEach {
                it.drawOn(canvas)
            }

            Timber.d("save sticker, result size ${resizedLayer.width} x ${resizedLayer.height}")
            repository.saveBitmap(resizedLayer, stickerPackName)
        } catch (e: Exception) {
            // Any exception from scaling, drawing or saving, including an unset stickerPackName,
            // ends up here and is reported with the sticker error message.
            handlerErrorRes(e, R.string.error_creating_sticker, null)
        } finally {
            hideProgress()
            saveFinishedEvent.a(null)
        }
    }

    fun loadSourceImage(uri: Uri) {
        // Decodes the whole image synchronously on the calling thread; if decoding throws, the
        // exception goes to the caller and sourceUri is not fed.
        originalBitmap.a(MediaStore.Images.Media.getBitmap(appContext.contentResolver, uri))
        sourceUri.a(uri)
    }

    fun hideProgress() {
        loading.value = false
    }

    fun navigateToNextScreen() {
        navigationEvent.a(ShapeCropFragment.FACTORY.newInstance())
    }

    fun navigateToDecorStep() {
        navigationEvent.a(CropSelectorFragment.factory.newInstance())
    }

    fun navigateToManualCrop() {
        navigationEvent.a(ManualCropFragment.factory.newInstance())
    }

    fun showProgress() {
        loading.value = true
    }

    /**
     * Ends the progress and opens AddElementsFragment, the same screen onCropCompleted opens; the
     * dialog from processImage calls it.
     */
    fun finishLoading() {
        hideProgress()
        navigationEvent.a(AddElementsFragment.factory.newInstance())
    }

    fun clearCrop() {
        clearEvent.a(null)
    }

    fun processImage(image: Bitmap) {
        // The first callback handed to the dialog factory calls finishLoading; the second is
        // empty.
        showDialogEvent.a(ImageResultDialog.factory.newInstance(image, {
            finishLoading()
        }) {})
    }

    /**
     * Sans serif comes first, followed by one typeface per repository.fontFileNames entry, loaded
     * from the app assets in that order; the list is rebuilt and the fonts loaded again on every
     * call.
     */
    fun getFontList(): MutableList<Typeface> {
        return arrayOf(Typeface.SANS_SERIF)
            .toMutableList()
            .apply {
                addAll(
                    repository.fontFileNames
                        .map {
                            Typeface.createFromAsset(appContext.assets, it)
                        }
                )
            }
    }

    fun getTempCropUri(): Uri {
        // Asks the repository for a new temp file and wraps it in a content URI under the
        // authority string from R.string.file_provider_authority; loadCroppedImage can later
        // decode such a URI.
        return FileProvider.getUriForFile(
            appContext,
            appContext.getString(R.string.file_provider_authority),
            repository.createTempFileForCropImage()
        )
    }

    fun loadCroppedImage(uri: Uri) {
        // Decodes synchronously like loadSourceImage and replaces croppedBitmap, without
        // navigating.
        val bmp = MediaStore.Images.Media.getBitmap(appContext.contentResolver, uri)
        Timber.d("cropped image size: ${bmp.width}x${bmp.height}")
        croppedBitmap.a(bmp)
    }

    // Selects the element and moves it to the front, both on screen and in the drawing order
    private fun selectElement(element: Overlay?) {
        // Selecting the current element again does nothing, so it is not moved. Passing null
        // removes the highlight and leaves the set as it is.
        if (selectedElement != element) {
            selectedElement?.setSelected(false)
            selectedElement = element
            selectedElement?.setSelected(true)
            selectedElement?.view?.bringToFront()

            // For a new element the remove finds nothing and the add appends it; for an existing
            // one the pair moves it to the end of elements, the top of the drawing order.
            element?.apply {
                elements.remove(element)
                elements.add(element)
            }
        }
    }

    /**
     * Also hides text editing, which selectElement(null) alone does not do.
     */
    fun clearSelection() {
        selectElement(null)
        textEditVisible.a(false)
    }

    fun addShapeSticker(resId: Int) {
        // The new image overlay is selected at once, a click selects it again, and removal takes
        // it out of elements; elementAddedEvent is fed last, once it is in the set.
        val shape = RotatableImageView(resId, appContext)
        selectElement(shape)
        shape.setOnClickListener {
            // it is the clicked view; the safe cast gives null for a non-Overlay, which would only
            // clear the selection.
            selectElement(it as? Overlay)
        }
        shape.setOnRemoveListener(object : OverlayListener {
            override fun onOverlay(elementView: Overlay) {
                elements.remove(elementView)
            }
        })
        elements.add(shape)
        elementAddedEvent.a(shape)
    }

    fun addTextSticker() {
        // The element is selected before updateTextColor, updateTypeface and showKeyboardForText
        // run, since all three read selectedElement; selectAll selects any existing text so typing
        // replaces it.
        val element = BorderedTextView(appContext)
        element.imeOptions = EditorInfo.IME_ACTION_DONE
        element.selectAll()

        selectElement(element)

        // Clicking a text element reselects it and reads its border width, colour and typeface
        // back, so the panels show the clicked text's values.
        element.setOnClickListener { view ->
            selectElement(view as? Overlay)
            updateBorderWidth()
            textEditVisible.a(true)
            updateTypeface()
            updateTextColor()
        }

        // Removing a text element also hides text editing.
        element.setOnRemoveListener(object : OverlayListener {
            override fun onOverlay(elementView: Overlay) {
                elements.remove(elementView)
                textEditVisible.a(false)
            }
        })

        elements.add(element)
        textEditVisible.a(true)
        elementAddedEvent.a(element)
        updateTextColor()
        updateTypeface()
        showKeyboardForText()
    }

    fun addEmojiSticker(emojiString: String) {
        // Emoji become a text overlay with the same select, click and remove wiring as shapes, but
        // no text editing panel.
        val element = RotatableTextView(appContext)
        element.setText(emojiString)
        selectElement(element)

        element.setOnClickListener { view ->
            selectElement(view as? Overlay)
        }

        element.setOnRemoveListener(object : OverlayListener {
            override fun onOverlay(elementView: Overlay) {
                elements.remove(elementView)
            }
        })

        elements.add(element)
        elementAddedEvent.a(element)
    }

    fun setStickerPackName(text: String?) {
        // Null text leaves stickerPackName unset and shows the sticker error; the dialog's
        // callback feeds saveFinishedEvent.
        if (text != null) {
            stickerPackName = text
        } else {
            showDialogMessage(R.string.error_creating_sticker) {
                saveFinishedEvent.a(null)
            }
        }
    }

    fun setTextColor(color: Int) {
        // textColor always receives the colour; the selected text gets it as fill when
        // textFillMode is true, as border colour when false, and not at all when the mode is null
        // or the selection is not a BorderedTextView.
        textColor.a(color)

        if (textFillMode == true) {
            (selectedElement as? BorderedTextView)?.apply {
                setTextColor(color)
            }
        } else if (textFillMode == false) {
            (selectedElement as? BorderedTextView)?.apply {
                setTextBorderColor(color)
            }
        }
    }

    /**
     * Applies only to a selected BorderedTextView and, unlike setTextColor, feeds no event.
     */
    fun setBorderWidth(width: Int) {
        (selectedElement as? BorderedTextView)?.apply {
            setBorderWidth(width)
        }
    }

    fun updateShapeMask(resId: Int) {
        // Maps each drawable from getShapeIds to its mask file; ic_rect maps to rectangle.svg and
        // any other id falls back to square.svg. Example: ic_heart gives heart.svg and then
        // shape_masks/heart.svg, since File.separator is / on Android.
        val path = when (resId) {
            R.drawable.ic_square -> "square.svg"
            R.drawable.ic_circle -> "circle.svg"
            R.drawable.ic_alarm -> "alarm.svg"
            R.drawable.ic_star -> "star.svg"
            R.drawable.ic_heart -> "heart.svg"
            R.drawable.ic_cloud -> "cloud.svg"
            R.drawable.ic_diamond -> "diamond.svg"
            R.drawable.ic_hexagonal -> "hexagonal.svg"
            R.drawable.ic_rhomb -> "rhomb.svg"
            R.drawable.ic_china -> "china.svg"
            R.drawable.ic_fire -> "fire.svg"
            R.drawable.ic_lightbulb -> "lightbulb.svg"
            R.drawable.ic_union -> "union.svg"
            R.drawable.ic_cells -> "cells.svg"
            R.drawable.ic_comment -> "comment.svg"
            R.drawable.ic_ellipse -> "ellipse.svg"
            R.drawable.ic_rect -> "rectangle.svg"
            else -> "square.svg"
        }

        shapeMaskPath.a(
            StringBuilder("shape_masks")
                .append(File.separator)
                .append(path)
                .toString()
        )
    }

    fun getStickerPacks(): List<ColorOption> {
        // Returns the repository's colour options unchanged.
        return repository.getColorOptions()
    }

    fun getLolStickerIds(): List<Int> {
        // Fixed list of 24 drawable ids in display order.
        return listOf(
            R.drawable.ic_lol_1,
            R.drawable.ic_lol_2,
            R.drawable.ic_lol_3,
            R.drawable.ic_lol_4,
            R.drawable.ic_lol_5,
            R.drawable.ic_lol_6,
            R.drawable.ic_lol_7,
            R.drawable.ic_lol_8,
            R.drawable.ic_lol_9,
            R.drawable.ic_lol_10,
            R.drawable.ic_lol_11,
            R.drawable.ic_lol_12,
            R.drawable.ic_lol_13,
            R.drawable.ic_lol_14,
            R.drawable.ic_lol_15,
            R.drawable.ic_lol_16,
            R.drawable.ic_lol_17,
            R.drawable.ic_lol_18,
            R.drawable.ic_lol_19,
            R.drawable.ic_lol_20,
            R.drawable.ic_lol_21,
            R.drawable.ic_lol_22,
            R.drawable.ic_lol_23,
            R.drawable.ic_lol_24
        )
    }

    fun getShapeIds(): Array<Int> {
        // The same 17 drawables, in the same order, that updateShapeMask maps to mask files.
        return arrayOf(
            R.drawable.ic_square,
            R.drawable.ic_circle,
            R.drawable.ic_alarm,
            R.drawable.ic_star,
            R.drawable.ic_heart,
            R.drawable.ic_cloud,
            R.drawable.ic_diamond,
            R.drawable.ic_hexagonal,
            R.drawable.ic_rhomb,
            R.drawable.ic_china,
            R.drawable.ic_fire,
            R.drawable.ic_lightbulb,
            R.drawable.ic_union,
            R.drawable.ic_cells,
            R.drawable.ic_comment,
            R.drawable.ic_ellipse,
            R.drawable.ic_rect
        )
    }

    fun getCategoryIds(): Array<Int> {
        // Each of these eight ids has a branch in getCategoryStickerIds; that method also answers
        // for ic_heart_valentine, ic_glasses, ic_cap and ic_alien, which are not listed here.
        return arrayOf(
            R.drawable.ic_stone,
            R.drawable.ic_peace,
            R.drawable.ic_army,
            R.drawable.ic_compass,
            R.drawable.ic_sun,
            R.drawable.ic_duck,
            R.drawable.ic_golfhole,
            R.drawable.ic_note
        )
    }

    fun getCategoryStickerIds(resId: Int): List<Int> {
        // Any id without a branch gets an empty list. Some numbered sets skip numbers, such as
        // ic_girl_2 and ic_sun_9, so list positions do not match the name suffixes.
        return when (resId) {
            R.drawable.ic_heart_valentine -> {
                listOf(
                    R.drawable.ic_heart_1,
                    R.drawable.ic_heart_2,
                    R.drawable.ic_heart_3,
                    R.drawable.ic_heart_4,
                    R.drawable.ic_heart_5,
                    R.drawable.ic_heart_6,
                    R.drawable.ic_heart_7,
                    R.drawable.ic_heart_8,
                    R.drawable.ic_heart_9,
                    R.drawable.ic_heart_10,
                    R.drawable.ic_heart_11,
                    R.drawable.ic_heart_12,
                    R.drawable.ic_heart_13,
                    R.drawable.ic_heart_14,
                    R.drawable.ic_heart_15,
                    R.drawable.ic_heart_16,
                    R.drawable.ic_heart_17,
                    R.drawable.ic_heart_18,
                    R.drawable.ic_heart_19,
                    R.drawable.ic_heart_20,
                    R.drawable.ic_heart_21
                )
            }
            R.drawable.ic_glasses -> {
                // Fifteen copies of the category icon itself rather than distinct stickers; ic_cap
                // below works the same way.
                MutableList(15) {
                    R.drawable.ic_glasses
                }
            }
            R.drawable.ic_cap -> {
                MutableList(15) {
                    R.drawable.ic_cap
                }
            }
            R.drawable.ic_stone -> {
                listOf(
                    R.drawable.ic_girl_1,
                    R.drawable.ic_girl_3,
                    R.drawable.ic_girl_4,
                    R.drawable.ic_girl_5,
                    R.drawable.ic_girl_6,
                    R.drawable.ic_girl_7,
                    R.drawable.ic_girl_9,
                    R.drawable.ic_girl_10,
                    R.drawable.ic_girl_11,
                    R.drawable.ic_girl_12,
                    R.drawable.ic_girl_13,
                    R.drawable.ic_girl_14,
                    R.drawable.ic_girl_15,
                    R.drawable.ic_girl_16,
                    R.drawable.ic_girl_17,
                    R.drawable.ic_girl_18,
                    R.drawable.ic_girl_19,
                    R.drawable.ic_girl_20,
                    R.drawable.ic_girl_21,
                    R.drawable.ic_girl_22,
                    R.drawable.ic_girl_23,
                    R.drawable.ic_girl_24,
                    R.drawable.ic_girl_25,
                    R.drawable.ic_girl_26,
                    R.drawable.ic_girl_27,
                    R.drawable.ic_girl_28,
                    R.drawable.ic_girl_29,
                    R.drawable.ic_girl_30,
                    R.drawable.ic_girl_31,
                    R.drawable.ic_girl_32,
                    R.drawable.ic_girl_33,
                    R.drawable.ic_girl_34,
                    R.drawable.ic_girl_35,
                    R.drawable.ic_girl_36,
                    R.drawable.ic_girl_37,
                    R.drawable.ic_girl_38,
                    R.drawable.ic_girl_39,
                    R.drawable.ic_girl_40,
                    R.drawable.ic_girl_41,
                    R.drawable.ic_girl_42,
                    R.drawable.ic_girl_43,
                    R.drawable.ic_girl_44,
                    R.drawable.ic_girl_45,
                    R.drawable.ic_girl_46,
                    R.drawable.ic_girl_47
                )
            }
            R.drawable.ic_golfhole -> {
                listOf(
                    R.drawable.ic_golf_1,
                    R.drawable.ic_golf_2,
                    R.drawable.ic_golf_3,
                    R.drawable.ic_golf_4,
                    R.drawable.ic_golf_5,
                    R.drawable.ic_golf_6,
                    R.drawable.ic_golf_7,
                    R.drawable.ic_golf_8,
                    R.drawable.ic_golf_9,
                    R.drawable.ic_golf_10,
                    R.drawable.ic_golf_11,
                    R.drawable.ic_golf_12,
                    R.drawable.ic_golf_13,
                    R.drawable.ic_golf_14
                )
            }
            R.drawable.ic_alien -> {
                listOf(
                    R.drawable.ic_space_1,
                    R.drawable.ic_space_2,
                    R.drawable.ic_space_3,
                    R.drawable.ic_space_4,
                    R.drawable.ic_space_5,
                    R.drawable.ic_space_6,
                    R.drawable.ic_space_7,
                    R.drawable.ic_space_8,
                    R.drawable.ic_space_9,
                    R.drawable.ic_space_10,
                    R.drawable.ic_space_11,
                    R.drawable.ic_space_12,
                    R.drawable.ic_space_13,
                    R.drawable.ic_space_14,
                    R.drawable.ic_space_15,
                    R.drawable.ic_space_16,
                    R.drawable.ic_space_17,
                    R.drawable.ic_space_18
                )
            }
            R.drawable.ic_sun -> {
                listOf(
                    R.drawable.ic_sun_1,
                    R.drawable.ic_sun_2,
                    R.drawable.ic_sun_3,
                    R.drawable.ic_sun_4,
                    R.drawable.ic_sun_5,
                    R.drawable.ic_sun_6,
                    R.drawable.ic_sun_7,
                    R.drawable.ic_sun_8,
                    R.drawable.ic_sun_10,
                    R.drawable.ic_sun_11,
                    R.drawable.ic_sun_12,
                    R.drawable.ic_sun_13,
                    R.drawable.ic_sun_14,
                    R.drawable.ic_sun_15,
                    R.drawable.ic_sun_16,
                    R.drawable.ic_sun_17,
                    R.drawable.ic_sun_19,
                    R.drawable.ic_sun_20
                )
            }
            R.drawable.ic_army -> {
                listOf(
                    R.drawable.ic_army_1,
                    R.drawable.ic_army_2,
                    R.drawable.ic_army_3,
                    R.drawable.ic_army_4,
                    R.drawable.ic_army_5,
                    R.drawable.ic_army_6,
                    R.drawable.ic_army_7,
                    R.drawable.ic_army_8,
                    R.drawable.ic_army_9,
                    R.drawable.ic_army_10,
                    R.drawable.ic_army_11,
                    R.drawable.ic_army_12,
                    R.drawable.ic_army_13,
                    R.drawable.ic_army_14,
                    R.drawable.ic_army_15,
                    R.drawable.ic_army_16,
                    R.drawable.ic_army_17,
                    R.drawable.ic_army_18,
                    R.drawable.ic_army_19
                )
            }
            R.drawable.ic_compass -> {
                listOf(
                    R.drawable.ic_travel_1,
                    R.drawable.ic_travel_2,
                    R.drawable.ic_travel_3,
                    R.drawable.ic_travel_4,
                    R.drawable.ic_travel_5,
                    R.drawable.ic_travel_6,
                    R.drawable.ic_travel_7,
                    R.drawable.ic_travel_8,
                    R.drawable.ic_travel_9,
                    R.drawable.ic_travel_10,
                    R.drawable.ic_travel_11
                )
            }
            R.drawable.ic_peace -> {
                listOf(
                    R.drawable.ic_fingers_1,
                    R.drawable.ic_fingers_2,
                    R.drawable.ic_fingers_3,
                    R.drawable.ic_fingers_4,
                    R.drawable.ic_fingers_5,
                    R.drawable.ic_fingers_6,
                    R.drawable.ic_fingers_7,
                    R.drawable.ic_fingers_8,
                    R.drawable.ic_fingers_9,
                    R.drawable.ic_fingers_10,
                    R.drawable.ic_fingers_11,
                    R.drawable.ic_fingers_12,
                    R.drawable.ic_fingers_13
                )
            }
            R.drawable.ic_duck -> {
                listOf(
                    R.drawable.ic_child_1,
                    R.drawable.ic_child_2,
                    R.drawable.ic_child_3,
                    R.drawable.ic_child_4,
                    R.drawable.ic_child_5,
                    R.drawable.ic_child_6,
                    R.drawable.ic_child_7,
                    R.drawable.ic_child_8,
                    R.drawable.ic_child_9,
                    R.drawable.ic_child_10,
                    R.drawable.ic_child_11,
                    R.drawable.ic_child_12,
                    R.drawable.ic_child_13,
                    R.drawable.ic_child_14,
                    R.drawable.ic_child_15,
                    R.drawable.ic_child_16,
                    R.drawable.ic_child_17,
                    R.drawable.ic_child_18,
                    R.drawable.ic_child_19,
                    R.drawable.ic_child_20,
                    R.drawable.ic_child_21,
                    R.drawable.ic_child_22,
                    R.drawable.ic_child_23,
                    R.drawable.ic_child_24,
                    R.drawable.ic_child_25,
                    R.drawable.ic_child_26,
                    R.drawable.ic_child_27
                )
            }
            R.drawable.ic_note -> {
                listOf(
                    R.drawable.ic_music_1,
                    R.drawable.ic_music_2,
                    R.drawable.ic_music_3,
                    R.drawable.ic_music_4,
                    R.drawable.ic_music_5,
                    R.drawable.ic_music_6,
                    R.drawable.ic_music_7,
                    R.drawable.ic_music_8,
                    R.drawable.ic_music_9,
                    R.drawable.ic_music_10,
                    R.drawable.ic_music_11,
                    R.drawable.ic_music_12,
                    R.drawable.ic_music_13,
                    R.drawable.ic_music_14,
                    R.drawable.ic_music_15,
                    R.drawable.ic_music_16,
                    R.drawable.ic_music_17,
                    R.drawable.ic_music_18,
                    R.drawable.ic_music_19,
                    R.drawable.ic_music_20,
                    R.drawable.ic_music_21,
                    R.drawable.ic_music_22,
                    R.drawable.ic_music_23,
                    R.drawable.ic_music_24
                )
            }
            else -> {
                listOf()
            }
        }
    }

    // Hides the keyboard again on the first focus change of the text element
    private class TextFocusListener(
        private val textView: BorderedTextView,
        private val viewModel: StickerEditorViewModel
    ) : View.OnFocusChangeListener {

        /**
         * Runs on focus gained as well as lost; after hiding the keyboard the listener removes
         * itself, so later focus changes leave the keyboard alone.
         */
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            viewModel.inputMethodManager?.hideSoftInputFromWindow(
                textView.windowToken, 0
            )

            textView.onFocusChangeListener = null
        }

    }

    /**
     * Acts only when the selection is a text element; the keyboard is requested before the
     * one-shot TextFocusListener is attached, so the next focus change hides it again.
     */
    private fun showKeyboardForText() {
        (selectedElement as? BorderedTextView)?.apply {
            isFocusableInTouchMode = true

            inputMethodManager?.showSoftInput(this, 0)

            onFocusChangeListener = TextFocusListener(this, this@StickerEditorViewModel)
        }
    }

    /**
     * typefaceEvent receives the typeface even when no text element is selected.
     */
    fun setTypeface(typeface: Typeface) {
        (selectedElement as? BorderedTextView)?.apply {
            setTextTypeface(typeface)
        }
        typefaceEvent.a(typeface)
    }

    fun updateBorderWidth() {
        // Passes null when no text element is selected.
        borderWidth.a((selectedElement as? BorderedTextView)?.getBorderWidth())
    }

    fun updateTextColor() {
        // Reads the colour of the current mode back from the selected element; with textFillMode
        // null nothing is fed.
        if (textFillMode == true) {
            textColor.a((selectedElement as? BorderedTextView)?.currentTextColor)
        } else if (textFillMode == false) {
            textColor.a((selectedElement as? BorderedTextView)?.getTextBorderColor())
        }
    }

    fun updateTypeface() {
        typefaceEvent.a((selectedElement as? BorderedTextView)?.typeface)
    }

    /**
     * Switches colour editing to the border; textFillMode is set before updateTextColor so the
     * border colour, not the fill, is read back.
     */
    fun enterBorderMode() {
        colorOptionsVisible.a(false)
        tweakOptionsVisible.a(true)
        strokeOptionsVisible.a(true)
        updateBorderWidth()
        textFillMode = false
        updateTextColor()
    }

    /**
     * Shows the tweak panel but not the stroke controls; after enterBorderMode those stay visible
     * until showDefaultOptions hides them.
     */
    fun enterFillMode() {
        colorOptionsVisible.a(false)
        tweakOptionsVisible.a(true)
        textFillMode = true
        updateTextColor()
    }

    fun showDefaultOptions() {
        // Acts as a back step: with a mode open it closes the tweak and stroke panels and clears
        // the mode, and with none open it hides text editing. Both paths then show the colour
        // options and hide the picker.
        if (textFillMode != null) {
            tweakOptionsVisible.a(false)
            strokeOptionsVisible.a(false)
            textFillMode = null
        } else {
            textEditVisible.a(false)
        }

        colorOptionsVisible.a(true)
        pickerVisible.a(false)
    }

    fun showPicker() {
        // Swaps the colour options for the picker; showDefaultOptions swaps them back.
        colorOptionsVisible.a(false)
        pickerVisible.a(true)
    }

    fun clearElements() {
        // Only empties the set, so a later saveSticker draws the image without overlays.
        elements.clear()
    }

    fun clearTempFiles() {
        // Failures go to handlerError instead of being thrown, so callers such as saveSticker
        // carry on.
        try {
            repository.clearStorage()
        } catch (e: Exception) {
            handlerError(e, null, null)
        }
    }
}
