/*
 * Image view measured as a square: onMeasure passes the width spec for both dimensions, so an
 * exact width of 120px also gives an exact height of 120px.
 */
package ps.moi.services.Support.Model;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareViewItem extends AppCompatImageView {
    public SquareViewItem(Context context){
        super(context);
    }

    public SquareViewItem(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public SquareViewItem(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
