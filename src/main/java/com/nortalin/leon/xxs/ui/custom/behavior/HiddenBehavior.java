/*
 * CoordinatorLayout behavior that fades a TextView as any ImageView or TextView it depends on
 * moves down. On each change the child's alpha is 1 minus min(y / verticalOffset, 1). For example,
 * a dependency 300 px tall, a child 40 px tall and 50 dp equal to 100 px give verticalOffset 160.
 * A dependency at y 80 then gives alpha 0.5, and at y 200 or more it gives alpha 0.
 */
package com.nortalin.leon.xxs.ui.custom.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class HiddenBehavior extends CoordinatorLayout.Behavior<TextView> {

    private int horizontalOffset = 0, verticalOffset = 0;

    public HiddenBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
        return dependency instanceof ImageView || dependency instanceof TextView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency) {
        // The offsets are computed only while they are still 0, so they come from the first sizes
        // seen; if a result is 0, it is computed again on the next change.
        if (horizontalOffset == 0)
            horizontalOffset = dependency.getWidth() / 2 - child.getWidth() / 2;
        if (verticalOffset == 0)
            verticalOffset = dependency.getHeight() - child.getHeight() - QMUIDisplayHelper.dpToPx(50);
        // 计算dependency在Y轴的偏移量占居于水平偏移量的百分比
        float fractionOfHorizontal = dependency.getY() / horizontalOffset;
        if (fractionOfHorizontal >= 1) fractionOfHorizontal = 1;
        // 计算dependency在Y轴的偏移量占居于垂直偏移量的百分比
        float fractionOfVertical = dependency.getY() / verticalOffset;
        if (fractionOfVertical >= 1) fractionOfVertical = 1;
        // 用百分比计算得出child应该在X轴所在位置
        float leftX = horizontalOffset + horizontalOffset * fractionOfHorizontal;
        if (leftX <= child.getWidth()) leftX = child.getWidth();
        //透明度alpha为1-percent，呈线性变换
        child.setAlpha(1f - fractionOfVertical);
        // Returning true tells CoordinatorLayout that the child's look changed.
        return true;
    }
}
