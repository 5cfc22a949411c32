/*
 * Copies the launching intent's extras into CarInfoFillinActivity's routed fields, reading each
 * under a key equal to the field's name. The activity runs this through ARouter.inject in
 * onCreate, so the fields are only filled after that call.
 */
package com.drasavan.guide.business.car;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.drasavan.guide.data.bean.car.CarBean;

import com.alibaba.android.arouter.launcher.ARouter;

public class CarInfoFillinActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarInfoFillinActivity substitute = (CarInfoFillinActivity)target;
    substitute.auditFailRemark = substitute.getIntent().getStringExtra("auditFailRemark");
    // A missing onlyAddCar extra keeps the field's current value, while absent string and CarBean
    // extras come back as null.
    substitute.onlyAddCar = substitute.getIntent().getBooleanExtra("onlyAddCar", substitute.onlyAddCar);
    substitute.carInfo = (CarBean) substitute.getIntent().getSerializableExtra("carInfo");
    substitute.pageNameRefer = substitute.getIntent().getStringExtra("pageNameRefer");
  }
}
