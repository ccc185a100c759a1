/*
 * Injector for KeyboardMouseConnectGuideActivity. It casts the target to that activity and reads
 * the int extra "type" from its intent into connectType, keeping the field's current value when
 * the extra is absent.
 */
package com.tormeren.device_manager.ui.connection;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class KeyboardMouseConnectGuideActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    KeyboardMouseConnectGuideActivity substitute = (KeyboardMouseConnectGuideActivity)target;
    substitute.connectType = substitute.getIntent().getIntExtra("type", substitute.connectType);
  }
}
