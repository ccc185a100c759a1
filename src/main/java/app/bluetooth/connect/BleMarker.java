package app.bluetooth.connect;

/**
 * @Description: 标记接口
 **/
public interface BleMarker {
}
