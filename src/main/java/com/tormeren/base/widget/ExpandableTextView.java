/*
 * A vertical LinearLayout that inflates a text view and a toggle button, shows the text cut to
 * maxCollapsedLines, and animates its own height between the cut and full text when the text or
 * button is clicked. setText marks a pending measure. The next onMeasure measures the text with no
 * line limit, and only when it has more lines than the cap does it record the full text height,
 * show the button, reapply the cap and save the collapsed height. A click flips the state and runs
 * ExpandAnimation. onInterceptTouchEvent blocks child touches until the animation ends, and then
 * the listener is notified. As the code uses it, the expanded flag being true marks the collapsed
 * state.
 */
package com.tormeren.base.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.DrawableRes;
import app.res.RId;
import app.res.RLayout;
import app.res.RStyleable;
import app.res.StringResources;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    /**
     * 默认最大收起行数
     */
    private static final int DEFAULT_MAX_LINES = 8;
    /**
     * Used when the XML gives no animDuration; the value is in milliseconds.
     */
    private static final int DEFAULT_ANIM_DURATION = 300;
    /**
     * This is the fallback passed to getDimension, so it is taken as 16 pixels, not scaled units.
     */
    private static final int DEFAULT_CONTENT_TEXT_SIZE = 16;
    /**
     * 默认字体间距大小
     */
    private static final float DEFAULT_CONTENT_LINE_SPACING_MULTIPLIER = 1.0f;
    // 设置状态改变监听器
    private OnExpandStateChangeListener expandStateListener;
    /**
     * Written in onClick under the key position, and only when it is non-null.
     */
    private SparseBooleanArray expandStates;// 用于记录用户点击状态
    protected TextView contentText;
    protected ImageButton expandButton;
    private boolean animating;// 动画执行标记，标记为 true 时，onInterceptTouchEvent 直接返回 true

    /**
     * 默认最大显示行数
     */
    private int maxCollapsedLines;
    /**
     * 文字的大小 像素为单位
     */
    private int contentTextSize;
    /**
     * 展开/收起 动画执行时间，毫秒(ms)
     */
    private int animDuration;
    /**
     * 相对于文字的居中、居左、居右等
     */
    private int drawableGravity;
    /**
     * 展开字体
     */
    private String expandText;
    /**
     * 收回字体
     */
    private String collapseText;
    /**
     * 展开按钮图标
     */
    private Drawable expandDrawable;
    /**
     * 收回按钮图标
     */
    private Drawable collapseDrawable;
    /**
     * 内容区域文字的颜色值
     */
    private int contentTextColor;
    /**
     * 行间距大小
     */
    private float lineSpacingMultiplier;
    // 是否需要重新计算显示的行数
    private boolean pendingMeasure;
    // 折叠状态下控件的高度
    private int collapsedHeight;
    // 内容区域全部显示需要的高度
    private int fullTextHeight;
    // true 表示当前为收起状态
    private boolean expanded = true;
    /**
     * Height of the layout not taken by the text view, such as the button. updateOffsetTask sets
     * it after layout, and ExpandAnimation subtracts it to get the text's maximum height.
     */
    private int heightOffset;
    /**
     * Key under which expandStates stores this view's state.
     */
    private int position;

    /**
     * 构造方法
     */
    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 找视图id
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs) {
        // Attaching to this view puts the layout's children inside it, so initViews can find them
        // in onFinishInflate.
        LayoutInflater.from(context).inflate(RLayout.expandabletextview, this, true);
        setOrientation(VERTICAL);// 设置容器视图控件方向
        // Starts hidden. setText makes it visible for non-empty text, and while it is GONE
        // onMeasure skips line counting.
        setVisibility(GONE);//控件可见性

        // Attribute fallbacks: 8 lines, 300 ms, 16 px, a spacing multiplier of 1.0, black text,
        // and gravity 2, which initViews maps to END.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, RStyleable.ExpandableTextView);
        //最大收起的行数
        maxCollapsedLines = typedArray.getInt(RStyleable.ExpandableTextView_maxCollapsedLines, DEFAULT_MAX_LINES);
        //动画时间 单位是ms
        animDuration = typedArray.getInt(RStyleable.ExpandableTextView_animDuration, DEFAULT_ANIM_DURATION);
        //字体大小
        contentTextSize = (int) typedArray.getDimension(RStyleable.ExpandableTextView_contentTextSize, DEFAULT_CONTENT_TEXT_SIZE);
        //字体之间的间隔
        lineSpacingMultiplier = typedArray.getFloat(RStyleable.ExpandableTextView_contentLineSpacingMultiplier, DEFAULT_CONTENT_LINE_SPACING_MULTIPLIER);
        //字体颜色
        contentTextColor = typedArray.getColor(RStyleable.ExpandableTextView_contentTextColor, Color.BLACK);

        //展开Icon
        expandDrawable = typedArray.getDrawable(RStyleable.ExpandableTextView_expandDrawable);
        //收起icon
        collapseDrawable = typedArray.getDrawable(RStyleable.ExpandableTextView_collapseDrawable);
        //位置
        drawableGravity = typedArray.getInt(RStyleable.ExpandableTextView_DrawableAndTextGravity, 2);

        expandText = typedArray.getString(RStyleable.ExpandableTextView_expandText);
        collapseText = typedArray.getString(RStyleable.ExpandableTextView_collapseText);

        typedArray.getColor(RStyleable.ExpandableTextView_expandCollapseTextColor, Color.BLACK);

        // Missing icons and labels fall back to the library's own drawables and strings.
        if (expandDrawable == null) {
            expandDrawable = getDrawable(getContext(), DrawableRes.ic_expand_more);
        }
        if (collapseDrawable == null) {
            collapseDrawable = getDrawable(getContext(), DrawableRes.ic_expand_less);
        }
        if (expandText == null) {
            expandText = getContext().getString(StringResources.more);
        }
        if (collapseText == null) {
            collapseText = getContext().getString(StringResources.collapsed_string);
        }
        // Recycled only after every attribute has been read.
        typedArray.recycle();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        //文本显示的TextView
        contentText = (TextView) findViewById(RId.expandable_text);
        contentText.setTextColor(contentTextColor);
        // COMPLEX_UNIT_PX is used because getDimension already turned contentTextSize into pixels.
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        // Adds no fixed extra spacing and only scales the line height by the multiplier.
        contentText.setLineSpacing(0, lineSpacingMultiplier);
        // Tapping the text toggles the view the same way the button does.
        contentText.setOnClickListener(this);

        //展开标签显示的按钮
        expandButton = (ImageButton) findViewById(RId.expand_collapse);
        //设置按钮的居左居中居右
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Values other than 0, 1 or 2 leave the gravity unset.
        if (drawableGravity == 0) {
            params.gravity = Gravity.START;
        } else if (drawableGravity == 1) {
            params.gravity = Gravity.CENTER_HORIZONTAL;
        } else if (drawableGravity == 2) {
            params.gravity = Gravity.END;
        }

        expandButton.setLayoutParams(params);
        // expanded starts true, which is the collapsed state, so the first icon shown is
        // expandDrawable.
        expandButton.setImageDrawable(expanded ? expandDrawable : collapseDrawable);
        expandButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // No toggle happens while the button is hidden, which is the case when the text fits
        // within maxCollapsedLines.
        if (expandButton == null || expandButton.getVisibility() != VISIBLE) {
            return;
        }

        // 修改当前状态
        expanded = !expanded;
        // 改变图标状态
        expandButton.setImageDrawable(expanded ? expandDrawable : collapseDrawable);

        // 记录当前状态
        if (expandStates != null) {
            expandStates.put(position, expanded);
        }

        // 动画执行期间，拦截该控件的触摸消息
        animating = true;

        Animation animation;
        // After the flip, true means collapse back to the collapsedHeight saved in onMeasure.
        // Otherwise the layout grows by the unseen text: a height of 300, fullTextHeight 500 and a
        // text height of 240 give a target of 560.
        if (expanded) {
            // 收起动画
            animation = new ExpandAnimation(this, getHeight(), collapsedHeight);
        } else {
            // 展开动画
            animation = new ExpandAnimation(this, getHeight(), getHeight() + fullTextHeight - contentText.getHeight());
        }
        //保存动画执行后的状态
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 清除动画效果
                clearAnimation();
                // Clearing this flag lets touches reach the children again.
                animating = false;

                if (expandStateListener != null) {
                    // Passes !expanded, so the listener gets true when the full text is now
                    // showing.
                    expandStateListener.onExpandStateChanged(contentText, !expanded);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // 执行动画效果前，清除之前的动画
        clearAnimation();
        // The earlier clearAnimation cancels any running animation, so a new one starts from the
        // current height.
        startAnimation(animation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 处理触摸消息，动画执行期间，拦截该消息，不再继续传递
        return animating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The line count is worked out only after setText and only while visible. Resetting the
        // flag keeps the measure passes that the animation triggers from cutting the text again.
        if (!pendingMeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        //初始化，隐藏按钮，并进行标记
        pendingMeasure = false;
        // 收缩展开的按钮隐藏
        expandButton.setVisibility(GONE);

        // 不限制最大显示行数，先测量全部文本
        contentText.setMaxLines(Integer.MAX_VALUE);
        // The first pass has no line limit, so getLineCount gives the full number of lines.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 文本行数未超过最大收起行数时不需要按钮
        if (contentText.getLineCount() <= maxCollapsedLines) {
            // Short text leaves the button GONE and the text whole, and no heights are recorded.
            return;
        }

        // 计算全部文本展示需要的高度
        fullTextHeight = getFullTextHeight(contentText);

        // 收起状态下限制最大显示行数
        if (expanded) {
            // The cap is applied only in the collapsed state, so text set while expanded stays
            // whole. After the button is shown the layout is measured again, and the collapsed
            // height is saved from that pass. The offset is posted because getHeight is valid only
            // after layout.
            contentText.setMaxLines(maxCollapsedLines);
        }

        // 显示收缩、展开按钮
        expandButton.setVisibility(VISIBLE);

        // 重新测量布局
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 判断当前状态是否为收起状态
        if (expanded) {
            // 布局完成后计算高度差
            contentText.post(updateOffsetTask);
            // 保存收起状态下的高度
            collapsedHeight = getMeasuredHeight();
        }
    }

    /**
     * getLineTop(lineCount) is the bottom of the last line, and the compound paddings are added to
     * it. For example, 400 plus 8 and 8 gives 416. The value is recorded before the line cap is
     * set, so it covers every line.
     */
    private static int getFullTextHeight(TextView textView) {
        return textView.getLayout().getLineTop(textView.getLineCount()) + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
    }

    /**
     * Measures how much height the non-text children use once layout is done.
     */
    private Runnable updateOffsetTask = new Runnable() {
        @Override
        public void run() {
            // 计算除文本外其它view占用的高度
            heightOffset = getHeight() - contentText.getHeight();
        }
    };

    /**
     * 扩展或折叠的动画
     */
    class ExpandAnimation extends Animation {
        /**
         * Animates the whole layout's height and caps the text view at that height minus
         * heightOffset. As an inner class it reads animDuration, contentText and heightOffset from
         * the outer view.
         */
        private final int startHeight;
        private final int endHeight;
        private final View view;

        public ExpandAnimation(View view, int startHeight, int endHeight) {
            this.view = view;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animDuration);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        /**
         * Height moves linearly with interpolated time: going from 200 to 400 at 0.25 gives 250.
         * The height is written straight into the layout params, so the last value stays after the
         * animation ends.
         */
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // 当interpolatedTime为1时，高度为endHeight
            int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            // 控制 textview 的展开收缩
            // 设置文本内容区域最大高度，注意，需要减去heightOffset
            contentText.setMaxHeight(newHeight - heightOffset);
            // 重新设置宽高
            view.getLayoutParams().height = newHeight;
            view.requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
            // Tells the framework that this animation changes the view's size.
            return true;
        }
    }

    /**
     * 回调接口
     */
    public interface OnExpandStateChangeListener {
        /**
         * isExpanded is true when the full text is showing.
         */
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    /**
     * 设置状态变化监听器
     */
    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.expandStateListener = listener;
    }

    public CharSequence getText() {
        // Before the views are bound, this returns an empty string.
        if (contentText == null) {
            return "";
        }
        return contentText.getText();
    }

    /**
     * 设置文本内容，标记为须要计算应该显示的行数
     **/
    public void setText(CharSequence text) {
        // contentText must already be bound, so call this after inflation.
        pendingMeasure = true;
        contentText.setText(text);
        // 文本为空时隐藏
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    @Override
    public void setOrientation(int orientation) {
        // 只支持垂直方向
        if (LinearLayout.HORIZONTAL == orientation) {
            // init sets VERTICAL, and horizontal is rejected here.
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    private static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable getDrawable(Context context, int resId) {
        Resources resources = context.getResources();
        if (isLollipopOrLater()) {
            // On Lollipop and later the overload that takes a theme is used, and older versions
            // use the one-argument call.
            return resources.getDrawable(resId, context.getTheme());
        }
        return resources.getDrawable(resId);
    }

}
