/*
 * Draws a grey track with a coloured span between two round thumbs, over values in milliseconds
 * from 0 to maxValue. A touch drags whichever thumb is nearer. Both setters clamp each bound
 * against the other bound, the min diff and the range, then report both bounds to the listener and
 * redraw, so drags and code calls follow one path. progressToX and xToProgress convert between
 * milliseconds and pixels over the track, which is inset by the thumb radius on each side. The
 * playback marker's x is set from outside in pixels and is only drawn.
 */
package com.video.pelteto.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar over 0..max milliseconds with a left and a right thumb that mark a slice of the video,
 * plus an optional playback marker.
 */
public class Pelteto_VideoSliceSeekBar extends View {

    private static final int THUMB_NONE = 0;
    private static final int THUMB_LEFT = 1;
    private static final int THUMB_RIGHT = 2;

    /** Whether the playback marker is drawn, and its x in pixels. */
    public boolean videoStatusVisible;
    public int videoStatusX;

    private SeekBarChangeListener listener;
    private int maxValue;
    private int leftProgress;
    private int rightProgress;
    /**
     * Least gap kept between the bounds. It is used only when a bound is set, so changing it does
     * not re-clamp the current values.
     */
    private int progressMinDiff;
    private boolean sliceBlocked;
    /**
     * Chosen on ACTION_DOWN and read by ACTION_MOVE. It is reset on up or cancel, so a move
     * without a new down moves nothing.
     */
    private int selectedThumb = THUMB_NONE;

    private final float thumbRadius;
    private final float trackHeight;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Pelteto_VideoSliceSeekBar(Context context) {
        this(context, null);
    }

    public Pelteto_VideoSliceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackHeight = 4 * density;
        trackPaint.setColor(Color.GRAY);
        slicePaint.setColor(0xFF2196F3);
        thumbPaint.setColor(Color.WHITE);
        thumbEdgePaint.setColor(Color.DKGRAY);
        thumbEdgePaint.setStyle(Paint.Style.STROKE);
        thumbEdgePaint.setStrokeWidth(2 * density);
        markerPaint.setColor(Color.RED);
        markerPaint.setStrokeWidth(2 * density);
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    /** Keeps the left bound within [0, right - minDiff]. */
    public void setLeftProgress(int progress) {
        // The clamp order makes 0 win over the min diff. With right 2000 and min diff 500, 1800
        // becomes min(1800, 1500) = 1500. If right minus the diff is negative, the result is 0.
        leftProgress = Math.max(0, Math.min(progress, rightProgress - progressMinDiff));
        notifyChanged();
    }

    /** Keeps the right bound within [left + minDiff, max]. */
    public void setRightProgress(int progress) {
        // Max wins over the min diff here. With left 0 and min diff 500, 100 becomes 500. Because
        // rightProgress starts at 0, maxValue should be set before either bound.
        rightProgress = Math.min(maxValue, Math.max(progress, leftProgress + progressMinDiff));
        notifyChanged();
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public int getRightProgress() {
        return rightProgress;
    }

    public void setProgressMinDiff(int progressMinDiff) {
        this.progressMinDiff = progressMinDiff;
    }

    /** While blocked, touches do not pick up a thumb. */
    public void setSliceBlocked(boolean sliceBlocked) {
        this.sliceBlocked = sliceBlocked;
    }

    /** Maps milliseconds to the x of the usable track, between the thumb half-widths. */
    public int progressToX(int progress) {
        float left = trackLeft();
        if (maxValue == 0) {
            return (int) left;
        }
        // Guarding maxValue 0 avoids a division by zero. With the track from 20 to 220 px and max
        // 2000, progress 1000 gives 20 + 200 × 0.5 = 120.
        return (int) (left + (trackRight() - left) * progress / (float) maxValue);
    }

    private int xToProgress(float x) {
        float left = trackLeft();
        float width = trackRight() - left;
        // Before layout the width can be zero or negative, and returning 0 avoids dividing by it.
        if (width <= 0) {
            return 0;
        }
        // The result is not clamped, so a touch outside the track can give values below 0 or above
        // max. The setters bring them back into range. Example: x 120 on the 20..220 track with
        // max 2000 gives 1000.
        return Math.round((x - left) / width * maxValue);
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onSeekBarValueChanged(leftProgress, rightProgress);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A blocked bar still consumes the gesture, but with no thumb chosen the following
                // moves change nothing.
                if (sliceBlocked) {
                    selectedThumb = THUMB_NONE;
                    break;
                }
                int leftX = progressToX(leftProgress);
                int rightX = progressToX(rightProgress);
                float toLeft = Math.abs(x - leftX);
                float toRight = Math.abs(x - rightX);
                // On a tie (thumbs on top of each other) the side of the touch decides.
                if (toLeft < toRight || (toLeft == toRight && x < rightX)) {
                    selectedThumb = THUMB_LEFT;
                } else {
                    selectedThumb = THUMB_RIGHT;
                }
                break;
            // Only the chosen thumb follows the finger, through the clamping setters, which also
            // notify the listener on every move.
            case MotionEvent.ACTION_MOVE:
                if (selectedThumb == THUMB_LEFT) {
                    setLeftProgress(xToProgress(x));
                } else if (selectedThumb == THUMB_RIGHT) {
                    setRightProgress(xToProgress(x));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedThumb = THUMB_NONE;
                break;
        }
        // Returning true for every action keeps the move and up events of the same gesture coming
        // to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is centred in the padded height, independent of the thumb size.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float top = centerY - trackHeight / 2;
        float bottom = centerY + trackHeight / 2;
        int leftX = progressToX(leftProgress);
        int rightX = progressToX(rightProgress);

        canvas.drawRect(trackLeft(), top, trackRight(), bottom, trackPaint);
        canvas.drawRect(leftX, top, rightX, bottom, slicePaint);

        // Shrinking by half the stroke keeps the outlined circle within thumbRadius, the same
        // inset as the track ends. A thumb at 0 or max therefore stays inside the padding.
        float radius = thumbRadius - thumbEdgePaint.getStrokeWidth() / 2;
        canvas.drawCircle(leftX, centerY, radius, thumbPaint);
        canvas.drawCircle(leftX, centerY, radius, thumbEdgePaint);
        canvas.drawCircle(rightX, centerY, radius, thumbPaint);
        canvas.drawCircle(rightX, centerY, radius, thumbEdgePaint);

        // The marker spans the full view height, ignoring padding, so it reads as a playhead over
        // the thumbs.
        if (videoStatusVisible) {
            canvas.drawLine(videoStatusX, 0, videoStatusX, getHeight(), markerPaint);
        }
    }

    public interface SeekBarChangeListener {
        void onSeekBarValueChanged(int leftProgress, int rightProgress);
    }
}
