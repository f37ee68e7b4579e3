/*
 * Builds the sticker editor's add-elements screen, which shows the cropped image with a container
 * for added element views and three bottom sheets (bubbles, text, elements). User actions go to
 * the shared StickerEditorViewModel. The fragment changes its views only in reaction to that view
 * model's LiveData: element events add views, the clear event empties the container, and
 * visibility flags toggle the text controls, color picker, seek bar and font list. Adapters are
 * assigned near the end of onViewCreated, after the observers that use them are registered. This
 * works because LiveData delivers values only once the view lifecycle is started.
 */
package app.editor.fragment

import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.base.BaseFragment
import app.overlay.Overlay
import app.sticker.editor.StickerEditorViewModel
import app.editor.adapter.ColorAdapter
import app.editor.adapter.ColorPickerAdapter
import app.editor.adapter.EmojiAdapter
import app.editor.adapter.FontAdapter
import app.editor.adapter.ImageAdapter
import b.f.b.a.g.a.ah
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mivalin.android.R
import com.mivalin.android.utils.EmojiGridLayoutManager

class AddElementsFragment : BaseFragment<StickerEditorViewModel>() {

    /**
     * newInstance takes no arguments; everything the screen shows comes from viewModel.
     */
    companion object factory {
        fun newInstance() = AddElementsFragment()
    }

    /**
     * Each category pick reloads imageIconsAdapter with that category's sticker ids.
     */
    lateinit var imageCategoriesAdapter: ColorAdapter
    /**
     * Starts out holding 30 copies of ic_bubble until a category is chosen.
     */
    lateinit var imageIconsAdapter: ImageAdapter
    lateinit var emojiAdapter: EmojiAdapter
    private lateinit var bubblesAdapter: ImageAdapter
    lateinit var colorPickerAdapter: ColorPickerAdapter
    lateinit var textFontAdapter: FontAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = inflater.inflate(R.layout.fragment_add_elements, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.setTitle(R.string.add_elements)
        // Starts with every sheet hidden, so the screen opens on the bare image.
        collapseBottomSheets()

        viewModel.croppedBitmap.observe(viewLifecycleOwner, Observer<Bitmap> { bitmap ->
            requireView().findViewById<ImageView>(R.id.image_view).setImageBitmap(bitmap)
        })
        // Views are stacked in the order they are added, so a later element draws above earlier
        // ones in the FrameLayout.
        viewModel.elementAddedEvent.observe(viewLifecycleOwner, Observer<Overlay> { element ->
            requireView().findViewById<FrameLayout>(R.id.elements_container).addView(element.view)
        })
        viewModel.saveClickEvent.observe(viewLifecycleOwner, ImageSizeConsumer<Unit>(this))
        // Removes only the views; unlike onDestroyView, it does not call clearElements.
        viewModel.clearEvent.observe(viewLifecycleOwner, Observer<Unit> {
            requireView().findViewById<FrameLayout>(R.id.elements_container).removeAllViews()
        })
        viewModel.textEditVisible.observe(viewLifecycleOwner, Observer<Boolean> { visible ->
            if (visible) showTextControls() else hideTextControls()
        })
        viewModel.colorOptionsVisible.observe(viewLifecycleOwner, Observer<Boolean> { visible ->
            if (visible) showColorPicker() else hideColorPicker()
        })
        // Writes the same recycler_color_picker as colorOptionsVisible, so whichever flag changed
        // last decides its visibility.
        viewModel.tweakOptionsVisible.observe(viewLifecycleOwner, Observer<Boolean> { visible ->
            requireView().findViewById<RecyclerView>(R.id.recycler_color_picker).visibility =
                if (visible) View.VISIBLE else View.GONE
        })
        viewModel.strokeOptionsVisible.observe(viewLifecycleOwner, Observer<Boolean> { visible ->
            requireView().findViewById<SeekBar>(R.id.text_border_seek_bar).visibility =
                if (visible) View.VISIBLE else View.GONE
        })
        // Setting progress fires the seek bar listener below, which passes the value back to
        // setBorderWidth. The view model therefore receives again a width it has just published.
        viewModel.borderWidth.observe(viewLifecycleOwner, Observer<Int> { width ->
            requireView().findViewById<SeekBar>(R.id.text_border_seek_bar).progress = width
        })
        // The font list follows it; hiding also closes the sheets, while becoming visible leaves
        // them as they are.
        viewModel.pickerVisible.observe(viewLifecycleOwner, Observer<Boolean> { visible ->
            requireView().findViewById<RecyclerView>(R.id.recycler_text_fonts).visibility =
                if (visible) View.VISIBLE else View.GONE
            if (!visible) collapseBottomSheets()
        })
        // The font list marks the new typeface, and the full rebind moves the check mark off the old
        // item.
        viewModel.typefaceEvent.observe(viewLifecycleOwner, Observer<Typeface> { typeface ->
            textFontAdapter.selectedFont = typeface
            textFontAdapter.notifyDataSetChanged()
        })
        viewModel.textColor.observe(viewLifecycleOwner, Observer<Int> { color ->
            colorPickerAdapter.selectedColor = color
            // The adapter compares each item's resolved color with this ARGB value, so only a full
            // rebind clears the mark from the previously chosen color.
            colorPickerAdapter.notifyDataSetChanged()
        })

        // Each sheet button hides all three sheets before expanding its own, so opening one sheet
        // closes any other that was open.
        requireView().findViewById<Button>(R.id.btn_bubbles).setOnClickListener {
            collapseBottomSheets()
            BottomSheetBehavior.from(requireView().findViewById<LinearLayout>(R.id.bottom_sheet_bubbles)).state =
                BottomSheetBehavior.STATE_EXPANDED
        }
        requireView().findViewById<Button>(R.id.btn_text).setOnClickListener {
            collapseBottomSheets()
            BottomSheetBehavior.from(requireView().findViewById<LinearLayout>(R.id.bottom_sheet_text)).state =
                BottomSheetBehavior.STATE_EXPANDED
        }
        requireView().findViewById<Button>(R.id.btn_elements).setOnClickListener {
            collapseBottomSheets()
            BottomSheetBehavior.from(requireView().findViewById<LinearLayout>(R.id.bottom_sheet_elements)).state =
                BottomSheetBehavior.STATE_EXPANDED
        }
        // Tapping the image dismisses whatever sheet is open.
        requireView().findViewById<ImageView>(R.id.image_view).setOnClickListener { collapseBottomSheets() }
        // The text-sheet buttons only call the view model; the visibility observers above then
        // show or hide the matching controls.
        requireView().findViewById<Button>(R.id.btn_edit_text).setOnClickListener { viewModel.addTextSticker() }
        requireView().findViewById<Button>(R.id.btn_text_font).setOnClickListener { viewModel.showPicker() }
        requireView().findViewById<Button>(R.id.btn_text_color).setOnClickListener { viewModel.enterFillMode() }
        requireView().findViewById<Button>(R.id.btn_text_border).setOnClickListener { viewModel.enterBorderMode() }
        requireView().findViewById<ImageView>(R.id.btn_text_back).setOnClickListener { viewModel.showDefaultOptions() }
        // The layout manager changes here; IconCategoryListener puts the element type's adapter on
        // recycler_elements.
        // Image mode gets three horizontal rows, anything else six vertical columns.
        requireView().findViewById<RadioGroup>(R.id.element_types).setOnCheckedChangeListener { group, res -> run {
            // res is the id of the newly checked radio button.
            val layoutMgr = if (res == R.id.btn_element_icons) {
                EmojiGridLayoutManager(requireContext(), 3, LinearLayoutManager.HORIZONTAL, false)
            } else {
                // emoji grid
                GridLayoutManager(requireContext(), 6)
            }
            requireView().findViewById<RecyclerView>(R.id.recycler_elements).setLayoutManager(layoutMgr)
            // A new IconCategoryListener is built on every check change and is given this
            // fragment; `this` here is still the fragment, because neither the lambda nor run
            // rebinds it.
            IconCategoryListener(this).onCheckedChanged(group, res) } }

        requireView().findViewById<SeekBar>(R.id.text_border_seek_bar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            // Runs for programmatic changes as well as drags, because the fromUser flag is
            // ignored.
            override fun onProgressChanged(seekBar: SeekBar, i: Int, z: Boolean) {
                // Update the selected item stroke width
                viewModel.setBorderWidth(i)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}

        })

