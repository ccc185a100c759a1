// Stand-in for EasySwipeMenuLayout (com.guanaj.easyswipemenulibrary), which no registry here
// serves: a row whose content slides sideways to reveal a menu behind it. Children are told apart
// by android:layout_gravity: start/left is the left menu, end/right the right menu, and the first
// child without either is the content (a second such child becomes the right menu).
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Scroller;

import java.lang.ref.WeakReference;

public class EasySwipeMenuLayout extends FrameLayout {

    /** Only one row is open at a time; touching another row closes it. */
    private static WeakReference<EasySwipeMenuLayout> openLayout = new WeakReference<>(null);

    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;

    private View contentView;
    private View leftMenuView;
    private View rightMenuView;

    /**
     * Both swipes start out allowed, and only the setters change them. The library also reads
     * canLeftSwipe and canRightSwipe from the layout attributes, which this stub never looks at.
     */
    private boolean canLeftSwipe = true;
    private boolean canRightSwipe = true;

    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private boolean closeOnTap;

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    /** Whether a swipe to the left may slide the content over to show the right menu. */
    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.canLeftSwipe = canLeftSwipe;
        if (!canLeftSwipe && getScrollX() > 0) {
            closeAt(false);
        }
    }

    /** Whether a swipe to the right may slide the content over to show the left menu. */
    public void setCanRightSwipe(boolean canRightSwipe) {
        this.canRightSwipe = canRightSwipe;
        if (!canRightSwipe && getScrollX() < 0) {
            closeAt(false);
        }
    }

    private void findChildren() {
        contentView = null;
        leftMenuView = null;
        rightMenuView = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Roles come from layout_gravity alone. The library takes the content and menu
            // children from the ids in its contentView, leftMenuView and rightMenuView layout
            // attributes, which this stub ignores.
            int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
            int horizontal = gravity == LayoutParams.UNSPECIFIED_GRAVITY ? 0
                    : Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.LEFT && leftMenuView == null) {
                leftMenuView = child;
            } else if (horizontal == Gravity.RIGHT && rightMenuView == null) {
                rightMenuView = child;
            } else if (contentView == null) {
                contentView = child;
            } else if (rightMenuView == null) {
                rightMenuView = child;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        findChildren();
        int contentLeft = getPaddingLeft();
        int contentRight = right - left - getPaddingRight();
        int childTop = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int y = childTop + params.topMargin;
            int x;
            if (child == leftMenuView) {
                x = contentLeft - width - params.rightMargin;
            } else if (child == rightMenuView) {
                x = contentRight + params.leftMargin;
            } else {
                x = contentLeft + params.leftMargin;
            }
            child.layout(x, y, x + width, y + height);
        }
        // Keeps the scroll inside the new menu widths.
        int clamped = clampScroll(getScrollX());
        if (clamped != getScrollX()) {
            scrollTo(clamped, 0);
        }
    }

    private int minScroll() {
        return canRightSwipe && leftMenuView != null && leftMenuView.getVisibility() != GONE
                ? -leftMenuView.getMeasuredWidth() : 0;
    }

    private int maxScroll() {
        return canLeftSwipe && rightMenuView != null && rightMenuView.getVisibility() != GONE
                ? rightMenuView.getMeasuredWidth() : 0;
    }

    private int clampScroll(int x) {
        return Math.max(minScroll(), Math.min(maxScroll(), x));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                dragging = false;
                scroller.forceFinished(true);
                EasySwipeMenuLayout other = openLayout.get();
                if (other != null && other != this) {
                    other.closeAt(true);
                }
                // While open, a tap on the content closes the row instead of reaching the content.
                closeOnTap = getScrollX() != 0 && isOverContent(event.getX());
                trackVelocity(event);
                return closeOnTap;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event);
                if (startsDrag(event)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The down event was already tracked by onInterceptTouchEvent, which always sees it.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            trackVelocity(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startsDrag(event);
                }
                if (dragging) {
                    scrollTo(clampScroll(Math.round(getScrollX() + lastX - event.getX())), 0);
                    lastX = event.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    settle(velocityTracker.getXVelocity());
                } else if (closeOnTap) {
                    closeAt(true);
                }
                endGesture();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settle(0);
                }
                endGesture();
                return true;
            default:
                return true;
        }
    }

    private boolean startsDrag(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        // Only a direction that can move the content (or close an open menu) starts a drag.
        boolean possible = dx < 0 ? getScrollX() < maxScroll() : getScrollX() > minScroll();
        if (!possible) {
            return false;
        }
        dragging = true;
        lastX = event.getX();
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    /** Opens or closes by fling direction, or else by whether more than half the menu shows. */
    private void settle(float velocityX) {
        int scroll = getScrollX();
        int target;
        if (scroll > 0) {
            int menu = maxScroll();
            // A slow release opens the menu once more than half its width shows. The library
            // instead compares the shown part against its fraction attribute rather than a fixed
            // half.
            boolean open = Math.abs(velocityX) > minFlingVelocity ? velocityX < 0 : scroll > menu / 2;
            target = open ? menu : 0;
        } else if (scroll < 0) {
            int menu = minScroll();
            boolean open = Math.abs(velocityX) > minFlingVelocity ? velocityX > 0 : scroll < menu / 2;
            target = open ? menu : 0;
        } else {
            target = 0;
        }
        smoothScrollTo(target);
        if (target != 0) {
            openLayout = new WeakReference<>(this);
        } else if (openLayout.get() == this) {
            openLayout.clear();
        }
    }

    private void closeAt(boolean animate) {
        if (openLayout.get() == this) {
            openLayout.clear();
        }
        scroller.forceFinished(true);
        if (animate) {
            smoothScrollTo(0);
        } else {
            scrollTo(0, 0);
        }
    }

    private void smoothScrollTo(int x) {
        int dx = x - getScrollX();
        scroller.startScroll(getScrollX(), 0, dx, 0, Math.min(300, 100 + Math.abs(dx)));
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    private boolean isOverContent(float x) {
        if (contentView == null) {
            return false;
        }
        float contentX = x + getScrollX();
        return contentX >= contentView.getLeft() && contentX < contentView.getRight();
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void endGesture() {
        dragging = false;
        closeOnTap = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        closeAt(false);
        super.onDetachedFromWindow();
    }
}
