/*
 * Models a guide's wallet summary: total, withdrawable and pending amounts, account and withdrawal
 * states, grid entry icons and a footer link. It is Parcelable rather than Serializable. Its
 * nested SUDOKUS entries are Parcelable too, so the whole list can be written with writeTypedList
 * and rebuilt with createTypedArrayList. parse() builds a fresh instance from JSON with Gson.
 */
package com.drasavan.guide.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * 导游总资产
 */
public class MyWalletHome implements Parcelable {

    /**
     * Per its comment, a total covers both parts: 5000 withdrawable plus 2000 pending would give
     * 7000. The value is stored as sent, though, and is never summed or checked here.
     */
    public int totalAmount; //总资产（包括可提现金与待结算)
    public int useableAmount; //可提现金
    public int onTheWayAmount; //待结算
    public int accountStatus; //账户状态: 1：正常  2：禁止提现
    public int withdrawStatus; //提现状态  1：正常   2:提现按钮置灰
    public String forbitEnddate; //禁止结束日期
    public String forbitReason; //禁止原因  目前英文
    public List<SUDOKUS> sudokus; //头部图标数据
    public String iconURL; //底部栏信息ICON链接字段
    public String jumpURL; //底部栏信息跳转资金池信息H5链接


    /**
     * Returns a new object built from the JSON body; the receiver's own fields are neither read
     * nor changed.
     */
    public MyWalletHome parse(String body) {
        Gson gson = new Gson();
        return gson.fromJson(body, getClass());
    }


    /**
     * Static nested, so a SUDOKUS holds no reference to an outer MyWalletHome and can be created
     * alone by its CREATOR or a deserializer.
     */
    public static class SUDOKUS implements Parcelable {
        public int flag;
        public String iconUrl;
        public int index;
        public String title;
        public int    type; //1:底部入口 2:头部九宫格入口
        public String destUrl;
        public String activityTip; // 活动提示

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.flag);
            dest.writeString(this.iconUrl);
            dest.writeInt(this.index);
            dest.writeString(this.title);
            dest.writeInt(this.type);
            dest.writeString(this.destUrl);
            dest.writeString(this.activityTip);
        }

        public SUDOKUS() {
        }

        public SUDOKUS(Parcel in) {
            this.flag = in.readInt();
            this.iconUrl = in.readString();
            this.index = in.readInt();
            this.title = in.readString();
            this.type = in.readInt();
            this.destUrl = in.readString();
            this.activityTip = in.readString();
        }

        /**
         * Android reads this CREATOR by name when rebuilding the list, so it must keep this name.
         */
        public static final Parcelable.Creator<SUDOKUS> CREATOR = new Parcelable
                .Creator<SUDOKUS>() {
            @Override
            public SUDOKUS createFromParcel(Parcel source) {
                return new SUDOKUS(source);
            }

            @Override
            public SUDOKUS[] newArray(int size) {
                return new SUDOKUS[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must mirror MyWalletHome(Parcel); sudokus sits between forbitReason and
        // iconURL on both sides.
        dest.writeInt(this.totalAmount);
        dest.writeInt(this.useableAmount);
        dest.writeInt(this.onTheWayAmount);
        dest.writeInt(this.accountStatus);
        dest.writeInt(this.withdrawStatus);
        dest.writeString(this.forbitEnddate);
        dest.writeString(this.forbitReason);
        // writeTypedList writes a null list as a marker and createTypedArrayList returns null for
        // it, so a null sudokus stays null after the round trip.
        dest.writeTypedList(this.sudokus);
        dest.writeString(this.iconURL);
        dest.writeString(this.jumpURL);
    }

    public MyWalletHome() {
    }

    public MyWalletHome(Parcel in) {
        this.totalAmount = in.readInt();
        this.useableAmount = in.readInt();
        this.onTheWayAmount = in.readInt();
        this.accountStatus = in.readInt();
        this.withdrawStatus = in.readInt();
        this.forbitEnddate = in.readString();
        this.forbitReason = in.readString();
        // Rebuilds each element through SUDOKUS.CREATOR, which relies on the element layout
        // written by SUDOKUS.writeToParcel.
        this.sudokus = in.createTypedArrayList(SUDOKUS.CREATOR);
        this.iconURL = in.readString();
        this.jumpURL = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name when unparceling, so renaming it breaks
     * reading.
     */
    public static final Parcelable.Creator<MyWalletHome> CREATOR = new Parcelable
            .Creator<MyWalletHome>() {
        @Override
        public MyWalletHome createFromParcel(Parcel source) {
            return new MyWalletHome(source);
        }

        @Override
        public MyWalletHome[] newArray(int size) {
            return new MyWalletHome[size];
        }
    };
}
