package j.r.c;

import androidx.recyclerview.widget.DiffUtil;

// Stand-in: obfuscated AndroidX name (androidx.recyclerview.widget.DiffUtil).
public final class m_2 {
    /** DiffUtil.ItemCallback: a is areContentsTheSame, b is areItemsTheSame. */
    public abstract static class d<T> extends DiffUtil.ItemCallback<T> {
        public abstract boolean a(T oldItem, T newItem);

        public abstract boolean b(T oldItem, T newItem);

        @Override
        public boolean areContentsTheSame(T oldItem, T newItem) {
            return a(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(T oldItem, T newItem) {
            return b(oldItem, newItem);
        }
    }
}
