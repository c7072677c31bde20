// Stand-in for the emojicon library (app-facing obfuscated names kept): a small emoji grid popup.
package github.ankushsachdeva.emojicon;

/** One emoji set: the emoji the popup offers. */
public final class n {
    /** Smileys, hands and a few symbols, as UTF-16 escapes. */
    static final String[] ALL = {
        "\uD83D\uDE00", "\uD83D\uDE01", "\uD83D\uDE02", "\uD83E\uDD23",
        "\uD83D\uDE03", "\uD83D\uDE04", "\uD83D\uDE05", "\uD83D\uDE09",
        "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE0E",
        "\uD83E\uDD14", "\uD83D\uDE10", "\uD83D\uDE22", "\uD83D\uDE2D",
        "\uD83D\uDE21", "\uD83D\uDE34", "\uD83D\uDC4D", "\uD83D\uDC4E",
        "\uD83D\uDE4F", "\uD83D\uDC4F", "\u2764\uFE0F", "\uD83C\uDF89",
    };

    private n() {
    }

    /** One emoji. */
    public static class a_2 {
        private final String emoji;

        public a_2(String emoji) {
            this.emoji = emoji;
        }

        /** The emoji text. */
        public String d() {
            return emoji;
        }
    }
}
