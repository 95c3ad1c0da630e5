/*
 * Keeps one Matrix as the picture's whole transform, plus a separate scale that says how far it is
 * zoomed beyond the fitted size. resetZoom rebuilds the matrix from scratch whenever the picture
 * or the view size changes. Pinches and drags then post-multiply it, and keepInside corrects the
 * position after each change before setImageMatrix shows it. Touch events go first to the pinch
 * and tap detectors, then to the drag logic.
 */
package ps.moi.services.helper;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose picture can be zoomed: pinch to zoom (1x to 4x), drag while zoomed, double
 * tap to go back to the whole picture. At 1x the picture is fitted and centred, as fitCenter would.
 * Callers use it as a plain ImageView (setImageBitmap, setImageDrawable, Picasso's into()).
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    /**
     * Zoom relative to the fitted picture, not the matrix's own scale factor; 1 means fitted,
     * whatever pixel size that is.
     */
    private float scale = MIN_SCALE;
    /**
     * Position of the last touch event, so each move translates by the difference from it.
     */
    private float lastX, lastY;
    private boolean dragging;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the total zoom, then turns it back into the step to apply: at 3.5x a
                // factor of 1.5 would give 5.25, which is clamped to 4, so the matrix is scaled by
                // 4/3.5, about 1.14, and lands on exactly 4x.
                float next = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                factor = next / scale;
                scale = next;
                // Scaling about the focus keeps the point between the fingers still on screen.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                setImageMatrix(matrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                resetZoom();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetZoom();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Fitting needs the view's size, so a picture set before layout is fitted again here once
        // the size is known.
        resetZoom();
    }

    /** Back to 1x: the picture fitted into the view and centred. */
    public void resetZoom() {
        if (matrix == null) {
            return; // called by the super constructor before the fields exist
        }
        scale = MIN_SCALE;
        Drawable d = getDrawable();
        matrix.reset();
        // Without a drawable or a measured size the matrix stays identity. Otherwise, a 2000x1000
        // picture in a 1000x1000 view is halved to 1000x500 and placed 250 from the top.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event before the drag logic, so isInProgress below already
        // reflects this event.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger stops the drag until the next ACTION_DOWN, so lifting one finger
                // after a pinch does not make the picture jump.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // At 1x the picture is fitted, so there is nothing to drag.
                if (dragging && !scaleDetector.isInProgress() && scale > MIN_SCALE) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInside();
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Only while zoomed does the view keep the gesture from its parent (a pager, a list).
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scale > MIN_SCALE);
        }
        // Returning true claims the whole gesture, so the detectors receive the moves and ups that
        // follow the down.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Moves the picture so it covers the view where it is larger, and is centred where it is smaller. */
    private void keepInside() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(r);
        float dx = 0, dy = 0;
        // Not wider than the view: centred. For a 1000 wide view and a 600 wide picture at left
        // 100, dx is 200 - 100 = 100.
        if (r.width() <= getWidth()) {
            dx = (getWidth() - r.width()) / 2 - r.left;
        } else if (r.left > 0) {
            dx = -r.left;
        } else if (r.right < getWidth()) {
            dx = getWidth() - r.right;
        }
        if (r.height() <= getHeight()) {
            dy = (getHeight() - r.height()) / 2 - r.top;
        } else if (r.top > 0) {
            dy = -r.top;
        } else if (r.bottom < getHeight()) {
            dy = getHeight() - r.bottom;
        }
        matrix.postTranslate(dx, dy);
    }
}
