/*
 * Copies two int intent extras into DeviceConnectActivity's route fields when ARouter injects into
 * the activity.
 */
package com.tormeren.device_manager.ui.connection

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DeviceConnectActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        val target = `object` as DeviceConnectActivity
        // Each current field value is passed as the default, so a missing extra keeps the field
        // initializer (mode 0, device id -1).
        target.connectionActionMode =
            target.intent.getIntExtra("key_connection_action_mode", target.connectionActionMode)
        target.deviceId = target.intent.getIntExtra("key_device_id", target.deviceId)
    }
}
