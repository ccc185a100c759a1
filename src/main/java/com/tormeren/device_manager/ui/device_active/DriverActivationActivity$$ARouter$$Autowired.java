/*
 * Fills DriverActivationActivity's autowired fields from its launching intent when ARouter.inject
 * runs in onCreate; the extra keys match the @Autowired names declared there.
 */
package com.tormeren.device_manager.ui.device_active;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DriverActivationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DriverActivationActivity substitute = (DriverActivationActivity)target;
    substitute.deviceName = substitute.getIntent().getStringExtra("device_name");
    // Passing the current field as the default keeps its value, false unless set, when the extra
    // is absent.
    substitute.showOpenDev = substitute.getIntent().getBooleanExtra("show_open_dev", substitute.showOpenDev);
  }
}
