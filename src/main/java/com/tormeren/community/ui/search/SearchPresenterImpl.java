/*
 * Chooses which search category to preselect from the device the user last used. The name comes
 * from the current device state when it has one, otherwise from a JSON record in the sp_main
 * preferences that must carry a non-empty deviceID; matchFilterIndex maps that name to a device
 * type and returns the position of the first category accepting it, falling back to 0.
 */
package com.tormeren.community.ui.search;

import android.text.TextUtils;

import app.device.BleDeviceUtils;
import app.cfg.DeviceState;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tormeren.community.repository.ArticleRepository;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchPresenterImpl implements SearchPresenter {

    /**
     * Used here only to be released in release().
     */
    private ArticleRepository repository = new ArticleRepository();

    SearchPresenterImpl(SearchView view) {
    }

    @Override
    public int getDefaultFilterIndex(ArrayList<SearchCategory> categories) {

        String deviceName = null;

        if (!StringUtils.isEmpty(DeviceState.getInstance().getLastConnectedName())) {
            deviceName = DeviceState.getInstance()
                    .getLastConnectedName();
        } else {
            String lastDeviceStr = SPUtils.getInstance("sp_main")
                    .getString("app_start_data_statistics", "");
            try {
                // A missing or empty record, no deviceID, an empty deviceID or a JSON error all
                // leave deviceName null, which yields 0. A record with deviceID but no deviceName
                // throws on getString and ends the same way.
                if (!TextUtils.isEmpty(lastDeviceStr)) {

                    JSONObject lastDeviceJson = new JSONObject(
                            lastDeviceStr);
                    if (lastDeviceJson.has("deviceID")) {

                        String lastDeviceID = lastDeviceJson
                                .getString("deviceID");
                        if (0 < lastDeviceID.length()) {
                            deviceName = lastDeviceJson.getString("deviceName");
                        }
                    }
                }
            } catch (JSONException e) {
            }
        }

        // Passes defaultType 0, so device type 2 resolves to the type 1 category, position 2 in
        // the activity's order; device type 5 gives position 3.
        return matchFilterIndex(categories, deviceName, 0);
    }


    @Override
    public void release() {
        repository.release();
    }

    // Picks the category matching the type of the given device, or 0 when none matches
    private int matchFilterIndex(ArrayList<SearchCategory> categories, String deviceName, int defaultType) {

        // Null or empty names skip the lookup and return 0.
        if (!TextUtils.isEmpty(deviceName)) {

            int deviceType = BleDeviceUtils.getDeviceType(deviceName);

            // The first match in list order wins. Device types 6 and 2 are accepted by both the
            // type 1 and type 2 categories, so with the activity's order, deviceType 6 yields the
            // type 1 category. The value returned is the category's position in the list, for
            // example 1 (the type 3 category) for deviceType 8. The type 0 category never matches.
            for (SearchCategory searchCategory : categories) {

                if (searchCategory.getType() == 1) {
                    if (deviceType == 3
                            || deviceType == 4
                            || deviceType == 7) {
                        return categories.indexOf(searchCategory);
                    } else if ((deviceType == 6)
                            || (defaultType != 1 && deviceType == 2)) {
                        return categories.indexOf(searchCategory);
                    }
                } else if (searchCategory.getType() == 3) {
                    if (deviceType == 8
                            || deviceType == 0
                            || deviceType == 10) {
                        return categories.indexOf(searchCategory);
                    }

                } else if (searchCategory.getType() == 2) {
                    if (deviceType == 1
                            || deviceType == 5) {
                        return categories.indexOf(searchCategory);
                    } else if ((deviceType == 6)
                            || (defaultType == 1 && deviceType == 2)) {
                        return categories.indexOf(searchCategory);
                    }
                }
            }
        }

        // With the activity's list, 0 is the type 0 category, so no match preselects it.
        return 0;
    }
}
