// Stand-in for the unserved library DynamicBox (mehdi.sakout.dynamicbox): puts a loading view or an
// "internet off" view (title, message, retry button) over a target view, as the app's lists call it.
package mehdi.sakout.dynamicbox;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

public class DynamicBox {

    private final View loading;
    private final LinearLayout internetOff;
    private final TextView title, message;

    /**
     * Takes the target's place in its parent with a frame holding the target and the two state
     * views. Siblings that referred to the target's id (RelativeLayout rules, constraints) are
     * pointed at the frame, and the frame scrolls as the target does (for SwipeRefreshLayout).
     */
    public DynamicBox(Context context, final View target) {
        FrameLayout frame = new FrameLayout(context) {
            @Override
            public boolean canScrollVertically(int direction) {
                return target.canScrollVertically(direction);
            }
        };
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeViewAt(index);
            frame.setId(View.generateViewId());
            if (target.getId() != View.NO_ID) retarget(parent, target.getId(), frame.getId());
            parent.addView(frame, index, lp);
        }
        frame.addView(target, new FrameLayout.LayoutParams(-1, -1));

        int bg = Color.WHITE;
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorBackground, tv, true)
                && tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            bg = tv.data;
        }

        LinearLayout load = column(context, bg);
        load.addView(new ProgressBar(context));
        load.addView(text(context, "جاري التحميل ...", 14, false));
        loading = load;

        internetOff = column(context, bg);
        title = text(context, "", 16, true);
        message = text(context, "", 14, false);
        Button retry = new Button(context);
        retry.setText("إعادة المحاولة");
        // The listener set by setClickListener belongs to the whole state view; the button is the
        // visible way to reach it.
        retry.setOnClickListener(v -> internetOff.performClick());
        internetOff.addView(title);
        internetOff.addView(message);
        internetOff.addView(retry);

        frame.addView(loading, new FrameLayout.LayoutParams(-1, -1));
        frame.addView(internetOff, new FrameLayout.LayoutParams(-1, -1));
        hideAll();
    }

    public void showLoadingLayout() {
        loading.setVisibility(View.VISIBLE);
        internetOff.setVisibility(View.GONE);
    }

    public void showInternetOffLayout() {
        internetOff.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
    }

    /** Shows the state view with a general error title in place of the connection one. */
    public void showExceptionLayout() {
        title.setText("حدث خطأ");
        setInternetOffMessage("");
        showInternetOffLayout();
    }

    /** Hides both state views, showing the target again. */
    public void hideAll() {
        loading.setVisibility(View.GONE);
        internetOff.setVisibility(View.GONE);
    }

    public void setInternetOffTitle(String text) {
        title.setText(text);
    }

    public void setInternetOffMessage(String text) {
        message.setText(text);
        message.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Called with the "internet off" view when it (or its retry button) is tapped. */
    public void setClickListener(View.OnClickListener listener) {
        internetOff.setOnClickListener(listener);
    }

    private static LinearLayout column(Context context, int bg) {
        LinearLayout l = new LinearLayout(context);
        l.setOrientation(LinearLayout.VERTICAL);
        l.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        l.setPadding(pad, pad, pad, pad);
        l.setBackgroundColor(bg);
        l.setClickable(true); // the list underneath gets no touches while a state view shows
        return l;
    }

    private static TextView text(Context context, String s, int sp, boolean bold) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextSize(sp);
        t.setGravity(Gravity.CENTER);
        if (bold) t.setTypeface(Typeface.DEFAULT_BOLD);
        return t;
    }

    /** Points siblings' layout references from the target's id to the frame's. */
    private static void retarget(ViewGroup parent, int oldId, int newId) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) lp;
                int[] rules = rl.getRules();
                for (int r = 0; r < rules.length; r++) if (rules[r] == oldId) rl.addRule(r, newId);
            } else {
                // ConstraintLayout-style params: public int fields such as topToBottom.
                for (Field f : lp.getClass().getFields()) {
                    try {
                        if (f.getType() == int.class && f.getName().matches("\\w+To[A-Z]\\w*|circleConstraint")
                                && f.getInt(lp) == oldId) f.setInt(lp, newId);
                    } catch (IllegalAccessException ignored) {
                    }
                }
            }
            child.setLayoutParams(lp);
        }
    }
}
