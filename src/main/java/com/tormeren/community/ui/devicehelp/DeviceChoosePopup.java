/*
 * Shows the devices in a full-screen, three-column grid popup with the current device highlighted.
 * Tapping a device moves the highlight inside the adapter and reports the tapped position,
 * together with the popup itself, to the listener. Nothing in this class dismisses the popup on an
 * item tap; only a click that reaches the root content view closes it.
 */
package com.tormeren.community.ui.devicehelp;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormeren.community.R;
import com.tormeren.data.bean.DeviceBean;

import java.util.List;

public class DeviceChoosePopup extends PopupWindow {

    private View contentView;
    private Context context;

    /**
     * Only seeds the adapter's highlight. Later taps change the adapter's own copy, not this
     * field.
     */
    private DeviceBean selectedDevice;
    private List<DeviceBean> devices;
    private OnDeviceSelectedListener listener;

    public DeviceChoosePopup(Context context, List<DeviceBean> devices, DeviceBean selectedDevice) {
        super(context);
        this.context = context;

        this.selectedDevice = selectedDevice;
        this.devices = devices;

        // Inflated with a null parent, so the layout's root attributes are not applied against any
        // container.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.community_pop_window_device_choose, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        update();
        // A click delivered to the root view, rather than to a grid item, dismisses the popup.
        contentView.setOnClickListener(v -> DeviceChoosePopup.this.dismiss());
        ColorDrawable dw = new ColorDrawable(this.context.getResources().getColor(R.color.color_black_trans_80));
        setBackgroundDrawable(dw);

        setAnimationStyle(R.style.Widget_AppCompat_Spinner_DropDown);

        // Must follow inflation, because it looks up the RecyclerView inside contentView.
        initDeviceList();
    }

    private void initDeviceList() {
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        final DeviceAdapter adapter = new DeviceAdapter(selectedDevice);

        // A tap first updates and redraws the highlight, then notifies the listener if one is set;
        // with no listener only the highlight changes. The position passed on is the tapped item's
        // adapter position.
        adapter.setOnItemClickListener((adapterTemp, view, position) -> {
            adapter.selectedDevice = adapter.getItem(position);
            // A full refresh is used because both the previously highlighted cell and the new one
            // must be rebound.
            adapter.notifyDataSetChanged();

            if (listener != null) {
                listener.onDeviceSelected(DeviceChoosePopup.this, position);
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);
        adapter.addData(devices);
    }

    public void setOnDeviceSelectedListener(OnDeviceSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnDeviceSelectedListener {
        void onDeviceSelected(PopupWindow popupWindow, int position);
    }

    /**
     * Tracks its own selected device and highlights by equals, so DeviceBean equality decides
     * which cell is marked.
     */
    private class DeviceAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {

        private DeviceBean selectedDevice;

        DeviceAdapter(DeviceBean device) {
            super(R.layout.community_item_pop_device);
            this.selectedDevice = device;
        }

        @Override
        protected void convert(BaseViewHolder helper, DeviceBean item) {
            helper.setText(R.id.tv_platform_name, item.getDeviceShortName());
            helper.setImageResource(R.id.iv_device, item.getDevicePic());

            // A null selectedDevice matches no item, so no cell is highlighted.
            if (item.equals(selectedDevice)) {
                helper.setBackgroundRes(R.id.iv_device, R.drawable.shape_bg_device_item);
            } else {
                // Resets the background explicitly, because a recycled holder may still carry the
                // highlight drawable.
                helper.setBackgroundColor(R.id.iv_device,
                        ContextCompat.getColor(mContext, R.color.white));
            }
        }
    }
}
