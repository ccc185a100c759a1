package app.device2;

import com.tormeren.data.bean.FirmwareInfoBean;
import com.tormeren.net.BaseResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FirmwareApi {
    /**
     * The product code (BleDeviceUtils.getShortDeviceName, e.g. "Wee2") is sent as the type query
     * parameter.
     */
    @GET("/android/v1/firmwares")
    io.reactivex.Observable<BaseResponse<List<FirmwareInfoBean>>> getFirmwares(@Query("type") String peripheralId);

}
