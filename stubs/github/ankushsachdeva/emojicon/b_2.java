// Stand-in for the emojicon library (app-facing obfuscated names kept): a small emoji grid popup.
package github.ankushsachdeva.emojicon;

/** Holder of the emoji grid's click contract. */
public final class b_2 {
    private b_2() {
    }

    /** Told when an emoji is tapped. */
    public interface b_3 {
        void a(n.a_2 emojicon);
    }
}
