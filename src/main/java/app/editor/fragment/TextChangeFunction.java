/*
 * Callback that adds the given String as an emoji sticker through the view model, then collapses
 * the fragment's bottom sheets and returns Unit.
 */
package app.editor.fragment;

import kotlin.Unit;

public final class TextChangeFunction extends n.r.c.j_2 implements n.r.b.b_2 {
    public final AddElementsFragment fragment;

    @Override
    public Object a(Object value) {
        String text = (String) value;
        fragment.getViewModel().addEmojiSticker(text);
        fragment.collapseBottomSheets();
        return Unit.INSTANCE;
    }

    public TextChangeFunction(AddElementsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
