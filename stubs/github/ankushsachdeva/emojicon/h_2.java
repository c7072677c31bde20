// Stand-in for the emojicon library (app-facing obfuscated names kept): a small emoji grid popup.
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

/** A popup holding a grid of emoji and a backspace key. */
public class h_2 extends PopupWindow {
    private g_2 openCloseListener;
    private b_2.b_3 emojiListener;
    private f_2 backspaceListener;
    private View anchor;
    private final View.OnAttachStateChangeListener detachWatcher =
            new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (openCloseListener != null) {
                        openCloseListener.b();
                    }
                }
            };

    /** Uses rootView as content; a ViewGroup root gets the backspace key and the emoji grid. */
    public h_2(View rootView, Context context) {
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
                    backspaceListener.a(v);
                }
            });
            panel.addView(backspace, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            GridView grid = new GridView(context);
            grid.setNumColumns(8);
            grid.setAdapter(new ArrayAdapter<String>(
                    context, android.R.layout.simple_list_item_1, n.ALL) {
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
                    emojiListener.a(new n.a_2(n.ALL[position]));
                }
            });
            panel.addView(grid, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

            ((ViewGroup) rootView).addView(panel, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Full width, 250dp high, never taking focus from the editor. */
    public void s() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight((int) (250 * getContentView().getResources().getDisplayMetrics().density));
        setFocusable(false);
        setOutsideTouchable(false);
    }

    public void r(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    public void q(g_2 listener) {
        openCloseListener = listener;
    }

    public void p(b_2.b_3 listener) {
        emojiListener = listener;
    }

    public void o(f_2 listener) {
        backspaceListener = listener;
    }

    /** Shows the popup, reports it open, and reports closing once parent leaves its window. */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (openCloseListener != null) {
            openCloseListener.a(getHeight());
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
    public interface g_2 {
        void a(int height);

        void b();
    }

    /** Told when backspace is tapped. */
    public interface f_2 {
        void a(View v);
    }
}
