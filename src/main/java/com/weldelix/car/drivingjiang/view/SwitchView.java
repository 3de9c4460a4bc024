/*
 * Every state change goes through setOpened, which stores `opened` and calls invalidate so onDraw
 * repaints track and knob from that one field. A finger lift in onTouchEvent becomes performClick,
 * and performClick is where the listener may step in before any state change. The default size is
 * 52 by 30 dp, and the drawing scales to whatever size the layout gives inside the padding.
 */
package com.weldelix.car.drivingjiang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A switch drawn as a rounded track with a round knob: green with the knob right when opened,
 * grey with the knob left when closed. A tap asks the listener to turn it on or off; the listener
 * then calls toggleSwitch. With no listener a tap toggles it directly.
 */
public class SwitchView extends View {
    private static final int COLOR_ON = Color.rgb(0x4C, 0xAF, 0x50);
    private static final int COLOR_OFF = Color.rgb(0xBD, 0xBD, 0xBD);

    /**
     * Both are reused on every onDraw so drawing allocates nothing. The paint's colour is set
     * twice per draw, so after a draw it is left white.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Changed only through setOpened. When a listener is set, a tap leaves this value alone until
     * the listener calls toggleSwitch.
     */
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Marks the view clickable so it takes part in click handling, such as the performClick
        // below.
        setClickable(true);
    }

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    /**
     * The entry point a listener is expected to call once it has accepted or refused the change.
     * It is the same as setOpened.
     */
    public void toggleSwitch(boolean opened) {
        setOpened(opened);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default size in pixels is 52 by 30 times the screen density. At density 2.0 that is 104
        // by 60 px; resolveSize keeps this unless the parent's spec is exact or smaller.
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // The corner radius is half the inner height, so both ends of the track are semicircles.
        float r = h / 2;
        paint.setColor(opened ? COLOR_ON : COLOR_OFF);
        rect.set(left, top, left + w, top + h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob centre sits one radius in from the right end when opened, or from the left end
        // when closed. Example: w=104, h=60, left=0 gives r=30 and cx=74 opened or 30 closed. The
        // knob radius of 24 leaves a 6 px rim of track colour.
        float cx = opened ? left + w - r : left + r;
        canvas.drawCircle(cx, top + r, r * 0.8f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled switch returns false, so it does not take the gesture and no click follows.
        if (!isEnabled()) {
            return false;
        }
        // DOWN and MOVE are still answered with true, which keeps the later events of the gesture
        // coming here; only ACTION_UP counts as a tap.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        // Without a listener the switch flips itself. With one, it only reports the wanted
        // direction, based on the current state; a listener that never calls toggleSwitch leaves
        // the switch as it was.
        if (listener == null) {
            toggleSwitch(!opened);
        } else if (opened) {
            listener.toggleToOff(this);
        } else {
            listener.toggleToOn(this);
        }
        // Still runs the base click handling, so any OnClickListener also gets the tap.
        return super.performClick();
    }
}
