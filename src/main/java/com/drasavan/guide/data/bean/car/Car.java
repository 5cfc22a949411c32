package com.drasavan.guide.data.bean.car;

import java.io.Serializable;

/**
 * A car of a studio as the car list shows it (the details are CarBean).
 */
public class Car implements Serializable {
    public String studioCarId;
    public String carShowName;
    public String carModel;
    public String carLicenceNo;
    public String carFrontPic;
    public int auditStatus;
}
