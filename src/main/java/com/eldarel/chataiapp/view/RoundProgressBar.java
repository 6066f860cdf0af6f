/*
 * Draws progress as a ring: a wider background circle in the unreached color, a thinner arc for
 * the reached part, and the percentage text centred inside. The paint, colors and sizes it uses
 * are kept by the ProgressBarView parent. onMeasure fixes a square size and shrinks the radius to
 * fit it, and onDraw then uses that radius and the ring width set in the constructor.
 */
package com.eldarel.chataiapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.eldarel.chataiapp.R;

public class RoundProgressBar extends ProgressBarView {

    private int mRadius = 30;
    /**
     * 最大画笔宽度
     */
    private int mMaxPaintWidth;

    public RoundProgressBar(Context context) {
        this(context,null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The background ring is one and a half times as wide as the progress stroke, e.g. a
        // stroke of 10 gives 15.
        mRealWith = (int) (mProgressHeight*1.5f);

        TypedArray types = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        // Reads the radius from the first attribute of the RoundProgressBar styleable and falls
        // back to dp2px(30).
        mRadius = (int) types.getDimension(0,dp2px(mRadius));
        types.recycle();


        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The background ring is the wider stroke, so its width is the room kept at the edges.
        mMaxPaintWidth = mRealWith;
        int expect = mRadius*2 + mMaxPaintWidth+getPaddingLeft()+getPaddingRight();
        // The smaller of the two resolved sides is taken so the view stays square. Example: with
        // radius 30, a ring of 15 and no padding, the wanted size is 75. If the parent allows only
        // 60, the size is 60 and the radius becomes (60-15)/2, which is 22 after integer division.
        int re = Math.min(resolveSize(expect, widthMeasureSpec), resolveSize(expect, heightMeasureSpec));

        mRadius = (re-getPaddingRight()-getPaddingLeft()-mMaxPaintWidth)/2;

        setMeasuredDimension(re,re);

    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {

        String text = getProgress()+"%";
        //真实文字宽高
        float textW = mPaint.measureText(text);
        // ascent is negative, so this value is minus half the text height. Subtracting it from
        // mRadius puts the baseline where the text sits centred vertically.
        float textH = (mPaint.descent()+mPaint.ascent())/2;
        canvas.save();
        // Shifts by half the ring width because the stroke is drawn centred on the circle line, so
        // it would otherwise be cut off at the top and left edges.
        canvas.translate(getPaddingLeft()+mMaxPaintWidth/2,getPaddingTop()+mMaxPaintWidth/2);

        //画背景圆弧
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mUnReachColor);
        mPaint.setStrokeWidth(mRealWith);
        canvas.drawCircle(mRadius,mRadius,mRadius,mPaint);

        //画进度圆弧
        mPaint.setColor(mReachColor);
        mPaint.setStrokeWidth(mProgressHeight);

        // Progress 25 of a max of 100 gives a sweep of 90 degrees, drawn clockwise from the 3
        // o'clock position.
        float sweepAngle = getProgress()*1.0f/getMax()*360;
        canvas.drawArc(new RectF(0,0,mRadius*2,mRadius*2),0,sweepAngle,false,mPaint);

        //画文字
        mPaint.setColor(mTextColor);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawText(text,mRadius-textW/2,mRadius-textH,mPaint);
        canvas.restore();

    }
}
