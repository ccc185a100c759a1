/*
 * Fills GameDetailActivity's gameId field from the intent extra "gameId". ARouter calls inject
 * when the activity calls ARouter.getInstance().inject(this).
 */
package com.tormeren.main.ui.game_detail;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class GameDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GameDetailActivity substitute = (GameDetailActivity)target;
    // gameId is package-private, so this class in the same package can assign it directly. A
    // missing extra leaves the field null.
    substitute.gameId = substitute.getIntent().getStringExtra("gameId");
  }
}
