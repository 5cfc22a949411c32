/*
 * Copies the routed extras of an OrderListActivity from its launching Intent into its fields: the
 * "title" string extra and the "type" int extra.
 */
package com.drasavan.guide.business.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class OrderListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderListActivity substitute = (OrderListActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    // Without a "type" extra, getIntExtra returns the field's current value, so type keeps what it
    // held (0 for a new activity).
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
