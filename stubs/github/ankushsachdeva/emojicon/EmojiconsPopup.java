// Stand-in for the emojicon library (the members the keyboard calls): a small emoji grid popup.
package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import github.ankushsachdeva.emojicon.emoji.Emojicon;

/** A popup holding a grid of emoji and a backspace key. */
public class EmojiconsPopup extends PopupWindow {
    /** Smileys, hands and a few symbols, as UTF-16 escapes. */
    private static final String[] EMOJI = {
        "\uD83D\uDE00", "\uD83D\uDE01", "\uD83D\uDE02", "\uD83E\uDD23",
        "\uD83D\uDE03", "\uD83D\uDE04", "\uD83D\uDE05", "\uD83D\uDE09",
        "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE0E",
        "\uD83E\uDD14", "\uD83D\uDE10", "\uD83D\uDE22", "\uD83D\uDE2D",
        "\uD83D\uDE21", "\uD83D\uDE34", "\uD83D\uDC4D", "\uD83D\uDC4E",
        "\uD83D\uDE4F", "\uD83D\uDC4F", "\u2764\uFE0F", "\uD83C\uDF89",
    };

    private OnSoftKeyboardOpenCloseListener openCloseListener;
    private EmojiconGridView.OnEmojiconClickedListener emojiListener;
    private OnEmojiconBackspaceClickedListener backspaceListener;
    private View anchor;
    private final View.OnAttachStateChangeListener detachWatcher =
            new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (openCloseListener != null) {
                        openCloseListener.onKeyboardClose();
                    }
                }
            };

    /** Uses rootView as content; a ViewGroup root gets the backspace key and the emoji grid. */
    public EmojiconsPopup(View rootView, Context context) {
        // Here rootView itself becomes the content and gets a fixed grid of 24 emoji under one
        // backspace row; the emojicon library's popup builds its own view of emoji category pages
        // with a recents page.
        super(context);
        setContentView(rootView);
        if (rootView instanceof ViewGroup) {
            LinearLayout panel = new LinearLayout(context);
            panel.setOrientation(LinearLayout.VERTICAL);

            TextView backspace = new TextView(context);
            backspace.setText("\u232B");
            backspace.setTextSize(24);
            backspace.setGravity(Gravity.END);
            backspace.setPadding(16, 8, 32, 8);
            backspace.setOnClickListener(v -> {
                if (backspaceListener != null) {
                    backspaceListener.onEmojiconBackspaceClicked(v);
                }
            });
            panel.addView(backspace, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            GridView grid = new GridView(context);
            grid.setNumColumns(8);
            grid.setAdapter(new ArrayAdapter<String>(
                    context, android.R.layout.simple_list_item_1, EMOJI) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView cell = (TextView) super.getView(position, convertView, parent);
                    cell.setPadding(0, 0, 0, 0);
                    cell.setGravity(Gravity.CENTER);
                    return cell;
                }
            });
            grid.setOnItemClickListener((parent, view, position, id) -> {
                if (emojiListener != null) {
                    emojiListener.onEmojiconClicked(new Emojicon(EMOJI[position]));
                }
            });
            panel.addView(grid, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

            ((ViewGroup) rootView).addView(panel, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Full width, 250dp high, never taking focus from the editor. */
    public void setSizeForSoftKeyboard() {
        // This stub always uses 250dp, whereas the emojicon library watches rootView's layout to
        // measure the soft keyboard's height and reports open and close from that.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight((int) (250 * getContentView().getResources().getDisplayMetrics().density));
        setFocusable(false);
        setOutsideTouchable(false);
    }

    public void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    public void setOnSoftKeyboardOpenCloseListener(OnSoftKeyboardOpenCloseListener listener) {
        openCloseListener = listener;
    }

    public void setOnEmojiconClickedListener(EmojiconGridView.OnEmojiconClickedListener listener) {
        emojiListener = listener;
    }

    public void setOnEmojiconBackspaceClickedListener(OnEmojiconBackspaceClickedListener listener) {
        backspaceListener = listener;
    }

    /** Shows the popup, reports it open, and reports closing once parent leaves its window. */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (openCloseListener != null) {
            // Open is reported on each show with the popup's own height, not with a measured
            // keyboard height as in the library.
            openCloseListener.onKeyboardOpen(getHeight());
        }
        if (anchor != null) {
            anchor.removeOnAttachStateChangeListener(detachWatcher);
        }
        anchor = parent;
        parent.addOnAttachStateChangeListener(detachWatcher);
    }

    /** Hides the popup and stops watching the parent view. */
    @Override
    public void dismiss() {
        if (anchor != null) {
            anchor.removeOnAttachStateChangeListener(detachWatcher);
            anchor = null;
        }
        super.dismiss();
    }

    /** Told when the popup opens (with its height) and when the keyboard view closes. */
    public interface OnSoftKeyboardOpenCloseListener {
        void onKeyboardOpen(int height);

        void onKeyboardClose();
    }

    /** Told when backspace is tapped. */
    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }
}
