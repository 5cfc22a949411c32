/*
 * Backs the recent contacts screen over two channels. In its constructor it registers with
 * HMessager as a message observable and a connection listener. When the connection closes it
 * reconnects, and on login it pulls system messages. Replies on action "sys_msg" reach onSystemMsg
 * and are pushed to liveData. HTTP calls through NetManager load contact pages, pin and unpin
 * chats and delete contacts, and each returns a new LiveData. Contact fetches and deletes also log
 * a start event and a result event to StatisticUtils. onDestory must be called to undo both
 * registrations.
 */
package com.drasavan.guide.business.im.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.drasavan.anno.MessagerHandlerAction;
import com.drasavan.guide.business.im.utils.ImUtils;
import com.drasavan.guide.composite.utils.NetExceptionHandler;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.ApiException;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.cyverix.devkit.utils.HLog;
import com.drasavan.guide.core.utils.HMessagerWrapper;
import com.drasavan.guide.data.api.IIMService;
import com.drasavan.guide.data.api.params.RequestSysmsgParams;
import com.drasavan.guide.data.bean.ChatBean;
import com.drasavan.guide.data.bean.ImListBean;
import com.drasavan.guide.data.bean.NimList;
import com.drasavan.guide.data.bean.SysMessageVo;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.msg.HMessager;
import com.drasavan.msg.bean.READYSTATE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.lifecycle.MutableLiveData;

import com.drasavan.msg.listener.ConnectStatusListener;
import com.drasavan.msg.listener.MessageObservable;

public class RecentContactsViewModel extends BaseViewModel implements MessageObservable, ConnectStatusListener {


    /**
     * Holds the latest system message reply. It is written with postValue, so replies that arrive
     * close together may leave only the last one visible.
     */
    public MutableLiveData<SysMessageVo> liveData;

    public RecentContactsViewModel(@NonNull Application application) {
        super(application);
        HMessager.getInstance().addObservable(this);
        HMessager.getInstance().addListener(this);
        liveData = new MutableLiveData<>();
    }

    @Override
    public void onConnectStatusChanged(READYSTATE result) {
        // Only CLOSED and LOGINED are handled; any other state is ignored.
        switch (result) {
            case CLOSED:
                HMessagerWrapper.connect();
                break;
            case LOGINED:
                requestSystemMsg();
                break;
        }
    }

    public void requestSystemMsg() {
        RequestSysmsgParams requestSysmsgParams = new RequestSysmsgParams();
        RequestSysmsgParams.Pull pull = new RequestSysmsgParams.Pull();
        // Both offsets are left empty here, whereas SystemMsgListViewModel passes the caller's
        // values. Type 4 is the same value used there for its pull.
        pull.offsetId = "";
        pull.offsetTimestamp = "";
        requestSysmsgParams.pull = pull;
        HMessagerWrapper.sendMessage("sys_msg",
                4,
                requestSysmsgParams);
    }

    public MutableLiveData<ChatBean> getChatInfo(String targetImId, int targetType){
        MutableLiveData<ChatBean> resultLiveData = new MutableLiveData<>();
        NetManager.of(IIMService.class)
                .getTargetInfo(UserLocal.getUserId(), ImUtils.IM_ACCOUNT_TYPE,targetImId,targetType)
                .compose(Transformer.setDefault())
                .subscribe(chatBean -> {
                    resultLiveData.setValue(chatBean);
                });
        return resultLiveData;
    }

    public String getTargetImId(ChatBean chatBean){
        // A chat whose type is IM_LOGIC_TYPE_GROUP is addressed by groupId; any other chat type by
        // imId.
        if(chatBean.chatType == ImUtils.IM_LOGIC_TYPE_GROUP){
            return chatBean.groupId;
        }else{
            return chatBean.imId;
        }
    }

    public int getTargetType(ChatBean chatBean){
        // Any chatType other than 2 maps to P2P. For example, chatType 3 gives 1.
        if(chatBean.chatType==2){
            return ImUtils.IM_LOGIC_TYPE_GROUP;
        }else{
            return ImUtils.IM_LOGIC_TYPE_P2P;
        }
    }

