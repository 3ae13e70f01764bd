package com.alsalio.normandie.biz.drivergroup;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;
import com.alsalio.android.http.drivergroup.GetListDriverGroupShare;
import com.alsalio.android.http.user.FindDriver;
import com.alsalio.android.http.user.GetDriverGroup;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.normandie.biz.task.BizSubmitTask;
import com.alsalio.normandie.entity.tms.CancelDriverGroupForMeRequest;
import com.alsalio.normandie.entity.tms.CancelDriverGroupForOtherRequest;
import com.alsalio.normandie.entity.tms.GetDriverGroupInfoListRequest;
import com.alsalio.normandie.entity.tms.GetDriverGroupShareListForOthers;
import com.alsalio.normandie.entity.tms.RemoveDriverGroupRequest;
import com.alsalio.normandie.entity.tms.driver.GroupCreateRequestDTO;
import com.alsalio.normandie.entity.tms.driver.GroupDetailRequestDTO;
import com.alsalio.normandie.entity.tms.driver.GroupUpdateRequestDTO;
import com.alsalio.normandie.network.callback.RequestListener;
import com.alsalio.normandie.network.config.NetworkSwitcher;
import com.alsalio.normandie.network.okhttp.OkHttpRequestTask;
import com.alsalio.normandie.network.okhttp.RpcRequest;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.normandie.network.service.adapter.ResponseCallbackAdapter;
import com.alsalio.odin.bridge.driver.GroupService;
import com.umbra.bridge.pool.IValueCallback;
import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.bridge.listener.ResultListener;

/**
 * 司机组模块: the shipper's driver groups (teams): create, update, invite, members and sharing.
 * Reached through BizManager; its calls go to the server through the RPC transports
 * (BizSubmitTask over the service interfaces, or OkHttpRequestTask for the api requests).
 */
public class DriverGroupModule {

    /** Groups asked for at once by queryGroups. */
    private static final int GROUP_PAGE_SIZE = 100;

    /** The account (phone) of the driver last looked up by findDriver: the one inviteDriver invites. */
    private String invitee;

    private static void post(RpcRequest request, int requestCode, ResponseListener<Object> listener) {
        new OkHttpRequestTask(listener, NetworkSwitcher.getInstance().getApiUrl())
                .setRequest(request).submit(requestCode);
    }

    private static void call(String method, Object[] args, int requestCode, ResultListener listener) {
        ServiceCallTask call = new ServiceCallTask(method, GroupService.class, args);
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }

    private static void rest(BaseHttpPost post, BaseHttpRequest.Parameter parameter, RequestListener listener) {
        try {
            post.setBody(parameter);
        } catch (IllegalAccessException e) {
            listener.onException(e);
            return;
        }
        post.setToken(UserSession.getToken());
        post.setOnCompletedListener(listener);
        post.setOnExceptionListener(listener);
        post.request();
    }

    private static String userHost() {
        return NetworkSwitcher.getInstance().getServerUrl("user");
    }

    /** 我的车队及共享给我的车队 (List&lt;DriverGroupDTO&gt;); type orders the list. */
    public void queryDriverGroups(ResponseListener<Object> listener, int requestCode, int type) {
        GetDriverGroupInfoListRequest request = new GetDriverGroupInfoListRequest();
        request.type = type;
        post(request, requestCode, listener);
    }

    /** 删除自己的车队 (Boolean). */
    public void deleteDriverGroup(ResponseListener<Object> listener, int requestCode, String groupId) {
        RemoveDriverGroupRequest request = new RemoveDriverGroupRequest();
        request.gid = groupId;
        post(request, requestCode, listener);
    }

    /** 退出共享给我的车队 (Boolean). */
    public void quitDriverGroup(ResponseListener<Object> listener, int requestCode, String groupId) {
        CancelDriverGroupForMeRequest request = new CancelDriverGroupForMeRequest();
        request.gid = groupId;
        post(request, requestCode, listener);
    }

    /** 使用我的车队的货主, one page (List&lt;GroupShareForUserDTO&gt;). */
    public void queryGroupMembers(ResponseListener<Object> listener, int requestCode, String groupId,
                                  int pageIndex, int pageSize) {
        GetDriverGroupShareListForOthers request = new GetDriverGroupShareListForOthers();
        request.gid = groupId;
        request.skip = pageIndex * pageSize;
        request.limit = pageSize;
        post(request, requestCode, listener);
    }

