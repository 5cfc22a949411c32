/*
 * Declares the Retrofit endpoints for a studio wallet: the balance summary, the coin and
 * frozen-amount ledgers, withdrawal applications and bank cards, each returned as an RxJava
 * Observable of a NetRoot reply. Most calls identify the caller by a providerId and studioId pair.
 * getSubmitDetailInfo sends only drawNo and studioId. List calls page with limit and offset, and
 * each detail call looks up one record by a number taken from a list entry: logNo, orderNo or
 * drawNo. The coin and frozen lists share MyWalletSubmitBean and their details share TradeDetail,
 * so one parser covers both. Withdrawal is the one POST, sending a SubmitBean body.
 */
package com.drasavan.guide.data.api;

import com.drasavan.guide.core.net.NetRoot;
import com.drasavan.guide.data.bean.Finance;
import com.drasavan.guide.data.bean.MyWalletHome;
import com.drasavan.guide.data.bean.MyWalletSubmitBean;
import com.drasavan.guide.data.bean.MyWalletSubmitDetail;
import com.drasavan.guide.data.bean.MyWalletSubmitList;
import com.drasavan.guide.data.bean.MyWalletSubmitResult;
import com.drasavan.guide.data.bean.SubmitBean;
import com.drasavan.guide.data.bean.TradeDetail;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * 我的钱包接口
 */
public interface IWalletService {

    /**
     * Queries the studio balance summary for one provider and studio and returns it as
     * MyWalletHome.
     */
    @GET("fund-service/fund/account/gapp/query/v2.0/g/queryStudioBalanceDetail")
    Observable<NetRoot<MyWalletHome>>getDetailInfo(
            @Query("providerId") String providerId,
            @Query("studioId") String studioId);
    /**
     * 查询嗨币流水列表
     */
    @GET("fund-service/fund/account/gapp/query/v2.0/g/queryGStudioAppAccountLog")
    Observable<NetRoot<MyWalletSubmitBean>>activeMoneyList(
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("providerId") String providerId,
            @Query("studioId") String studioId);
    /**
     * 查询嗨币详情
     */
    @GET("fund-service/fund/account/gapp/query/v2.0/g/getLogDetail")
    Observable<NetRoot<TradeDetail>>activeMoneyDetail(
            @Query("logNo") String logNo,
            @Query("providerId") String providerId,
            @Query("studioId") String studioId);

    /**
     * 查询冻结金额列表
     */
    @GET("order-service/capital/account/v2.0/g/queryGCannotWithdrawInfoList")
    Observable<NetRoot<MyWalletSubmitBean>>frozenMoneyList(
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("providerId") String providerId,
            @Query("studioId") String studioId);
    /**
     * 查询冻结金额详情
     */
    @GET("order-service/capital/account/v2.0/g/queryStudioGCannotWithdrawInfo")
    Observable<NetRoot<TradeDetail>>frozenMoneyDetail(
            @Query("orderNo") String orderNo,
            @Query("providerId") String providerId,
            @Query("studioId") String studioId);

    /**
     * 提交提现
     */
    @POST("fund-service/fund/withdraw/gapp/v2.0/g/apply")
    Observable<NetRoot<MyWalletSubmitResult>>submitMoney(
            @Body SubmitBean submitBean);

    /*
    * 提现列表
    *  */
    @GET("fund-service/fund/withdraw/gapp/v2.0/g/queryGStudioWithdrawInfoList")
    Observable<NetRoot<MyWalletSubmitList>>submitList(
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("providerId") String providerId,
            @Query("studioId") String studioId);
    /**
     * 提现详情
     */
    @GET("fund-service/fund/withdraw/gapp/v2.0/g/getWithDrawDetail")
    Observable<NetRoot<MyWalletSubmitDetail>>getSubmitDetailInfo(
            @Query("drawNo") String drawNo,
            @Query("studioId") String studioId);
    /**
     * 查询银行卡列表
     */
    @GET("provider-service/studio/bankcard/g/v2.0/bankCard/list")
    Observable<NetRoot<List<Finance>>> getBankCardList(
            @Query("providerId") String providerId,
            @Query("studioId") String studioId);
}
