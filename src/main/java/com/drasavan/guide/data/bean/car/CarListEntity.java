/*
 * Car list with total and size counts and the Car items themselves.
 */
package com.drasavan.guide.data.bean.car;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆列表
 */
public class CarListEntity implements Serializable {

    public int total;
    public int size;
    public List<Car> studioCars;

}
