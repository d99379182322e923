/*
 * Lets the user mark a rectangle of an image and cut those pixels out. CropImageView keeps the
 * frame in the drawable's intrinsic pixels. Before each draw and each touch it rebuilds toView
 * from the image matrix plus padding: onDraw maps the frame out through it, and onTouchEvent maps
 * touches back through its inverse. A down asks pick for a corner or MOVE, later moves shift or
 * resize the frame, and getCroppedImage cuts the framed area from the drawable's bitmap.
 */
package com.seltadex.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class CropUtils {

    /**
     * Shows an image with a crop frame over it. The frame starts over the whole image; a drag
     * inside it moves it, a drag at a corner resizes it, and it always stays within the image.
     */
    public static class CropImageView extends AppCompatImageView {
        /**
         * No gesture: the mode before any touch, after an up or cancel, and after a down on
         * neither a corner nor the inside; moves then leave the frame alone.
         */
        private static final int NONE = -1;
        /** Corners are 0 to 3: bit 0 set for a right corner, bit 1 set for a bottom one. */
        private static final int MOVE = 4;

        /** The frame, in the image's own pixels. */
        private final RectF frame = new RectF();
        private final Paint paint = new Paint();
        private final Matrix toView = new Matrix();
        private final Matrix toImage = new Matrix();
        private final RectF shown = new RectF();
        /**
         * 24 dp in view pixels, e.g. 48 at density 2, which is why pick gets the raw touch point.
         * A down must land this near a corner to grab it, and, turned into image pixels, it is the
         * shortest side a resize leaves.
         */
        private final float touchRadius;
        private int mode = NONE;
        private float lastX;
        private float lastY;

        public CropImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
            float density = getResources().getDisplayMetrics().density;
            touchRadius = 24 * density;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(Color.WHITE);
        }

        @Override
        public void setImageDrawable(Drawable drawable) {
            super.setImageDrawable(drawable);
            if (drawable != null) {
                frame.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        }

        /** Sets toView to map the image's pixels to this view's coordinates. */
        private void updateImageToView() {
            toView.set(getImageMatrix());
            // The image matrix places drawable pixels inside the padding, so the padding offset is
            // added to reach view coordinates.
            toView.postTranslate(getPaddingLeft(), getPaddingTop());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (getDrawable() != null) {
                updateImageToView();
                toView.mapRect(shown, frame);
                // Dims what lies outside the frame, so that the frame shows on any image.
                canvas.save();
                // DIFFERENCE keeps only what lies outside shown, so drawColor tints just the
                // outside half-transparent black; restore drops that clip before the border is
                // drawn.
                canvas.clipRect(shown, Region.Op.DIFFERENCE);
                canvas.drawColor(0x80000000);
                canvas.restore();
                canvas.drawRect(shown, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            Drawable drawable = getDrawable();
            if (drawable == null) {
                return false;
            }
            updateImageToView();
            toView.invert(toImage);
            float[] point = {event.getX(), event.getY()};
            toImage.mapPoints(point);
            float x = point[0];
            float y = point[1];

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mode = pick(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    float width = drawable.getIntrinsicWidth();
                    float height = drawable.getIntrinsicHeight();
                    if (mode == MOVE) {
                        // Each shift is clamped so the frame keeps its size inside the image: with
                        // width 200, left 50 and right 150, a drag of +80 gives min(200 - 150, 80)
                        // = 50, so right stops at 200.
                        frame.offset(Math.max(-frame.left, Math.min(width - frame.right, x - lastX)),
                                Math.max(-frame.top, Math.min(height - frame.bottom, y - lastY)));
                    } else if (mode != NONE) {
                        // The shortest side: touchRadius in image pixels, but no more than the
                        // image's shorter side. At scale 0.5 a 48-pixel radius is 96 image pixels,
                        // and on a 200 x 100 image it stays 96.
                        float min = Math.min(toImage.mapRadius(touchRadius), Math.min(width, height));
                        x = Math.max(0, Math.min(width, x));
                        y = Math.max(0, Math.min(height, y));
                        if ((mode & 1) == 0) {
                            // Each edge stops min short of the opposite one, so dragging a corner
                            // past the other side leaves the frame min wide instead of flipping
                            // it.
                            frame.left = Math.min(x, frame.right - min);
                        } else {
                            frame.right = Math.max(x, frame.left + min);
                        }
                        if ((mode & 2) == 0) {
                            frame.top = Math.min(y, frame.bottom - min);
                        } else {
                            frame.bottom = Math.max(y, frame.top + min);
                        }
                    }
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mode = NONE;
                    break;
            }
            lastX = x;
            lastY = y;
            return true;
        }

        /** The corner nearest to a touch in view coordinates, else MOVE inside the frame. */
        private int pick(float x, float y) {
            // Top left, top right, bottom left, bottom right, so index i has the bits described at
            // MOVE: 1 is top right, 2 bottom left.
            float[] corners = {frame.left, frame.top, frame.right, frame.top,
                    frame.left, frame.bottom, frame.right, frame.bottom};
            toView.mapPoints(corners);
            int nearest = NONE;
            float best = touchRadius;
            for (int i = 0; i < 4; i++) {
                float distance = (float) Math.hypot(corners[2 * i] - x, corners[2 * i + 1] - y);
                if (distance <= best) {
                    nearest = i;
                    best = distance;
                }
            }
            // Inside means strictly between the top left and bottom right corners in view
            // coordinates; a down near no corner and outside the frame gives NONE.
            if (nearest == NONE && x > corners[0] && x < corners[6] && y > corners[1] && y < corners[7]) {
                return MOVE;
            }
            return nearest;
        }

        /** The image's pixels under the frame, at the image's own resolution. */
        public Bitmap getCroppedImage() {
            // The drawable must be a BitmapDrawable, and since frame is in intrinsic pixels but
            // the cut is taken from its bitmap, the two sizes must match.
            Bitmap source = ((BitmapDrawable) getDrawable()).getBitmap();
            Rect crop = new Rect();
            // round rounds each side: left 49.6 and right 150.4 give 50 and 150, a width of 100.
            frame.round(crop);
            return Bitmap.createBitmap(source, crop.left, crop.top, crop.width(), crop.height());
        }
    }
}
