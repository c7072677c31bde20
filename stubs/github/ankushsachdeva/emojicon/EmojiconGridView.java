// Stand-in for the emojicon library (the members the keyboard calls): a small emoji grid popup.
package github.ankushsachdeva.emojicon;

import github.ankushsachdeva.emojicon.emoji.Emojicon;

/** Holder of the emoji grid's click contract. */
public final class EmojiconGridView {
    private EmojiconGridView() {
    }

    /** Told when an emoji is tapped. */
    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}