    /** 不再与该货主共享车队 (Boolean). */
    public void removeGroupMember(ResponseListener<Object> listener, int requestCode, String uid, String groupId) {
        CancelDriverGroupForOtherRequest request = new CancelDriverGroupForOtherRequest();
        request.targetUid = uid;
        request.gid = groupId;
        post(request, requestCode, listener);
    }

    /** 创建车队; divide is the captain's share (0..1). Answers a Boolean. */
    public void createGroup(ResponseListener<Object> listener, int requestCode, String name, double divide) {
        GroupCreateRequestDTO request = new GroupCreateRequestDTO();
        request.name = name;
        request.divide = divide;
        post(request, requestCode, listener);
    }

    /** 修改车队. Answers a Boolean. */
    public void updateGroup(ResponseListener<Object> listener, int requestCode, String name, double divide,
                            String groupId) {
        GroupUpdateRequestDTO request = new GroupUpdateRequestDTO();
        request.gid = groupId;
        request.name = name;
        request.divide = divide;
        post(request, requestCode, listener);
    }

    /** 车队详情 (TeamGroupEntity). */
    public void loadGroup(ResponseListener<Object> listener, int requestCode, String groupId) {
        GroupDetailRequestDTO request = new GroupDetailRequestDTO();
        request.gid = groupId;
        post(request, requestCode, listener);
    }

    /** The groups of the given type the user may send orders to (List&lt;TeamGroupEntity&gt;). */
    public void getTeamGroups(int type, int requestCode, ResultListener listener) {
        call("getGroupInfoList", new Object[]{type}, requestCode, listener);
    }

    /** Invites the driver with the account (phone) into the group (Boolean). */
    public void inviteDriver(String groupId, String account, int requestCode, ResultListener listener) {
        call("inviteDriver", new Object[]{account, groupId}, requestCode, listener);
    }

    /** Takes the driver out of the group (Boolean); a null group means the user's own group. */
    public void cancelInvite(String groupId, String driverUid, int requestCode, ResultListener listener) {
        call("removeDriver", new Object[]{groupId == null ? "" : groupId, driverUid}, requestCode, listener);
    }

    /**
     * Looks the driver up by account (phone): REST answer {state, msg, data}; state 0 gives the
     * driver. The account is kept as the one the next inviteDriver(groupId, …) invites.
     */
    public void findDriver(String account, RequestListener listener) {
        invitee = account;
        FindDriver.QueryParameter parameter = new FindDriver.QueryParameter();
        parameter.userid = account;
        rest(new FindDriver(userHost()), parameter, listener);
    }

    /** Invites the driver last looked up by findDriver into the group; answers {state, msg}. */
    public void inviteDriver(String groupId, RequestListener listener) {
        ServiceCallTask call = new ServiceCallTask("inviteDriver", GroupService.class,
                new Object[]{invitee == null ? "" : invitee, groupId});
        new BizSubmitTask(call, new InviteResultListener(listener)).submit(0);
    }

    /** The groups the user takes part in with the role (4 captain, else member), JSON {state, data:{total, list}}. */
    public void queryGroups(int type, int skip, RequestListener listener) {
        GetListDriverGroupShare.QueryParameter parameter = new GetListDriverGroupShare.QueryParameter();
        parameter.type = type;
        parameter.skip = skip;
        parameter.limit = GROUP_PAGE_SIZE;
        rest(new GetListDriverGroupShare(userHost()), parameter, listener);
    }

    /** As queryGroups, reported through an IValueCallback. */
    public void loadGroups(int limit, int skip, int role, IValueCallback callback) {
        GetListDriverGroupShare.QueryParameter parameter = new GetListDriverGroupShare.QueryParameter();
        parameter.type = role;
        parameter.skip = skip;
        parameter.limit = limit;
        callback.onEventStart(0);
        rest(new GetListDriverGroupShare(userHost()), parameter, new ValueCallbackListener(callback, 0));
    }

    /** The drivers of a group, JSON {state, data:{list}}; type is the screen's mode, handed back as the event. */
    public void loadGroupDrivers(String groupId, int type, IValueCallback callback) {
        GetDriverGroup.QueryParameter parameter = new GetDriverGroup.QueryParameter();
        parameter.uid = groupId;
        parameter.page = 1;
        parameter.size = GROUP_PAGE_SIZE;
        callback.onEventStart(type);
        rest(new GetDriverGroup(NetworkSwitcher.getInstance().getServerUrl("freight")), parameter,
                new ValueCallbackListener(callback, type));
    }
}
