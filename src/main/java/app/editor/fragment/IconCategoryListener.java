package app.editor.fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivalin.android.R;

import sticker.maker.app.ResourceIds;

/**
 * Switches the shared elements list between category icons, emoji and label stickers when a
 * different element type button is checked.
 */
public final class IconCategoryListener implements RadioGroup.OnCheckedChangeListener {
    public final AddElementsFragment fragment;

    public IconCategoryListener(AddElementsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int id) {
        RecyclerView recyclerView;
        RecyclerView.Adapter adapter;
        switch (id) {
            case R.id.btn_element_icons: {
                RecyclerView categories = (RecyclerView) fragment._$_findCachedViewById(ResourceIds.recycler_icon_categories);
                categories.setVisibility(View.VISIBLE);
                // Icons reload from the category already selected, so switching back shows that
                // category again; selectedPosition must be a valid index into dataSet.
                int categoryPos = fragment.imageCategoriesAdapter.selectedPosition;
                int categoryTitle = fragment.imageCategoriesAdapter.dataSet[categoryPos];
                AddElementsFragment.getImageIconsAdapter(fragment).setItems(AddElementsFragment.getViewModel(fragment).getCategoryStickerIds(categoryTitle));

                recyclerView = (RecyclerView) fragment._$_findCachedViewById(ResourceIds.recycler_elements);
                adapter = AddElementsFragment.getImageIconsAdapter(fragment);
                break;
            }
            case R.id.btn_element_smile: {
                RecyclerView categories = (RecyclerView) fragment._$_findCachedViewById(ResourceIds.recycler_icon_categories);
                categories.setVisibility(View.GONE);

                recyclerView = (RecyclerView) fragment._$_findCachedViewById(ResourceIds.recycler_elements);
                adapter = fragment.emojiIconsAdapter;
                break;
            }
            case R.id.btn_element_labels: {
                RecyclerView categories = (RecyclerView) fragment._$_findCachedViewById(ResourceIds.recycler_icon_categories);
                categories.setVisibility(View.GONE);
                // Labels reuse the image icons adapter with another item list, replacing any
                // category icons it held.
                AddElementsFragment.getImageIconsAdapter(fragment).setItems(AddElementsFragment.getViewModel(fragment).getLolStickerIds());

                recyclerView = (RecyclerView) fragment._$_findCachedViewById(ResourceIds.recycler_elements);
                adapter = AddElementsFragment.getImageIconsAdapter(fragment);
                break;
            }
            // Unknown ids return early, leaving the adapter and the categories visibility
            // unchanged.
            default:
                return;
        }
        recyclerView.setAdapter(adapter);
    }
}
