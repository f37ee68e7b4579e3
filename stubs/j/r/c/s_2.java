package j.r.c;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

// Stand-in: obfuscated AndroidX name (androidx.recyclerview.widget.ListAdapter): a(list) submits; b(parent, type), b(holder,
// position) and b(position) are onCreateViewHolder, onBindViewHolder and getItemViewType; c.a() is
// the current list.
public abstract class s_2<T, VH extends RecyclerView.ViewHolder> extends ListAdapter<T, VH> {
    public final Differ c = new Differ();

    protected s_2(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    public void a(List<T> list) {
        submitList(list);
    }

    public abstract VH b(ViewGroup parent, int viewType);

    public abstract void b(VH holder, int position);

    public int b(int position) {
        return 0;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return b(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        b(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return b(position);
    }

    public final class Differ {
        public List<T> a() {
            return getCurrentList();
        }
    }
}
