/*
 * A RelativeLayout that sends colored hearts through a replaceable animator. Each constructor
 * reads the HeartLayout style attributes into a HeartConfig and builds the default HeartAnimator
 * from it. addHeart tints a new HeartImageView and passes it, with this layout as the parent, to
 * the current animator.
 */
package com.valsano.smartbus.heartwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.valsano.smartbus.R;

public class HeartLayout extends RelativeLayout{
    private BaseHeartAnimator animator;

	public HeartLayout(Context context) {
        super(context);
        initAnimator(null , 0);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimator(attrs,0);
    }

    public HeartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimator(attrs,defStyleAttr);
    }


    /**
     * The TypedArray is recycled only after HeartConfig has read it, because a recycled array must
     * not be read again. attrs is null for the code-only constructor, so theme and default values
     * apply.
     */
    private void initAnimator(AttributeSet attrs, int defStyle){
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HeartLayout , defStyle , 0);
        HeartConfig config = HeartConfig.fromTypedArray(typedArray);
        animator = new HeartAnimator(config);
        typedArray.recycle();
    }

    public void addHeart(int color){
        HeartImageView heartImage = new HeartImageView(getContext());
        heartImage.setColor(color);
        animator.animate(heartImage , this);
    }

    @Override
    public void clearAnimation() {
        // Besides stopping each child's animation, this override removes every child, so the
        // layout ends empty.
        for(int i = 0 ; i < getChildCount() ; i ++){
            View child = getChildAt(i);
            child.clearAnimation();
        }
        removeAllViews();
    }

    public BaseHeartAnimator getAnimator() {
        return animator;
    }

    public void setAnimator(BaseHeartAnimator animator) {
        // Runs before the swap so that hearts started by the old animator do not stay on screen
        // under the new one.
        clearAnimation();
        this.animator = animator;
    }
}
