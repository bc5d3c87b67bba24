/*
 * A TextView that draws a countdown ring over its own text: a grey full circle and, on top, an arc
 * in strokeColor whose sweep grows from 0 to 360 degrees. startTimer runs a linear ValueAnimator
 * over the given number of seconds, and each frame stores the value in angle and invalidates the
 * view so onDraw repaints the arc. The overload taking AnimCallBack also reports the elapsed play
 * time on every frame and signals the end. cancelAnim stops the animator from the latest
 * startTimer call.
 */
package com.telbedor.ad;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

public class ImageProgress extends TextView {
    private Paint mPaint;

    /**
     * The default of 4 is overwritten in init with a density-based width.
     */
    private float strokeWidth = 4;

    /**
     * Parsed by Color.parseColor on every draw, so it must stay a valid color string.
     */
    private String strokeColor = "#ffffff";

    /**
     * Sweep of the foreground arc in degrees, from 0 to 360, written by the animator.
     */
    private float angle = 0;

    private long duration = 5000;

    public ImageProgress(Context context) {
        super(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }


    public ImageProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }

    public ImageProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }

    /**
     * Sets the stroke to 1.5 dp in pixels, so a density of 2.0 gives a 3 px stroke; every
     * constructor creates mPaint first and then calls this.
     */
    private void init() {
        float density = getContext().getResources().getDisplayMetrics().density;
        strokeWidth = density * 1.5f;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(Color.parseColor("#4B4B4B"));

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(strokeWidth);

        // Insets the oval by half the stroke so the stroke stays inside the view: a 100 x 100 view
        // with a 3 px stroke uses 1.5 to 98.5 on both axes. A start of -90 is twelve o'clock and
        // the sweep runs clockwise; false draws only the outline.
        canvas.drawArc(new RectF(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2), -90, 360, false, mPaint);

        mPaint.setColor(Color.parseColor(strokeColor));
        // Drawn after the grey track so the progress arc sits on top of it.
        canvas.drawArc(new RectF(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2), -90, angle, false, mPaint);
    }

    /**
     * Holds the animator from the most recent startTimer call so cancelAnim can stop it.
     */
    private ValueAnimator anim;

    public void cancelAnim() {
        if (anim != null) {
            anim.cancel();
        }
    }

    /**
     * The duration is in seconds and converted to milliseconds, so 5 gives 5000 ms, and angle
     * reaches 360 exactly at the end.
     */
    public void startTimer(int duration) {
        anim = ValueAnimator.ofFloat(0, 360f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(duration * 1000);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                angle = (float) valueAnimator.getAnimatedValue();

                invalidate();
            }
        });
        anim.start();
    }


    /**
     * time receives the elapsed play time in milliseconds on each frame; animEnd is called once
     * the animation ends.
     */
    public interface AnimCallBack {
        void time(long playTime);

        void animEnd();
    }

    public void startTimer(int duration, AnimCallBack animCallBack) {
        anim = ValueAnimator.ofFloat(0, 360f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(duration * 1000);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // ValueAnimator calls onAnimationEnd after a cancel as well, so cancelAnim also
            // triggers animEnd.
            @Override
            public void onAnimationEnd(Animator animation) {
                animCallBack.animEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                angle = (float) valueAnimator.getAnimatedValue();
                // Elapsed milliseconds since start, which the callback converts to seconds left.
                long currentPlayTime = valueAnimator.getCurrentPlayTime();
                animCallBack.time(currentPlayTime);
                invalidate();
            }
        });
        anim.start();
    }
}
