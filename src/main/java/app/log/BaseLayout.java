/*
 * Frame layout base that inflates a subclass layout into itself during construction and then calls
 * initViews with the XML attributes. Every constructor ends in initialize, either through the
 * three-argument one or directly from the four-argument one. As a result getLayoutId and initViews
 * run before subclass field initializers. A getLayoutId of -1 skips both inflation and initViews.
 */
package app.log;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.zhy.autolayout.AutoFrameLayout;

import xiaofei.library.hermeseventbus.HermesEventBus;

public abstract class BaseLayout extends AutoFrameLayout implements ContentMarker {
    protected Context context;
    protected LayoutInflater inflater;

    public BaseLayout(Context context) {
        this(context, null);
    }

    public BaseLayout(Context context, AttributeSet attrs) {
       this(context, attrs ,0);
    }

    public BaseLayout(Context context , AttributeSet attrs , int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initialize(context,attrs);
    }

    public BaseLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context,attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // An OutOfMemoryError while inflating is printed and swallowed, leaving the view empty or
        // partly built.
        try{
            if (getLayoutId() != -1) {
                inflater.inflate(getLayoutId(), this, true);
                initViews(attrs);
            }
        }catch (OutOfMemoryError outOfMemoryError){
            outOfMemoryError.printStackTrace();
        }
    }

    protected abstract void initViews(AttributeSet attrs);

    protected abstract int getLayoutId();

    public void registerEventBus() {
        // The isRegistered check keeps a second call from registering twice; unregisterEventBus
        // has no such check.
        if (!HermesEventBus.getDefault().isRegistered(this)) {
            HermesEventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        HermesEventBus.getDefault().unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
