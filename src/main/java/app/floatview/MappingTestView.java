/*
 * Full-screen floating test overlay for a mapping configuration. initView draws each configured
 * key, joystick and macro as a half-transparent icon at its screen-fraction position, shows the
 * view, leaves setting mode, sends the config as a remote action through a routed provider and
 * registers on the event bus. Real touches are shown with up to nine numbered marker buttons that
 * follow each pointer, tracked in buttonsByPointer. Mouse events from the bus move a cursor image
 * that hides itself after a short pause. Closing with the close icon dismisses the view, which
 * also unregisters from the bus, and sends message 121 to the callback handler.
 */
package app.floatview;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.log.AppLog;
import app.cfg.KeyIconResolver;
import app.core.DeviceChecks;
import app.floatview.res.LayoutRes;
import app.floatview.res.StringRes;
import app.floatview.res.ViewIds;
import com.alibaba.android.arouter.launcher.ARouter;

import com.blankj.utilcode.util.SizeUtils;
import com.tormeren.baseProvider.DeviceBaseProvider;
import com.tormeren.data.bean.CFGEntity;
import com.tormeren.data.event.BaseDeviceEvent;
import com.tormeren.data.event.FlyMouseEvent;
import com.tormeren.float_view.widget.FloatKeyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class MappingTestView extends FloatView implements View.OnTouchListener, View.OnGenericMotionListener {

    private RelativeLayout mRootLayout;
    private CFGEntity config;
    private Handler callbackHandler;
    private int screenWidth = 0;
    private int screenHeight = 0;
    private float scale;
    private ImageView mIvClose, mIvCursor;
    private boolean flashPlayMode;//是否闪玩，true闪玩
    private int mappingType;//映射类型
    private String deviceModel;
    private TextView mTvNotice;
    /**
     * Pool of the nine marker buttons in layout order; a GONE button is free to use.
     */
    private List<Button> mListButton = new ArrayList<>();
    /**
     * Pointer id to the marker currently shown for that pointer; entries are removed on up and
     * cancel.
     */
    private Map<Integer, Button> buttonsByPointer = new HashMap<>();
    private final int POINT_WIDTH = 8;//触点半径
    /**
     * Marker positions are offset by this many pixels left and up from the touch point.
     */
    private int pointRadius = SizeUtils.dp2px(POINT_WIDTH);
    /**
     * Rescheduled on every mouse event, so the cursor hides 100 ms after the last one arrives.
     */
    private Runnable disMouseRunable = new Runnable() {
        @Override
        public void run() {
            mIvCursor.setVisibility(View.INVISIBLE);
        }
    };
    /**
     * Time of the last cursor move, used to throttle moves; 0 means none yet.
     */
    private long mLastMoveEventTime = 0;

    /**
     * All fields are set before initView, which reads config, the screen size, scale, the mode,
     * the mapping type and the model.
     */
    public MappingTestView(Context context, CFGEntity config, Handler callbackHandler,
                           int screenWidth, int screenHeight, boolean flashPlayMode, int mappingType, String model) {
        super(context);
        this.config = config;
        this.callbackHandler = callbackHandler;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        // Layout sizes are given for a 1280-wide screen and scaled to the real width. For example,
        // a screen width of 1920 gives scale 1.5, so a 45-unit key icon is 67 px.
        scale = this.screenWidth * 1.0f / 1280;
        this.flashPlayMode = flashPlayMode;
        this.mappingType = mappingType;
        deviceModel = model;

        AppLog.logInfo("flydigitestdata FloatViewMappingTest struct");
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        AppLog.logInfo("flydigitestdata FloatViewMappingTest create");
        gravity = Gravity.TOP | Gravity.START;
        layoutType = 1;
        inflateView(LayoutRes.floatview_layout_mapping_test);
        mRootLayout = (RelativeLayout) floatView.findViewById(ViewIds.rl_root);
        Button btn_point1 = (Button) floatView.findViewById(ViewIds.btn_touch_point1);
        mListButton.add(btn_point1);
        Button btn_point2 = (Button) floatView.findViewById(ViewIds.btn_touch_point2);
        mListButton.add(btn_point2);
        Button btn_point3 = (Button) floatView.findViewById(ViewIds.btn_touch_point3);
        mListButton.add(btn_point3);
        Button btn_point4 = (Button) floatView.findViewById(ViewIds.btn_touch_point4);
        mListButton.add(btn_point4);
        Button btn_point5 = (Button) floatView.findViewById(ViewIds.btn_touch_point5);
        mListButton.add(btn_point5);
        Button btn_point6 = (Button) floatView.findViewById(ViewIds.btn_touch_point6);
        mListButton.add(btn_point6);
        Button btn_point7 = (Button) floatView.findViewById(ViewIds.btn_touch_point7);
        mListButton.add(btn_point7);
        Button btn_point8 = (Button) floatView.findViewById(ViewIds.btn_touch_point8);
        mListButton.add(btn_point8);
        Button btn_point9 = (Button) floatView.findViewById(ViewIds.btn_touch_point9);
        mListButton.add(btn_point9);

        // Root-level listeners see every touch on the overlay.
        mRootLayout.setOnTouchListener(this);
        mRootLayout.setOnGenericMotionListener(this);
        mTvNotice = (TextView) floatView.findViewById(ViewIds.tv_notice);
        // The hint text depends on mode and mapping type; a type other than 0, 1 or 2 keeps the
        // layout's own text.
        if (flashPlayMode) {
            switch (mappingType) {
                case 0:
                    mTvNotice.setText(context.getString(StringRes.pressed_device_key_start_mapping_test_flashplay_gamepad_whole));
                    break;
                case 1://键盘
                    mTvNotice.setText(context.getString(StringRes.pressed_device_key_start_mapping_test_flashplay_keyboard));
                    break;
                case 2://半手柄
                    mTvNotice.setText(context.getString(StringRes.pressed_device_key_start_mapping_test_flashplay_gamepad_half));
                    break;
            }
        } else {
            switch (mappingType) {
                case 0:
                    mTvNotice.setText(context.getString(StringRes.pressed_device_key_start_mapping_test_tradition_gamepad_whole));
                    break;
                case 1:
                    mTvNotice.setText(context.getString(StringRes.pressed_device_key_start_mapping_test_tradition_keyboard));
                    break;
                case 2:
                    mTvNotice.setText(context.getString(StringRes.pressed_device_key_start_mapping_test_tradition_gamepad_half));
                    break;
            }
        }

        mIvClose = (ImageView) floatView.findViewById(ViewIds.iv_close);
        // The view is dismissed before 121 is sent, so the bus is unregistered first.
        mIvClose.setOnClickListener((v) -> {
            dismiss();
            callbackHandler.sendEmptyMessage(121);
        });
        mIvCursor = (ImageView) floatView.findViewById(ViewIds.iv_cursor);

        // Each key icon is 45 * scale square and centred on its fraction of the screen. With width
        // 1920, scale is 1.5 and the icon is 67 px; x 0.5 puts its left edge at 960 - 33.75 =
        // 926.25.
        for (int i = 0; i < config.keyList.size(); i++) {
            AppLog.logInfo("flydigitestdata FloatViewMappingTest key:" + config.keyList.get(i).key);
            FloatKeyView iv = new FloatKeyView(context);
            iv.setLayoutParams(new RelativeLayout.LayoutParams((int) (45 * scale), (int) (45 * scale)));
            iv.setX(screenWidth * config.keyList.get(i).x - 45 * scale / 2);
            iv.setY(screenHeight * config.keyList.get(i).y - 45 * scale / 2);
            iv.setBackgroundResource(KeyIconResolver.getKeyIcon(config.keyList.get(i).key_id, deviceModel, mappingType));
            iv.setAlpha(0.5f);
            mRootLayout.addView(iv);
        }

        // Joysticks use the same centring with a 100 * scale icon.
        for (int i = 0; i < config.jsList.size(); i++) {
            AppLog.logInfo("flydigitestdata FloatViewMappingTest js:" + config.jsList.get(i).key);
            FloatKeyView iv = new FloatKeyView(context);
            iv.setLayoutParams(new RelativeLayout.LayoutParams((int) (100 * scale), (int) (100 * scale)));
            iv.setX(screenWidth * config.jsList.get(i).x - 100 * scale / 2);
            iv.setY(screenHeight * config.jsList.get(i).y - 100 * scale / 2);
            iv.setBackgroundResource(KeyIconResolver.getKeyIcon(config.jsList.get(i).key_id, deviceModel, mappingType));
            iv.setAlpha(0.5f);
            mRootLayout.addView(iv);
        }

        // A macro is drawn at its first macro key's position, so each macro needs at least one
        // entry in macro_keys.
        for (int i = 0; i < config.marcoList.size(); i++) {
            AppLog.logInfo("flydigitestdata FloatViewMappingTest macro:" + config.marcoList.get(i).key);
            FloatKeyView iv = new FloatKeyView(context);
            iv.setLayoutParams(new RelativeLayout.LayoutParams((int) (45 * scale), (int) (45 * scale)));
            iv.setX(screenWidth * config.marcoList.get(i).macro_keys.get(0).x - 45 * scale / 2);
            iv.setY(screenHeight * config.marcoList.get(i).macro_keys.get(0).y - 45 * scale / 2);
            iv.setBackgroundResource(KeyIconResolver.getKeyIcon(config.marcoList.get(i).key_id, deviceModel, mappingType));
            iv.setMacro(true);
            iv.setAlpha(0.5f);
            mRootLayout.addView(iv);
        }

        // The view is shown before the config is sent out, and the bus is registered last.
        show();
        DeviceChecks.exitSettingMode(context);
        DeviceBaseProvider baseProvider = (DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation();
        baseProvider.sendRemoteAction(context, "remote_action_config_test", "remote_action_config", config);
        registerBus();
    }

    // 第一个隐藏的触点按钮，全部在用时返回 null
    private Button findIdleButton() {
        for (int i = 0; i < mListButton.size(); i++) {
            Button btn = mListButton.get(i);
            if (btn.getVisibility() == View.GONE) {
                return btn;
            }
        }
        return null;
    }

    /**
     * The check avoids a second registration if this runs again.
     */
    private void registerBus() {
        if (!HermesEventBus.getDefault().isRegistered(this)) {
            HermesEventBus.getDefault().register(this);
        }
    }

    private void unregisterBus() {
        HermesEventBus.getDefault().unregister(this);
    }

    @Override
    public void dismiss() {
        unregisterBus();
        super.dismiss();
    }

    /**
     * The cursor moves at most once per 17 ms. Events at 0, 10 and 20 ms move it at 0 and 20 only.
     * The hide timer is reset for every mouse event, including throttled ones and ones with show
     * false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseDeviceEvent event) {
        if (event instanceof FlyMouseEvent) {
            final FlyMouseEvent flyMouseEvent = (FlyMouseEvent) event;
            AppLog.logInfo("flydigitestdata flyMouseEvent:" + flyMouseEvent.toString());
            if (mLastMoveEventTime == 0 || (System.currentTimeMillis() - mLastMoveEventTime) > 17) {
                mLastMoveEventTime = System.currentTimeMillis();

                if (flyMouseEvent.show) {
                    handler.post(() -> {
                        mIvCursor.setVisibility(View.VISIBLE);
                        mIvCursor.setX(flyMouseEvent.x);
                        mIvCursor.setY(flyMouseEvent.y);
                    });
                }
            }

            handler.removeCallbacks(disMouseRunable);
            handler.postDelayed(disMouseRunable, 100);
        }
    }

    /**
     * Only logs; returning false leaves the event unconsumed.
     */
    @Override
    public boolean onGenericMotion(View v, MotionEvent event) {//fly鼠标移动
        AppLog.logInfo("flydigitestdata onGenericMotion:" + event.getAction());
        return false;
    }

    /**
     * Label number for markers, counting 1..9 across all downs and wrapping, so the tenth down is
     * labelled 1 no matter which marker is free.
     */
    private int pointCounter = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int pointerCount = event.getPointerCount();
        int ActionIndex = 0;
        int pId;

        AppLog.logInfo("flydigitestdata onTouch pointerCount:" + pointerCount);

        // The first touch hides the hint for good.
        if (mTvNotice.getVisibility() == View.VISIBLE) {
            mTvNotice.setVisibility(View.GONE);
        }

        // Masking strips the pointer index bits so secondary pointer downs and ups match these
        // cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                // The index of the pointer that went down; its id, not the index, is the key used
                // later.
                ActionIndex = event.getActionIndex();
                pId = event.getPointerId(ActionIndex);
                AppLog.logInfo("flydigitestdata onTouch PPPPPPPPPPP mListButton.size():" + buttonsByPointer.size() + " ActionIndex:" + ActionIndex + " PointerId" + pId);
                pointCounter++;
                if (pointCounter > 9) {
                    pointCounter = 1;
                }

                float x_down = event.getX(ActionIndex);
                float y_down = event.getY(ActionIndex);
                // If all nine markers are in use, this pointer gets no marker and no map entry,
                // but the counter still advanced.
                final Button btn_point = findIdleButton();
                if (btn_point != null) {
                    btn_point.setVisibility(View.VISIBLE);
                    btn_point.setText(pointCounter + "");
                    btn_point.setX(x_down - pointRadius);
                    btn_point.setY(y_down - pointRadius);
                    buttonsByPointer.put(pId, btn_point);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                AppLog.logInfo("flydigitestdata onTouch MMMMMMMMMMMM mListButton.size():" + buttonsByPointer.size() + " motionEvent.getActionIndex():" + event.getActionIndex());

                // Every current pointer is updated by id; pointers without a marker are skipped.
                for (int i = 0; i < pointerCount; i++) {
                    Button btn = buttonsByPointer.get(event.getPointerId(i));
                    if (btn != null) {
                        btn.setX(event.getX(i) - pointRadius);
                        btn.setY(event.getY(i) - pointRadius);
                        AppLog.logInfo("flydigitestdata ACTION_MOVE pointRadius:" + pointRadius);
                        AppLog.logInfo("flydigitestdata ACTION_MOVE motionEvent.setX:" + (event.getX(i) - pointRadius));
                        AppLog.logInfo("flydigitestdata ACTION_MOVE motionEvent.setY:" + (event.getY(i) - pointRadius));
                    }
                }
                break;
            // Cancel ends every pointer, so all markers are hidden and the map is cleared.
            case MotionEvent.ACTION_CANCEL:
                ActionIndex = event.getActionIndex();
                pId = event.getPointerId(ActionIndex);
                AppLog.logInfo("flydigitestdata onTouch CCCCCCCCCCC  mListButton.size():" + buttonsByPointer.size() + " ActionIndex:" + ActionIndex + " PointerId" + pId);
                Iterator<Map.Entry<Integer, Button>> it = buttonsByPointer.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<Integer, Button> entry = it.next();

                    entry.getValue().setVisibility(View.GONE);
                    it.remove();
                }
                break;
            // Only the lifted pointer's marker is hidden; for ACTION_UP that is the last pointer
            // still down.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                ActionIndex = event.getActionIndex();
                pId = event.getPointerId(ActionIndex);
                AppLog.logInfo("flydigitestdata onTouch UUUUUUUUUUU  mListButton.size():" + buttonsByPointer.size() + " ActionIndex:" + ActionIndex + " PointerId" + pId);
                Iterator<Map.Entry<Integer, Button>> it2 = buttonsByPointer.entrySet().iterator();
                while (it2.hasNext()) {
                    Map.Entry<Integer, Button> entry = it2.next();
                    if (entry.getKey().intValue() == pId) {
                        entry.getValue().setVisibility(View.GONE);
                        it2.remove();
                    }
                }
                break;
        }
        return false;
    }

}
