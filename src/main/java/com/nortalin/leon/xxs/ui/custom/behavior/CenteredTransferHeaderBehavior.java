/*
 * Drives an ImageView from the position of a QMUITopBar inside a CoordinatorLayout. On each change
 * to the bar, the offsets are computed once from the view sizes and then cached. The bar's Y
 * divided by the vertical offset, capped at 1, sets both the image's scale and its Y.
 */
package com.nortalin.leon.xxs.ui.custom.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Follows a QMUITopBar. The image shrinks and rises while X stays fixed at horizontalOffset.
 */
public class CenteredTransferHeaderBehavior extends CoordinatorLayout.Behavior<ImageView> {

    private int horizontalOffset = 0, verticalOffset = 0;

    public CenteredTransferHeaderBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ImageView child, View dependency) {
        // Only a QMUITopBar triggers onDependentViewChanged. Any other sibling is ignored.
        return dependency instanceof QMUITopBar;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ImageView child, View dependency) {
        // Zero stands for "not yet computed", so a real result of 0 is worked out again on every
        // call. With a bar 1080 px wide and an image 200 px wide, the result is 440, which centres
        // the image.
        if (horizontalOffset == 0)
            horizontalOffset = dependency.getWidth() / 2 - child.getWidth() / 2;
        // This is the image's Y while the bar's Y is 0: the bar's height minus the image's height,
        // less 50dp.
        if (verticalOffset == 0)
            verticalOffset = dependency.getHeight() - child.getHeight() - QMUIDisplayHelper.dpToPx(50);
        // 计算dependency在Y轴的偏移量占居于水平偏移量的百分比
        float fractionOfHorizontal = dependency.getY() / horizontalOffset;
        if (fractionOfHorizontal >= 1) fractionOfHorizontal = 1;
        // 计算dependency在Y轴的偏移量占居于垂直偏移量的百分比
        float fractionOfVertical = dependency.getY() / verticalOffset;
        // The cap stops the image at half size and Y 0 once the bar has moved a full
        // verticalOffset.
        if (fractionOfVertical >= 1) fractionOfVertical = 1;
        // 用百分比计算得出child应该在X轴所在位置
        float leftX = horizontalOffset + horizontalOffset * fractionOfHorizontal;
        if (leftX <= child.getWidth()) leftX = child.getWidth();
        //按照百分比计算缩放比例
        child.setScaleX(1 - fractionOfVertical / 2);
        child.setScaleY(1 - fractionOfVertical / 2);
        //设置x、y值，y呈线性变换
        child.setX(horizontalOffset);
        // Y runs from verticalOffset down to 0. For example, with verticalOffset 300 and fraction
        // 0.5, y is 150 and the scale is 0.75.
        child.setY(verticalOffset - verticalOffset * fractionOfVertical);
        // Returning true tells CoordinatorLayout that the child's position or size changed.
        return true;
    }
}
