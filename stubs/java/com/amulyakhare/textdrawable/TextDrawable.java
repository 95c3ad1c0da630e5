// Stand-in for the unserved library TextDrawable (com.amulyakhare.textdrawable): a coloured circle
// with a short text (the app's initials) drawn in white at its centre.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class TextDrawable extends Drawable {

    private final String text;
    private final Paint shape = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint letters = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextDrawable(String text, int color) {
        this.text = text;
        shape.setColor(color);
        letters.setColor(Color.WHITE);
        letters.setTypeface(Typeface.DEFAULT_BOLD);
        letters.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The stub's builder offers only buildRound(text, color), with no beginConfig font or border
     * settings and no other shapes, unlike the library's builder.
     */
    public static class Builder {
        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(text, color);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        float size = Math.min(r.width(), r.height());
        canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), size / 2f, shape);
        letters.setTextSize(size / 2f);
        float y = r.exactCenterY() - (letters.descent() + letters.ascent()) / 2f;
        canvas.drawText(text, r.exactCenterX(), y, letters);
    }

    @Override
    public void setAlpha(int alpha) {
        shape.setAlpha(alpha);
        letters.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shape.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
