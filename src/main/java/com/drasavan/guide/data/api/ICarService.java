package com.drasavan.guide.data.api;

import com.drasavan.guide.core.net.NetRoot;
import com.drasavan.guide.data.bean.car.CarListEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * 车辆接口
 */
public interface ICarService {

    /**
     * 工作室车辆列表，limit/offset 分页
     */
    @GET("provider-service/studio/car/g/v2.0/car/list")
    Observable<NetRoot<CarListEntity>> getCarList(
            @Query("providerId") String providerId,
            @Query("studioId") String studioId,
            @Query("limit") int limit,
            @Query("offset") int offset);
}
