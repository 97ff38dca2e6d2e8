/*
 * Builds an on-screen joystick from XML attributes: an optional background image centred in the
 * frame, and a stick handled by JoyStickUtil. Each touch goes to JoyStickUtil to move the stick.
 * Its position, distance, angle and 8-way and 4-way direction are then copied into a JoyStickData,
 * and after that any listener the caller set runs. Callers poll getData for the latest values.
 */
package com.jalmerio.arduinobluetoothcontroller.joystickController;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalmerio.arduinobluetoothcontroller.R;

public class JoyStickView extends FrameLayout {

    private Context context;
    private JoyStickUtil js;
    private ImageView backgroundImage;
    private Drawable joystickDrawable;

    private float joystickSize;
    private float joystickAlpha;
    private float joystickOffset;
    private float minimumDistance;
    private float backgroundSize;
    private float backgroundAlpha;
    private View.OnTouchListener joystickTouchListener;
    private ViewGroup.LayoutParams params;

    /**
     * Code-only construction reads no attributes and creates neither the JoyStickUtil nor the
     * internal touch handler; only the XML constructor sets those up.
     */
    public JoyStickView(Context context) {
        super(context);
        this.context = context;
    }

    public JoyStickView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // getDimension returns the given default as is when an attribute is missing: 200 for the
        // stick, 120 for offset and background, 10 for minimum distance, 100 for layout size.
        TypedArray styledAttributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.JoyStickView,
                0, 0);
        try {
            this.joystickSize = styledAttributes.getDimension(R.styleable.JoyStickView_joystickSize,200);
            this.joystickAlpha = styledAttributes.getFloat(R.styleable.JoyStickView_joystickAlpha,1.0f);
            this.joystickOffset = styledAttributes.getDimension(R.styleable.JoyStickView_joystickOffset,120);
            this.backgroundSize = styledAttributes.getDimension(R.styleable.JoyStickView_joystickBackgroundSize,120);
            this.backgroundAlpha = styledAttributes.getFloat(R.styleable.JoyStickView_joystickBackgroundAlpha,0.7f);
            this.minimumDistance = styledAttributes.getDimension(R.styleable.JoyStickView_joystickMinimumDistance,10);
            float height  = styledAttributes.getDimension(R.styleable.JoyStickView_layout_height,100);
            float width  = styledAttributes.getDimension(R.styleable.JoyStickView_layout_width,100);

            Drawable backgroundDrawable = styledAttributes.getDrawable(R.styleable.JoyStickView_joystickBackground);
            joystickDrawable = styledAttributes.getDrawable(R.styleable.JoyStickView_joystickDrawable);

            // Without a background drawable no ImageView is created, and backgroundImage stays
            // null.
            if(backgroundDrawable!=null){
                backgroundImage = new ImageView(getContext());
                FrameLayout.LayoutParams backimageparams = new FrameLayout.LayoutParams((int) backgroundSize, (int) backgroundSize);
                backimageparams.gravity = Gravity.CENTER;
                this.addView(backgroundImage, backimageparams);

                backgroundImage.setImageDrawable(backgroundDrawable);
                backgroundImage.getLayoutParams().width = (int) backgroundSize;
                backgroundImage.getLayoutParams().height = (int) backgroundSize;
                backgroundImage.setAlpha(backgroundAlpha);

            }
            js = new JoyStickUtil(context, this, joystickDrawable, new ViewGroup.LayoutParams((int)width, (int)height));
            js.setStickSize((int) joystickSize, (int) joystickSize);
            // Alpha is read on a 0 to 1 scale and converted to 0 to 255, so 0.5 becomes (int)
            // 127.5 = 127.
            js.setStickAlpha((int) (joystickAlpha*255));
            js.setOffset((int) joystickOffset);
            js.setMinimumDistance((int) minimumDistance);
            js.drawAtCenter();

        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            styledAttributes.recycle();
        }
        // installs the internal touch handler that drives the stick
        setOnTouchListener(null);

    }


    /**
     * Always installs the wrapper and keeps the caller's listener separately, so the stick keeps
     * working whatever is passed; null only means no extra callback.
     */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        joystickTouchListener = l;
        super.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                js.drawStick(event);
                data.setJoyStickData(js.getX(), js.getY(), js.getDistance(), js.getAngle(), js.get8Direction() + "", js.get4Direction() + "");
                if(joystickTouchListener!=null) joystickTouchListener.onTouch(view,event);
                // Returning true consumes each event, so this view keeps getting the move and up
                // events of a gesture.
                return true;
            }
        });

    }



    /**
     * One instance is overwritten on each touch, so getData gives the latest values, not a
     * history.
     */
    private JoyStickData data = new JoyStickData();
    public JoyStickData getData(){
        return data;
    }

}
