/*
 * Fills an InvitationListActivity's pageNameRefer from the "pageNameRefer" string extra of its
 * launch intent. The value is null when the intent lacks that extra. ARouter's inject call runs
 * this step.
 */
package com.drasavan.guide.business.login.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InvitationListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InvitationListActivity substitute = (InvitationListActivity)target;
    substitute.pageNameRefer = substitute.getIntent().getStringExtra("pageNameRefer");
  }
}
