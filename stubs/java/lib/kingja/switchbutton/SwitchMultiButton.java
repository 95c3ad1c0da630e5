// Stand-in for the unserved library SwitchMultiButton (lib.kingja.switchbutton): a row of tabs in a
// rounded outline, the selected one filled with the accent colour; tapping a tab selects it and
// tells the OnSwitchListener. (The package's R.java is the first commit's and is not used here.)
package lib.kingja.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class SwitchMultiButton extends View {

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }

    private String[] tabs = {};
    private int selected;
    private OnSwitchListener listener;
    private final int accent;
    private final float density;
    private final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwitchMultiButton(Context context) {
        this(context, null);
    }

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        // The attrs go only to the View superclass, so none of the library's own layout attributes
        // (tabs, selected tab, selected colour, stroke, text size) is read. Tabs come only from
        // setText and the colour from the theme's colorAccent, whereas the library takes them from
        // the layout.
        super(context, attrs);
        TypedValue tv = new TypedValue();
        boolean color = context.getTheme().resolveAttribute(android.R.attr.colorAccent, tv, true)
                && tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT;
        accent = color ? tv.data : 0xFF2196F3;
        density = getResources().getDisplayMetrics().density;
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(density);
        stroke.setColor(accent);
        fill.setColor(accent);
        text.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        text.setTextAlign(Paint.Align.CENTER);
    }

    /** The tabs' texts, first tab selected if the old selection no longer exists. */
    public SwitchMultiButton setText(String... texts) {
        tabs = texts;
        if (selected >= tabs.length) selected = 0;
        requestLayout();
        invalidate();
        return this;
    }

    public SwitchMultiButton setOnSwitchListener(OnSwitchListener onSwitchListener) {
        listener = onSwitchListener;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float w = 0;
        for (String t : tabs) w = Math.max(w, text.measureText(t));
        int wantW = (int) ((w + 32 * density) * Math.max(1, tabs.length)) + getPaddingLeft() + getPaddingRight();
        int wantH = (int) (40 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantW, widthMeasureSpec), resolveSize(wantH, heightMeasureSpec));
    }

    /** Left-to-right slot of tab i: the first tab sits at the start side (right in RTL). */
    private int slot(int i) {
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL ? tabs.length - 1 - i : i;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (tabs.length == 0) return;
        float half = density / 2, radius = 6 * density;
        RectF box = new RectF(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        float tabW = box.width() / tabs.length;
        float left = box.left + slot(selected) * tabW;
        canvas.save();
        canvas.clipRect(left, box.top, left + tabW, box.bottom);
        canvas.drawRoundRect(box, radius, radius, fill);
        canvas.restore();
        canvas.drawRoundRect(box, radius, radius, stroke);
        float y = box.centerY() - (text.descent() + text.ascent()) / 2;
        for (int i = 0; i < tabs.length; i++) {
            float x = box.left + slot(i) * tabW;
            if (slot(i) > 0) canvas.drawLine(x, box.top, x, box.bottom, stroke);
            text.setColor(i == selected ? Color.WHITE : accent);
            canvas.drawText(tabs[i], x + tabW / 2, y, text);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || tabs.length == 0) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float w = getWidth() - getPaddingLeft() - getPaddingRight();
            int s = (int) ((event.getX() - getPaddingLeft()) / (w / tabs.length));
            int tab = slot(Math.max(0, Math.min(tabs.length - 1, s)));
            performClick();
            if (tab != selected) {
                selected = tab;
                invalidate();
                if (listener != null) listener.onSwitch(tab, tabs[tab]);
            }
        }
        return true;
    }
}
