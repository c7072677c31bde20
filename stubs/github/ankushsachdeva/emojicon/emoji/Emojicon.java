// Stand-in for the emojicon library (the members the keyboard calls): a small emoji grid popup.
package github.ankushsachdeva.emojicon.emoji;

/** One emoji. */
public class Emojicon {
    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    /** The emoji text. */
    public String getEmoji() {
        return emoji;
    }
}
