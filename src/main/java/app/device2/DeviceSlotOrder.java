package app.device2;

/**
 * Id 10 is absent, so it has no slot in this order.
 */
public class DeviceSlotOrder {

    /**
     * 设备类型顺序
     * 映射关系：
     * [8,0,1,2,3,4,5,6,7,9]
     * [WASP2, WASP, Q1, WEE2, APEX, X8, D1, WEE, X9, FC]
     */
    public static final int[] slotOrder = {8, 0, 1, 2, 3, 4, 5, 6, 7, 9};
}
