/*
 * One car model within a brand, linked by carBrandId, with its seat, passenger and luggage
 * capacities and its vehicle type.
 */
package com.drasavan.guide.data.bean.car;

import java.io.Serializable;

/**
 * 车系，下的 车型
 */
public class CarModelBean implements Serializable {

    public int carId;
    public String carModel;
    public int carBrandId;//品牌id
    public int seatNum;//座位数
    public int guestNum;//乘客数
    public int luggageNum;//行李数
    public int vehicleTypeId;
    public String vehicleTypeName;

}
