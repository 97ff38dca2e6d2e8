package com.jalmerio.arduinobluetoothcontroller.joystickController;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Draws a stick inside a pad and works out where it points. The pad is params' width by height;
 * positions are measured from its centre in pixels, x to the right and y up, and the angle in
 * degrees counter-clockwise from the right, 0 to 359.
 *
 * Directions, none (0) while the stick is within the minimum distance of the centre:
 * get8Direction gives 1 right, 2 up-right, 3 up, 4 up-left, 5 left, 6 down-left, 7 down,
 * 8 down-right; get4Direction gives 1 right, 2 up, 3 left, 4 down.
 */
public class JoyStickUtil {

    private final ViewGroup.LayoutParams params;
    private final ImageView stick;
    private int stickWidth;
    private int stickHeight;
    private int offset;
    private int minimumDistance;
    private int x;
    private int y;

    public JoyStickUtil(Context context, ViewGroup layout, Drawable stickDrawable, ViewGroup.LayoutParams params) {
        this.params = params;
        stick = new ImageView(context);
        stick.setImageDrawable(stickDrawable);
        layout.addView(stick, new FrameLayout.LayoutParams(0, 0));
    }

    public void setStickSize(int width, int height) {
        stickWidth = width;
        stickHeight = height;
        stick.getLayoutParams().width = width;
        stick.getLayoutParams().height = height;
        stick.requestLayout();
    }

    public void setStickAlpha(int alpha) {
        stick.setImageAlpha(alpha);
    }

    /** How far inside the pad's edge the stick's centre stays. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setMinimumDistance(int minimumDistance) {
        this.minimumDistance = minimumDistance;
    }

    public void drawAtCenter() {
        x = 0;
        y = 0;
        draw();
    }

    /**
     * On down and move puts the stick at the touch, kept within the pad's radius less the offset;
     * on up and cancel puts it back at the centre.
     */
    public void drawStick(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            drawAtCenter();
            return;
        }
        double dx = event.getX() - params.width / 2.0;
        double dy = params.height / 2.0 - event.getY();
        double reach = Math.min(params.width, params.height) / 2.0 - offset;
        double length = Math.hypot(dx, dy);
        if (length > reach) {
            dx = dx * reach / length;
            dy = dy * reach / length;
        }
        x = (int) Math.round(dx);
        y = (int) Math.round(dy);
        draw();
    }

    private void draw() {
        stick.setX(params.width / 2f + x - stickWidth / 2f);
        stick.setY(params.height / 2f - y - stickHeight / 2f);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getDistance() {
        return (int) Math.round(Math.hypot(x, y));
    }

    public int getAngle() {
        int angle = (int) Math.round(Math.toDegrees(Math.atan2(y, x)));
        return (angle + 360) % 360;
    }

    public int get8Direction() {
        return direction(8);
    }

    public int get4Direction() {
        return direction(4);
    }

    /** The sector, numbered from 1 counter-clockwise from the right, that the stick points into. */
    private int direction(int sectors) {
        if (getDistance() < minimumDistance) {
            return 0;
        }
        double width = 360.0 / sectors;
        return (int) Math.round(getAngle() / width) % sectors + 1;
    }
}
