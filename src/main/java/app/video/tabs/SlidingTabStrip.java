package app.video.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import com.video.pelteto.view.Pelteto_SlidingTabLayout;

/**
 * The row of tabs inside Pelteto_SlidingTabLayout. It draws the selected indicator under the
 * current tab and a divider between adjacent tabs.
 */
public class SlidingTabStrip extends LinearLayout {

    /** Custom colours; when null, defaultTabColorizer is used. */
    public Pelteto_SlidingTabLayout.TabColorizer tabColorizer;
    public final DefaultTabColorizer defaultTabColorizer = new DefaultTabColorizer();
    public int selectedPosition;
    /** How far the pager has moved from selectedPosition toward the next page, 0..1. */
    public float selectionOffset;

    private final int indicatorThickness;
    private final Paint indicatorPaint = new Paint();
    private final Paint dividerPaint = new Paint();

    public SlidingTabStrip(Context context) {
        super(context);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        indicatorThickness = (int) (3 * density);
        dividerPaint.setStrokeWidth(Math.max(1, (int) density));
        // Tab text is white, so the defaults are white too.
        defaultTabColorizer.indicatorColors = new int[]{Color.WHITE};
        defaultTabColorizer.dividerColors = new int[]{0x40FFFFFF};
    }

    /** Marks only the tab at position as selected. */
    public void highlightTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int childCount = getChildCount();
        Pelteto_SlidingTabLayout.TabColorizer colorizer =
                tabColorizer != null ? tabColorizer : defaultTabColorizer;

        if (selectedPosition >= 0 && selectedPosition < childCount) {
            View selected = getChildAt(selectedPosition);
            float left = selected.getLeft();
            float right = selected.getRight();
            int color = colorizer.getIndicatorColor(selectedPosition);
            // While the pager scrolls, slide the indicator toward the next tab.
            if (selectionOffset > 0f && selectedPosition < childCount - 1) {
                int nextColor = colorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    color = blendColors(nextColor, color, selectionOffset);
                }
                View next = getChildAt(selectedPosition + 1);
                left = selectionOffset * next.getLeft() + (1f - selectionOffset) * left;
                right = selectionOffset * next.getRight() + (1f - selectionOffset) * right;
            }
            indicatorPaint.setColor(color);
            canvas.drawRect(left, height - indicatorThickness, right, height, indicatorPaint);
        }

        // Dividers are half the height, centred.
        float dividerTop = height / 4f;
        float dividerBottom = dividerTop + height / 2f;
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            dividerPaint.setColor(colorizer.getDividerColor(i));
            canvas.drawLine(child.getRight(), dividerTop, child.getRight(), dividerBottom,
                    dividerPaint);
        }
    }

    /** Mixes color1 by ratio and color2 by 1 - ratio. */
    private static int blendColors(int color1, int color2, float ratio) {
        float inverse = 1f - ratio;
        return Color.argb(
                (int) (Color.alpha(color1) * ratio + Color.alpha(color2) * inverse),
                (int) (Color.red(color1) * ratio + Color.red(color2) * inverse),
                (int) (Color.green(color1) * ratio + Color.green(color2) * inverse),
                (int) (Color.blue(color1) * ratio + Color.blue(color2) * inverse));
    }

    /** Colours from arrays, picked by position modulo the array length. */
    public static class DefaultTabColorizer implements Pelteto_SlidingTabLayout.TabColorizer {
        public int[] indicatorColors;
        public int[] dividerColors;

        @Override
        public int getIndicatorColor(int position) {
            return indicatorColors[position % indicatorColors.length];
        }

        @Override
        public int getDividerColor(int position) {
            return dividerColors[position % dividerColors.length];
        }
    }
}