    public MutableLiveData<Object> topChat(String targetID,int targetType){
        MutableLiveData<Object> result=new MutableLiveData<>();
        NetManager.of(IIMService.class)
                .chatTop(UserLocal.getUserId(),ImUtils.IM_ACCOUNT_TYPE,targetID,targetType)
                .compose(Transformer.setDefault())
                .subscribe(aVoid -> result.setValue(aVoid));
        return result;
    }

    public MutableLiveData<Object> untopChat(String targetID,int targetType){
        MutableLiveData<Object> result=new MutableLiveData<>();
        NetManager.of(IIMService.class)
                .unChatTop(UserLocal.getUserId(),ImUtils.IM_ACCOUNT_TYPE,targetID,targetType)
                .compose(Transformer.setDefault())
                .subscribe(aVoid -> result.setValue(aVoid));
        return result;
    }

    public MutableLiveData deleteContact(String targetID, int targetType) {
        // The attempt is logged before the request. The label is the group label only for
        // IM_LOGIC_TYPE_GROUP.
        addDeleteSessionEvent(targetID,targetType==ImUtils.IM_LOGIC_TYPE_GROUP?"群聊":"私聊");
        MutableLiveData<Object> result=new MutableLiveData<>();
        NetManager.of(IIMService.class)
                .deleteContact(UserLocal.getUserId(),ImUtils.IM_ACCOUNT_TYPE,targetID,targetType)
                .compose(Transformer.setDefault())
                .subscribe(o -> {
                    result.setValue(o);
                    // Success is logged with code 200. A failure leaves result unset and is logged
                    // by NetExceptionHandler: an ApiException with its own status and message, any
                    // other error with code 0.
                    addDeleteSessionResultEvent(targetID,targetType==ImUtils.IM_LOGIC_TYPE_GROUP?"群聊":"私聊",200,"成功");
                }, e -> NetExceptionHandler.handleException(null, e,
                        throwable -> addDeleteSessionResultEvent(targetID, targetType == ImUtils.IM_LOGIC_TYPE_GROUP ? "群聊" : "私聊", 0, throwable.getMessage()),
                        (ApiException apiException) -> addDeleteSessionResultEvent(targetID, targetType == ImUtils.IM_LOGIC_TYPE_GROUP ? "群聊" : "私聊", apiException.getStatus(), apiException.getMessage())));
        return result;
    }

    public MutableLiveData<ImListBean> getRecentContacts(int offset, int limit) {
        addSessionEvent();
        MutableLiveData<ImListBean> result = new MutableLiveData<>();
        try {
            NetManager.of(IIMService.class)
                    .getRecentContacts(UserLocal.getUserId(), ImUtils.IM_ACCOUNT_TYPE, offset, limit)
                    .compose(Transformer.setDefault())
                    .subscribe(beans -> {
                                // The merge runs before setValue, so observers and the result
                                // event both see the list with the pinned entries at the top.
                                mergeResult(beans, offset);
                                result.setValue(beans);
                                addSessionResultEvent(200,"成功",beans.imList.list,offset,limit);
                            }
                            , throwable -> {
                                // Failure sets null, unlike the other calls here, so observers
                                // must handle a null page.
                                result.setValue(null);
                                NetExceptionHandler.handleException(null, throwable, throwable1 -> addSessionResultEvent(0, throwable1.getMessage(), null,offset,limit), (ApiException apiException) -> {
                                    addSessionResultEvent(apiException.getStatus(), apiException.getMessage(), null,offset,limit);
                                });
                            }
                    );
        } catch (Exception e) {
            e.printStackTrace();
            // Catches errors thrown while the request is being built. postValue is used here,
            // matching the asynchronous outcome.
            result.postValue(null);
        }
        return result;
    }
    //--------------------------联系人分页拼接逻辑------------------------------------------------------------------

    private void mergeResult(ImListBean beans, int offset) {
        // The null guards let observers and getIds walk the list without checks. A null beans is
        // left untouched.
        if (beans != null) {
            if (beans.imList == null) {
                beans.imList = new NimList();
                beans.imList.list = new ArrayList<>();
            }
            if (beans.imList.list == null) {
                beans.imList.list = new ArrayList<>();
            }
            // Only the first page gets the pinned entries. The system message goes in at index 0
            // first and customer service after it, so [A, B] becomes [customer service, system
            // message, A, B].
            if(beans.systemMessage!=null && offset==0){
                // msgType 99 marks pinned entries, and getIds skips them.
                beans.systemMessage.msgType=99;
                beans.systemMessage.isLastServiceBean=true;
                beans.systemMessage.sessionType=2;
                beans.imList.list.add(0,beans.systemMessage);
            }
            if (beans.customerService != null && offset == 0) {
                beans.customerService.msgType = 99;
                beans.customerService.sessionType = 1;
                beans.imList.list.add(0, beans.customerService);
            }
        }
    }

