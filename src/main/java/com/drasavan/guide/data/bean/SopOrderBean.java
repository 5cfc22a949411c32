/*
 * Extends OrderBean with a list of SOP step records and the type codes 1 to 5 for those steps.
 * isArrived looks at the first arrival step in sopList and checks its recordStatus. The two static
 * helpers turn a step, or a bare type code, into display text, and return an empty string for
 * codes they don't cover. SOP is the serializable record that each list entry holds.
 */
package com.drasavan.guide.data.bean;

import com.drasavan.guide.core.utils.DataUtils;

import java.io.Serializable;
import java.util.List;

public class SopOrderBean extends OrderBean implements Serializable {
    public String serviceProviderId;    // 服务商的订单项Id，接单才有这项

    public List<SOP> sopList;
    /**
     * These type codes are compared with SOP.sopType; the switches in getSopResult and
     * getSopActionName cover exactly these five values.
     */
    public static final int SOP_START_OFF = 1;//出发
    public static final int SOP_ARRIVAL = 2;//到达

    public static final int SOP_RECEIVED = 3;//接到客人
    public static final int SOP_COMPLETE = 4;//服务完成
    public static final int SOP_CUSTOM_CONFIRM = 5;//用户确认


    /**
     * Stops at the first SOP whose sopType is SOP_ARRIVAL and returns true only if that entry's
     * recordStatus is 1; later arrival entries are never checked. Example: types [1, 2 with status
     * 0, 2 with status 1] return false. It also returns false for a list DataUtils.isEmptyList
     * reports as empty, or for a list with no arrival entry.
     */
    public boolean isArrived() {
        if (DataUtils.isEmptyList(sopList)) {
            return false;
        }
        boolean arrived = false;
        // 只看第一个到达节点
        for (SOP sop : sopList) {
            if (sop.sopType != SOP_ARRIVAL) {
                continue;
            }
            if (sop.recordStatus == 1) {
                arrived = true;
            }
            break;
        }

        return arrived;
    }

    /**
     * sop must be non-null, since its sopType is read directly. The result is completeTime plus a
     * space plus the step label; for example, type 2 with "10:30" gives "10:30 已到达". Codes outside
     * 1 to 5 match no case, so the result stays "".
     */
    public static String getSopResult(SOP sop) {
        String result = "";
        switch (sop.sopType) {
            case SOP_START_OFF:
                result = sop.completeTime + " 已出发";
                break;
            case SOP_ARRIVAL:
                result = sop.completeTime + " 已到达";
                break;
            case SOP_COMPLETE:
                result = sop.completeTime + " 服务完成";
                break;
            case SOP_RECEIVED:
                result = sop.completeTime + " 接到客人";
                break;
            case SOP_CUSTOM_CONFIRM:
                result = sop.completeTime + " 已确认";
                break;
        }
        return result;
    }

    /**
     * Takes the bare code rather than an SOP, so it needs no completeTime. Codes outside 1 to 5
     * return "".
     */
    public static String getSopActionName(int sopType) {
        String result = "";
        switch (sopType) {
            case SOP_START_OFF:
                result = "准备出发";
                break;
            case SOP_ARRIVAL:
                result = "我已到达";
                break;
            case SOP_COMPLETE:
                result = "服务完成";
                break;
            case SOP_RECEIVED:
                result = "接到客人";
                break;
            case SOP_CUSTOM_CONFIRM:
                result = "待客人确认";
                break;
        }

        return result;
    }


    public static class SOP implements Serializable {
        public int recordId; // recordId -1

        public int recordStatus; // 0 1
        public int sopType; // 1 2 4 5
        public String sopTypeName; // 出发轨迹 到达 任务结束 上游服务费
        public int sopId; // 编号
        public String orderNo; // 订单号
        public String providerId; // 出行类导游服务商编号
        public String providerNo; // 定制类导游服务商编号
        public String providerName; // 服务商名字

        public int sopServiceReward;
        public String sopServiceRewardDesc;

        public String sopExplain; // sop的轨迹说明，return_visit_result

        public String completeTime; // 导游完成时间 (轨迹)
        public int completeResult;  // 客人反馈结果

        public int orderType; // 订单类型
        public String orderTypeName;
        public int orderStatus;
        public String orderStatusName;
        public int settleRatio; // 百分比，0~100

        public boolean isCurrentNode; // 当前sop节点
        public String flightArriveTime; // 航班到达时间
        public String flightNo; //航班号
        public String serviceStatusName; // 服务状态名字
    }
}
