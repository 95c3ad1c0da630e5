// Stand-in for the unserved library autoimageslider (com.smarteist.autoimageslider): a swipeable
// pager showing a SliderViewAdapter's pages, with page dots drawn over its bottom edge.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {

    private final ViewPager pager;
    private final Dots dots;
    private SliderViewAdapter<?> adapter;
    private int selectedColor = Color.WHITE, unselectedColor = Color.GRAY;
    private int page;
    private float offset;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(-1, -1));
        dots = new Dots(context);
        addView(dots, new LayoutParams(-1, dp(24), Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                page = position;
                offset = positionOffset;
                dots.invalidate();
            }
        });
    }

    public void setSliderAdapter(final SliderViewAdapter<?> sliderAdapter) {
        adapter = sliderAdapter;
        final PagerAdapter pages = new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View v = adapter.pageView(container, position);
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE; // pages are rebuilt on every change
            }
        };
        adapter.observer = () -> {
            pages.notifyDataSetChanged();
            dots.invalidate();
        };
        pager.setAdapter(pages);
        dots.invalidate();
    }

    /** Only WORM exists: the dots always move that way. */
    public void setIndicatorAnimation(IndicatorAnimationType type) {
        // The type argument is ignored and the dots are drawn the same way whatever is passed,
        // whereas the library switches its indicator to the given animation.
        dots.invalidate();
    }

    /**
     * The animation argument is ignored and any page transformer is cleared, whereas the library
     * installs the transformer for the chosen animation.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {
        // SIMPLETRANSFORMATION is the pager's own side-by-side slide.
        pager.setPageTransformer(false, null);
    }

    public void setIndicatorSelectedColor(int color) {
        selectedColor = color;
        dots.invalidate();
    }

    public void setIndicatorUnselectedColor(int color) {
        unselectedColor = color;
        dots.invalidate();
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    private class Dots extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Dots(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int n = adapter == null ? 0 : adapter.getCount();
            if (n < 2) return;
            float r = dp(3), step = dp(12), cy = getHeight() / 2f;
            float x0 = (getWidth() - step * (n - 1)) / 2f;
            paint.setColor(unselectedColor);
            for (int i = 0; i < n; i++) canvas.drawCircle(x0 + i * step, cy, r, paint);
            // Worm: the head reaches the next dot in the first half of the swipe, the tail in the second.
            float left = x0 + page * step + Math.max(0, offset * 2 - 1) * step;
            float right = x0 + page * step + Math.min(1, offset * 2) * step;
            paint.setColor(selectedColor);
            canvas.drawRoundRect(left - r, cy - r, right + r, cy + r, r, r, paint);
        }
    }
}