    /**
     * HMessager routes replies on action "sys_msg" here because of the annotation.
     */
    @MessagerHandlerAction("sys_msg")
    private void onSystemMsg(final SysMessageVo sysMessageVo) {
        HLog.i("收到了系统消息！");
        liveData.postValue(sysMessageVo);
    }

    /**
     * Removes both registrations made in the constructor.
     */
    public void onDestory() {
        HMessager.getInstance().removeObservable(this);
        HMessager.getInstance().removeListener(this);
    }

    private void addDeleteSessionEvent(String session,String type){
        HashMap<String,Object> delete=new HashMap<>();
        delete.put("hbcDeleteTime",System.currentTimeMillis());
        String us=UserLocal.getUserId();
        // The user id is added only when it is non-empty; the same check appears in every event
        // builder below.
        if(!TextUtils.isEmpty(us)){
            delete.put("hbcNimUserId",us);
        }
        delete.put("hbcGroupId",session);
        delete.put("hbcSessionType",type);
        StatisticUtils.eventOfAliLog("hbcImDeleteSession",delete);
    }
    private void addDeleteSessionResultEvent(String session,String type,int code,String result){
        HashMap<String,Object> delete=new HashMap<>();
        delete.put("hbcDeleteTime",System.currentTimeMillis());
        String us=UserLocal.getUserId();
        if(!TextUtils.isEmpty(us)){
            delete.put("hbcNimUserId",us);
        }
        delete.put("hbcGroupId",session);
        delete.put("hbcSessionType",type);
        delete.put("hbcDeleteCode",code);
        delete.put("hbcDeleteResult",result);
        StatisticUtils.eventOfAliLog("hbcImDeleteSessionResult",delete);
    }
    private void addSessionEvent(){
        HashMap<String,Object> param=new HashMap<>();
        param.put("hbcGetTime",System.currentTimeMillis());
        String userId=UserLocal.getUserId();
        if(!TextUtils.isEmpty(userId)){
            param.put("hbcNimUserId",userId);
        }
        StatisticUtils.eventOfAliLog("hbcGetSessionsFromApi",param);
    }
    private void addSessionResultEvent(int code,String resutMsg,List<ChatBean> letters,int offset,int pagesize){
        HashMap<String,Object> param=new HashMap<>();
        param.put("hbcGetTime",System.currentTimeMillis());
        String userId=UserLocal.getUserId();
        if(!TextUtils.isEmpty(userId)){
            param.put("hbcNimUserId",userId);
        }
        param.put("hbcGetCode",code);
        param.put("hbcGetResult",resutMsg);
        param.put("hbcGetGroupIds",getIds(letters));
        param.put("hbcOffset",offset);
        param.put("hbcPagesize",pagesize);
        StatisticUtils.eventOfAliLog("hbcGetSessionsFromApiResult",param);
    }

    /**
     * Joins group or IM ids with commas, skipping msgType 99 entries and items with neither id.
     * For example, [pinned, group g1, user u2] gives "g1,u2". An empty or null list gives "".
     */
    public String getIds(List<ChatBean> letters){
        if(null==letters||letters.size()<=0){
            return "";
        }
        StringBuffer ids = new StringBuffer();
        for(ChatBean item:letters){
            if(item.msgType==99){
                continue;
            }
            if (!TextUtils.isEmpty(item.groupId)) {
                ids.append(item.groupId);
                ids.append(",");
            } else if (!TextUtils.isEmpty(item.imId)) {
                ids.append(item.imId);
                ids.append(",");
            }
        }
        // Removes the trailing comma left by the loop.
        if (ids.length() > 0) {
            ids.deleteCharAt(ids.length() - 1);
        }
        return ids.toString();
    }

    /**
     * Returns the field typed as read-only LiveData.
     */
    public LiveData<SysMessageVo> getLiveData() {
        return liveData;
    }
}