        // The callback reads imageIconsAdapter only when a category is clicked, so it is safe to
        // create this before that lateinit field is assigned just below.
        imageCategoriesAdapter = ColorAdapter(
            requireContext(),
            viewModel.getCategoryIds(),
            { category: Int -> imageIconsAdapter.setImages(viewModel.getCategoryStickerIds(category)) },
            0
        )
        requireView().findViewById<RecyclerView>(R.id.recycler_icon_categories).apply {
            this.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            this.adapter = imageCategoriesAdapter
        }

        // List(30) gives an immutable list, and ArrayList copies it into a mutable one. Tapping an
        // item adds a shape sticker and hides the sheets.
        imageIconsAdapter = ImageAdapter(
            ArrayList(List(30) {
                R.drawable.ic_bubble
            }),
            R.layout.item_image_small
        ) { drawable: Int -> viewModel.addShapeSticker(drawable); collapseBottomSheets() }
        requireView().findViewById<RecyclerView>(R.id.recycler_elements).apply {
            // Uses the same layout the radio listener picks for btn_element_icons, so the first
            // screen shows icons in three horizontal rows.
            this.layoutManager = EmojiGridLayoutManager(requireContext(), 3, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = imageIconsAdapter
        }

        // Each int in R.array.emojis is a Unicode code point. Character.toChars returns one char
        // for values up to 0xFFFF and a surrogate pair above it, so 0x1F600 becomes a two-char
        // String.
        val codePoints = resources.getIntArray(R.array.emojis)
        val emojis: MutableList<String> = ArrayList(codePoints.size)
        for (cp in codePoints) {
            emojis.add(String(Character.toChars(cp)))
        }
        emojiAdapter = EmojiAdapter(
            emojis
        ) { symbol: String -> viewModel.addEmojiSticker(symbol); collapseBottomSheets() }

        bubblesAdapter = ImageAdapter(listOf(
            R.drawable.ic_bubble_1,
            R.drawable.ic_bubble_2,
            R.drawable.ic_bubble_4,
            R.drawable.ic_bubble_5,
            R.drawable.ic_bubble_6,
            R.drawable.ic_bubble_7,
            R.drawable.ic_bubble_8,
            R.drawable.ic_bubble_9,
            R.drawable.ic_bubble_10,
            R.drawable.ic_bubble_11,
            R.drawable.ic_bubble_12,
            R.drawable.ic_bubble_13,
            R.drawable.ic_bubble_14,
            R.drawable.ic_bubble_15,
            R.drawable.ic_bubble_16,
            R.drawable.ic_bubble_17,
            R.drawable.ic_bubble_18,
            R.drawable.ic_bubble_19,
            R.drawable.ic_bubble_20,
            R.drawable.ic_bubble_21,
            R.drawable.ic_bubble_22,
            R.drawable.ic_bubble_23,
            R.drawable.ic_bubble_24,
            R.drawable.ic_bubble_25,
            R.drawable.ic_bubble_26,
            R.drawable.ic_bubble_27,
            R.drawable.ic_bubble_28
        ), R.layout.item_image_large) { drawable: Int -> viewModel.addShapeSticker(drawable); collapseBottomSheets() }
        // With HORIZONTAL orientation the span count of 3 means three rows that scroll sideways.
        // Picking a bubble adds a shape sticker and closes the sheets, as the icon grid does.
        requireView().findViewById<RecyclerView>(R.id.recycler_view_bubbles).apply {
            layoutManager = GridLayoutManager(requireContext(), 3, LinearLayoutManager.HORIZONTAL, false)
            adapter = bubblesAdapter
        }

        // A picked color goes to setTextColor; the textColor observer above then feeds it back as
        // selectedColor.
        colorPickerAdapter = ColorPickerAdapter(viewModel.getStickerPacks()) { color: Int -> viewModel.setTextColor(color) }
        requireView().findViewById<RecyclerView>(R.id.recycler_color_picker).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = colorPickerAdapter
        }

