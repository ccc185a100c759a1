// Stand-in for BubbleLayout (com.daasuu.bl), which no registry here serves: a FrameLayout drawn
// as a rounded speech bubble with a triangular arrow on one side, at a set offset along that side.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path bubblePath = new Path();
    private final Path arrow = new Path();
    private final RectF body = new RectF();

    private final float arrowWidth;
    private final float arrowHeight;
    private final float cornerRadius;

    private final int basePaddingLeft;
    private final int basePaddingTop;
    private final int basePaddingRight;
    private final int basePaddingBottom;

    private ArrowDirection arrowDirection = ArrowDirection.LEFT;
    private float arrowPosition;

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Arrow size, corner radius and arrow offset are fixed here, and the arrow starts on the
        // left. The library reads these, along with stroke width, stroke colour and arrow
        // direction, from its bl_* layout attributes, which this stub ignores, so it never draws
        // an outline.
        arrowWidth = 8 * density;
        arrowHeight = 8 * density;
        cornerRadius = 8 * density;
        arrowPosition = 12 * density;

        // A plain colour background from the layout becomes the bubble's colour; the rectangle
        // itself is not drawn.
        int color = Color.WHITE;
        // The library takes the fill from its bl_bubbleColor attribute. Here only a ColorDrawable
        // background sets the fill; any other background stays in place under a white bubble.
        if (getBackground() instanceof ColorDrawable) {
            color = ((ColorDrawable) getBackground()).getColor();
            setBackground(null);
        }
        fillPaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);

        basePaddingLeft = getPaddingLeft();
        basePaddingTop = getPaddingTop();
        basePaddingRight = getPaddingRight();
        basePaddingBottom = getPaddingBottom();
        setWillNotDraw(false);
        applyArrowPadding();
    }

    public BubbleLayout setArrowDirection(ArrowDirection direction) {
        arrowDirection = direction;
        applyArrowPadding();
        invalidate();
        return this;
    }

    /**
     * Offset of the arrow's base from the left edge (arrow on top or bottom) or from the top edge
     * (arrow on the left or right), in pixels. It is kept clear of the rounded corners.
     */
    public BubbleLayout setArrowPosition(float position) {
        arrowPosition = position;
        invalidate();
        return this;
    }

    /** Children are kept off the strip the arrow is drawn in. */
    private void applyArrowPadding() {
        int extra = (int) Math.ceil(arrowHeight);
        setPadding(
                basePaddingLeft + (arrowDirection == ArrowDirection.LEFT ? extra : 0),
                basePaddingTop + (arrowDirection == ArrowDirection.TOP ? extra : 0),
                basePaddingRight + (arrowDirection == ArrowDirection.RIGHT ? extra : 0),
                basePaddingBottom + (arrowDirection == ArrowDirection.BOTTOM ? extra : 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        body.set(0, 0, width, height);
        switch (arrowDirection) {
            case LEFT:
                body.left += arrowHeight;
                break;
            case RIGHT:
                body.right -= arrowHeight;
                break;
            case TOP:
                body.top += arrowHeight;
                break;
            default:
                body.bottom -= arrowHeight;
                break;
        }

        bubblePath.reset();
        bubblePath.addRoundRect(body, cornerRadius, cornerRadius, Path.Direction.CW);

        boolean horizontalSide = arrowDirection == ArrowDirection.TOP || arrowDirection == ArrowDirection.BOTTOM;
        float sideStart = horizontalSide ? body.left : body.top;
        float sideEnd = horizontalSide ? body.right : body.bottom;
        float start = Math.max(sideStart + cornerRadius, Math.min(arrowPosition, sideEnd - cornerRadius - arrowWidth));
        if (start < sideStart) {
            start = sideStart;
        }
        float middle = start + arrowWidth / 2;
        float end = start + arrowWidth;

        arrow.reset();
        switch (arrowDirection) {
            case LEFT:
                arrow.moveTo(body.left, start);
                arrow.lineTo(0, middle);
                arrow.lineTo(body.left, end);
                break;
            case RIGHT:
                arrow.moveTo(body.right, start);
                arrow.lineTo(width, middle);
                arrow.lineTo(body.right, end);
                break;
            case TOP:
                arrow.moveTo(start, body.top);
                arrow.lineTo(middle, 0);
                arrow.lineTo(end, body.top);
                break;
            default:
                arrow.moveTo(start, body.bottom);
                arrow.lineTo(middle, height);
                arrow.lineTo(end, body.bottom);
                break;
        }
        arrow.close();
        bubblePath.addPath(arrow);

        canvas.drawPath(bubblePath, fillPaint);
        super.onDraw(canvas);
    }
}
