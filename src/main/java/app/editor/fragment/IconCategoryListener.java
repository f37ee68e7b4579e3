/*
 * Switches the elements list of AddElementsFragment between icon, emoji and label content whenever
 * a radio button in the group is checked. Each branch shows or hides the category list, loads
 * images into the shared icons adapter where it needs to, and picks an adapter. The single
 * setAdapter call at the end then attaches that adapter to the elements RecyclerView.
 */
package app.editor.fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivalin.android.R;


public final class IconCategoryListener implements RadioGroup.OnCheckedChangeListener {
    public final AddElementsFragment fragment;

    public IconCategoryListener(AddElementsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int id) {
        RecyclerView recyclerView;
        RecyclerView.Adapter adapter;
        // An id with no matching case returns before setAdapter, so the list keeps the adapter it
        // already has.
        switch (id) {
            case R.id.btn_element_icons: {
                RecyclerView categories = (RecyclerView) fragment.requireView().findViewById(R.id.recycler_icon_categories);
                categories.setVisibility(View.VISIBLE);
                // The category selected in the categories adapter decides which sticker ids are
                // loaded; selectedPosition must be a valid index into dataSet, or the array access
                // throws.
                int categoryPos = fragment.getImageCategoriesAdapter().selectedPosition;
                int categoryTitle = fragment.getImageCategoriesAdapter().dataSet[categoryPos];
                fragment.getImageIconsAdapter().setImages(fragment.getViewModel().getCategoryStickerIds(categoryTitle));

                recyclerView = (RecyclerView) fragment.requireView().findViewById(R.id.recycler_elements);
                adapter = fragment.getImageIconsAdapter();
                break;
            }
            case R.id.btn_element_smile: {
                RecyclerView categories = (RecyclerView) fragment.requireView().findViewById(R.id.recycler_icon_categories);
                categories.setVisibility(View.GONE);

                recyclerView = (RecyclerView) fragment.requireView().findViewById(R.id.recycler_elements);
                adapter = fragment.getEmojiAdapter();
                break;
            }
            case R.id.btn_element_labels: {
                RecyclerView categories = (RecyclerView) fragment.requireView().findViewById(R.id.recycler_icon_categories);
                categories.setVisibility(View.GONE);
                // Icons and labels share one adapter, so its images are replaced here before it is
                // attached.
                fragment.getImageIconsAdapter().setImages(fragment.getViewModel().getLolStickerIds());

                recyclerView = (RecyclerView) fragment.requireView().findViewById(R.id.recycler_elements);
                adapter = fragment.getImageIconsAdapter();
                break;
            }
            default:
                return;
        }
        recyclerView.setAdapter(adapter);
    }
}