        // Same loop for fonts: setTypeface here, and typefaceEvent drives the check mark.
        textFontAdapter = FontAdapter(viewModel.getFontList()) { typeface: Typeface -> viewModel.setTypeface(typeface) }
        requireView().findViewById<RecyclerView>(R.id.recycler_text_fonts).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = textFontAdapter
        }
    }

    /**
     * These four helpers are called only from the textEditVisible and colorOptionsVisible
     * observers.
     */
    fun hideColorPicker() {
        requireView().findViewById<RecyclerView>(R.id.recycler_color_picker).visibility = View.GONE
    }

    fun hideTextControls() {
        requireView().findViewById<LinearLayout>(R.id.text_controls).visibility = View.GONE
    }

    fun showColorPicker() {
        requireView().findViewById<RecyclerView>(R.id.recycler_color_picker).visibility = View.VISIBLE
    }

    fun showTextControls() {
        requireView().findViewById<LinearLayout>(R.id.text_controls).visibility = View.VISIBLE
    }

    /**
     * Nothing to reset here; the views are torn down in onDestroyView instead.
     */
    override fun clearViews() {}

    /**
     * Assigns viewModel, which every observer and listener in onViewCreated reads, so it must run
     * before the view is created.
     */
    override fun setupData() {
        viewModel = ah.a(this, StickerEditorViewModel::class, null, { activity as ViewModelStoreOwner }, null)
    }

    /**
     * Clears the view model's elements as well as their views, so leaving this screen discards
     * every added sticker.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clearElements()
        requireView().findViewById<FrameLayout>(R.id.elements_container).removeAllViews()
    }

    /** Hides all three bottom sheets. */
    fun collapseBottomSheets() {
        // Uses STATE_HIDDEN rather than STATE_COLLAPSED, so no collapsed strip of a sheet stays on
        // screen.
        BottomSheetBehavior.from(requireView().findViewById<LinearLayout>(R.id.bottom_sheet_bubbles)).state =
            BottomSheetBehavior.STATE_HIDDEN
        BottomSheetBehavior.from(requireView().findViewById<LinearLayout>(R.id.bottom_sheet_text)).state =
            BottomSheetBehavior.STATE_HIDDEN
        BottomSheetBehavior.from(requireView().findViewById<LinearLayout>(R.id.bottom_sheet_elements)).state =
            BottomSheetBehavior.STATE_HIDDEN
    }
}
