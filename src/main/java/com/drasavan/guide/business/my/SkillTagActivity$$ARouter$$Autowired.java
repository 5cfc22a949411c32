/*
 * Fills SkillTagActivity.tagInfo by casting the intent's "tagInfo" serializable extra to UserBean.
 * It runs when onCreate calls ARouter's inject.
 */
package com.drasavan.guide.business.my;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.drasavan.guide.data.bean.UserBean;

import com.alibaba.android.arouter.launcher.ARouter;

public class SkillTagActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SkillTagActivity substitute = (SkillTagActivity)target;
    // If the extra is absent this sets tagInfo to null, and setData then returns early.
    substitute.tagInfo = (UserBean) substitute.getIntent().getSerializableExtra("tagInfo");
  }
}
