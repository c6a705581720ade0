/*
 * Gives Android code one client object per service base URI, with one excute method for each
 * remote service. getInstance ensures the URI ends in a slash and returns the instance stored for
 * it in the shared factories map, creating it on the first request. Each excute method appends its
 * service name plus ".do" to that URI, builds a BWRDFRQuerior for the address when its field holds
 * none, and hands the request and the response class to the querior's excute. If the querior
 * cannot be built, the MalformedURLException is logged and the method returns null without sending
 * anything.
 */
package com.bw30.client;

import android.util.Log;

import com.bw.rd.framework.client.android.AndroidLogger;
import com.bw.rd.framework.client.core.BWRDFRQuerior;
import com.bw.rd.framework.client.core.ILogger;
import com.bw.rd.framework.core.bean.BaseResponseBean;
import com.bw30.service.bean.FollowSportReq;
import com.bw30.service.bean.FollowSportRsp;
import com.bw30.service.bean.FollowTeamReq;
import com.bw30.service.bean.FollowTeamRsp;
import com.bw30.service.bean.GetFollowSportReq;
import com.bw30.service.bean.GetFollowSportRsp;
import com.bw30.service.bean.GetSportDetailReq;
import com.bw30.service.bean.GetSportDetailRsp;
import com.bw30.service.bean.GetSportlistReq;
import com.bw30.service.bean.GetSportlistRsp;
import com.bw30.service.bean.GetTeamListReq;
import com.bw30.service.bean.GetTeamListRsp;
import com.bw30.service.bean.GetVerifyCodeReq;
import com.bw30.service.bean.GetVerifyCodeRsp;
import com.bw30.service.bean.GetWatchHistoryReq;
import com.bw30.service.bean.GetWatchHistoryRsp;
import com.bw30.service.bean.LoginReq;
import com.bw30.service.bean.LoginRsp;
import com.bw30.service.bean.LogoutReq;
import com.bw30.service.bean.LogoutRsp;
import com.bw30.service.bean.ModifyPwdReq;
import com.bw30.service.bean.ModifyPwdRsp;
import com.bw30.service.bean.RegisterReq;
import com.bw30.service.bean.RegisterRsp;
import com.bw30.service.bean.ResetPwdReq;
import com.bw30.service.bean.ResetPwdRsp;
import com.bw30.service.bean.ShareWxJssdkReq;
import com.bw30.service.bean.ShareWxJssdkRsp;
import com.bw30.service.bean.SportAlertReq;
import com.bw30.service.bean.SportAlertRsp;
import com.bw30.service.bean.UpdateUserinfoReq;
import com.bw30.service.bean.UpdateUserinfoRsp;
import com.bw30.service.bean.WatchLiveReq;
import com.bw30.service.bean.WatchLiveRsp;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

public class ServiceFactory
{
    /**
     * One logger, tagged with the querior class, is passed to every querior built here, across all
     * factory instances.
     */
    private static final ILogger queriorLogger = new AndroidLogger(BWRDFRQuerior.class);
    /**
     * Instances keyed by the slash-terminated base URI; getInstance reads and writes it only while
     * holding a lock on the map itself.
     */
    private static Map<String, ServiceFactory> factories = new HashMap<>();

    /**
     * Base address ending in "/" (getInstance adds it), so endpoint names can be appended
     * directly.
     */
    private String serviceUri = null;

	/**
	 * Per-service querior slots, one for each excute method; each starts null and is read at the
	 * top of its method, where null leads to a querior being built for that call.
	 */
	private BWRDFRQuerior<FollowSportReq,FollowSportRsp>
		queriorFollowSportService = null; 
	private BWRDFRQuerior<FollowTeamReq,FollowTeamRsp>
		queriorFollowTeamService = null; 
	private BWRDFRQuerior<GetFollowSportReq,GetFollowSportRsp>
		queriorGetFollowSportService = null; 
	private BWRDFRQuerior<GetSportDetailReq,GetSportDetailRsp>
		queriorGetSportDetailService = null; 
	private BWRDFRQuerior<GetSportlistReq,GetSportlistRsp>
		queriorGetSportlistService = null; 
	private BWRDFRQuerior<GetTeamListReq,GetTeamListRsp>
		queriorGetTeamListService = null; 
	private BWRDFRQuerior<GetVerifyCodeReq,GetVerifyCodeRsp>
		queriorGetVerifyCodeService = null; 
	private BWRDFRQuerior<GetWatchHistoryReq,GetWatchHistoryRsp>
		queriorGetWatchHistoryService = null; 
	private BWRDFRQuerior<LoginReq,LoginRsp>
		queriorLoginService = null; 
	private BWRDFRQuerior<LogoutReq,LogoutRsp>
		queriorLogoutService = null; 
	private BWRDFRQuerior<ModifyPwdReq,ModifyPwdRsp>
		queriorModifyPwdService = null; 
	private BWRDFRQuerior<RegisterReq,RegisterRsp>
		queriorRegisterService = null; 
	private BWRDFRQuerior<ResetPwdReq,ResetPwdRsp>
		queriorResetPwdService = null; 
	private BWRDFRQuerior<ShareWxJssdkReq,ShareWxJssdkRsp>
		queriorShareWxJssdkService = null; 
	private BWRDFRQuerior<SportAlertReq,SportAlertRsp>
		queriorSportAlertService = null;
    private BWRDFRQuerior<UpdateUserinfoReq,UpdateUserinfoRsp>
            queriorUpdateUserinfoService = null;
    private BWRDFRQuerior<WatchLiveReq,WatchLiveRsp>
            queriorWatchLiveService = null;

    /**
     * Private so instances come only from getInstance, which provides the trailing slash and one
     * instance per URI.
     */
    private ServiceFactory(String serviceUri) { this.serviceUri = serviceUri; }

    public static ServiceFactory getInstance(String serviceUri)
    {
        ServiceFactory result = null;
        // A null URI gives null rather than an instance.
        if (serviceUri != null)
        {
            // Adding the slash before the lookup makes "base" and "base/" map to the same
            // instance.
            if (!serviceUri.endsWith("/")) serviceUri = serviceUri + "/";
            // Lookup and insertion share one lock, so two threads asking for the same URI at once
            // get the same instance.
            synchronized (factories)
            {
                result = factories.get(serviceUri);
                if (result == null)
                {
                    result = new ServiceFactory(serviceUri);
                    factories.put(serviceUri, result);
                }
            }
        }

        return result;
    }

	/**
	 * Sends a FollowSportReq to the base plus "FollowSportService.do"; with base "svc/" the
	 * address is "svc/FollowSportService.do".
	 */
	public BaseResponseBean<FollowSportRsp> excuteFollowSportService(FollowSportReq request)
	{
        BWRDFRQuerior<FollowSportReq,FollowSportRsp> querior = this.queriorFollowSportService;
	    if (querior == null)
        {
            try
            {
                // The combined address is handed to the querior constructor, which reports a
                // malformed address with MalformedURLException; that is logged and querior stays
                // null.
                querior = new BWRDFRQuerior<>(serviceUri + "FollowSportService.do",queriorLogger);
            }
            catch (MalformedURLException ex)
            {
                Log.e("com.bw30.client.ServiceFactory","An exception was catched when create service querior!", ex);
            }
        }

	    // The null check turns a failed construction into a null result instead of an exception
	    // for the caller.
	    return querior == null ? null : querior.excute(request,FollowSportRsp.class);
	}

	/**
	 * Follow-team request sent to the base plus "FollowTeamService.do"; the reply is typed with
	 * FollowTeamRsp as its data.
	 */
	public BaseResponseBean<FollowTeamRsp> excuteFollowTeamService(FollowTeamReq request)
	{
	    BWRDFRQuerior<FollowTeamReq,FollowTeamRsp> querior = this.queriorFollowTeamService;
	    if (querior == null)
	    {
	        try
	        {
	            querior = new BWRDFRQuerior<>(serviceUri + "FollowTeamService.do",queriorLogger);
            }
            catch (MalformedURLException ex)
            {
                Log.e("com.bw30.client.ServiceFactory","An exception was catched when create service querior!", ex);
            }
        }

        // Null here means the querior could not be built for "FollowTeamService.do".
        return querior == null ? null : querior.excute(request,FollowTeamRsp.class);
	}

	/**
	 * Asks for followed sports at the base plus "GetFollowSportService.do"; with base "svc/" that
	 * is "svc/GetFollowSportService.do".
	 */
	public BaseResponseBean<GetFollowSportRsp> excuteGetFollowSportService(GetFollowSportReq request)
	{
        BWRDFRQuerior<GetFollowSportReq,GetFollowSportRsp> querior = this.queriorGetFollowSportService;
        if (querior == null)
        {
            try
            {
                querior = new BWRDFRQuerior<>(serviceUri + "GetFollowSportService.do",queriorLogger);
            }
            catch (MalformedURLException ex)
            {
                Log.e("com.bw30.client.ServiceFactory","An exception was catched when create service querior!", ex);
            }
        }

        return querior == null ? null : querior.excute(request,GetFollowSportRsp.class);
	}

	/**
	 * Sport-detail request sent to "GetSportDetailService.do" under the base, typed with
	 * GetSportDetailRsp as its data.
	 */
	public BaseResponseBean<GetSportDetailRsp> excuteGetSportDetailService(GetSportDetailReq request)
	{
        BWRDFRQuerior<GetSportDetailReq,GetSportDetailRsp> querior = this.queriorGetSportDetailService;
        if (querior == null)
        {
            try
            {
                querior = new BWRDFRQuerior<>(serviceUri + "GetSportDetailService.do",queriorLogger);
            }
            catch (MalformedURLException ex)
            {
                Log.e("com.bw30.client.ServiceFactory","An exception was catched when create service querior!", ex);
            }
        }

        return querior == null ? null : querior.excute(request,GetSportDetailRsp.class);
	}

	/**
	 * Sport-list request; the endpoint name is "GetSportlistService.do", with a lowercase l,
	 * matching the string built below.
	 */
	public BaseResponseBean<GetSportlistRsp> excuteGetSportlistService(GetSportlistReq request)
	{
        BWRDFRQuerior<GetSportlistReq,GetSportlistRsp> querior = this.queriorGetSportlistService;
        if (querior == null)
        {
            try
            {
                querior = new BWRDFRQuerior<>(serviceUri + "GetSportlistService.do",queriorLogger);
            }
            catch (MalformedURLException ex)
            {
                Log.e("com.bw30.client.ServiceFactory","An exception was catched when create service querior!", ex);
            }
        }

        return querior == null ? null : querior.excute(request,GetSportlistRsp.class);
	}

	/**
	 * Team-list request sent to the base plus "GetTeamListService.do"; a bad base address gives
	 * null.
	 */
	public BaseResponseBean<GetTeamListRsp> excuteGetTeamListService(GetTeamListReq request)
	{
        BWRDFRQuerior<GetTeamListReq,GetTeamListRsp> querior = this.queriorGetTeamListService;
        if (querior == null)
        {
            try
            {
                querior = new BWRDFRQuerior<>(serviceUri + "GetTeamListService.do",queriorLogger);
            }
            catch (MalformedURLException ex)
            {
                Log.e("com.bw30.client.ServiceFactory","An exception was catched when create service querior!", ex);
            }
        }

        return querior == null ? null : querior.excute(request,GetTeamListRsp.class);
	}

	/**
	 * Verify-code request sent to "GetVerifyCodeService.do" under the base; with base "svc/" the
	 * address is "svc/GetVerifyCodeService.do".
	 */
	public BaseResponseBean<GetVerifyCodeRsp> excuteGetVerifyCodeService(GetVerifyCodeReq request)
	{
        BWRDFRQuerior<GetVerifyCodeReq,GetVerifyCodeRsp> querior = this.queriorGetVerifyCodeService;
        if (querior == null)
        {
            try
            {
                querior = new BWRDFRQuerior<>(serviceUri + "GetVerifyCodeService.do",queriorLogger);
            }
            catch (MalformedURLException ex)
            {
                Log.e("com.bw30.client.ServiceFactory","An exception was catched when create service querior!", ex);
            }
        }

        return querior == null ? null : querior.excute(request,GetVerifyCodeRsp.class);
	}

	/**
	 * Watch-history request sent to the base plus "GetWatchHistoryService.do", typed with
	 * GetWatchHistoryRsp as its data.
	 */
	public BaseResponseBean<GetWatchHistoryRsp> excuteGetWatchHistoryService(GetWatchHistoryReq request)
	{
        BWRDFRQuerior<GetWatchHistoryReq,GetWatchHistoryRsp> querior = this.queriorGetWatchHistoryService;
        if (querior == null)
        {
            try
            {
                querior = new BWRDFRQuerior<>(serviceUri + "GetWatchHistoryService.do",queriorLogger);
            }
            catch (MalformedURLException ex)
            {
                Log.e("com.bw30.client.ServiceFactory","An exception was catched when create service querior!", ex);
            }
        }

        return querior == null ? null : querior.excute(request,GetWatchHistoryRsp.class);
	}

	/**
	 * Login request sent to "LoginService.do" under the base; the same base is shared by every
	 * excute method of this instance.
	 */
	public BaseResponseBean<LoginRsp> excuteLoginService(LoginReq request)
	{
        BWRDFRQuerior<LoginReq,LoginRsp> querior = this.queriorLoginService;
        if (querior == null)
        {
            try
            {
                querior = new BWRDFRQuerior<>(serviceUri + "LoginService.do",queriorLogger);
            }
            catch (MalformedURLException ex)
            {
                Log.e("com.bw30.client.ServiceFactory","An exception was catched when create service querior!", ex);
            }
        }

        // A null result means nothing was sent, so callers must check for null before reading code
        // or data.
        return querior == null ? null : querior.excute(request,LoginRsp.class);
	}

	/**
	 * Logout request sent to the base plus "LogoutService.do", following the same build, log and
	 * return-null path as login.
	 */
	public BaseResponseBean<LogoutRsp> excuteLogoutService(LogoutReq request)
	{
        BWRDFRQuerior<LogoutReq,LogoutRsp> querior = this.queriorLogoutService;
        if (querior == null)
        {
            try
            {
                querior = new BWRDFRQuerior<>(serviceUri + "LogoutService.do",queriorLogger);
            }
            catch (MalformedURLException ex)
            {
                Log.e("com.bw30.client.ServiceFactory","An exception was catched when create service querior!", ex);
            }
        }

        return querior == null ? null : querior.excute(request,LogoutRsp.class);
	}

	/**
	 * Password-change request sent to "ModifyPwdService.do" under the base.
	 */
	public BaseResponseBean<ModifyPwdRsp> excuteModifyPwdService(ModifyPwdReq request)
	{
        BWRDFRQuerior<ModifyPwdReq,ModifyPwdRsp> querior = this.queriorModifyPwdService;
        if (querior == null)
        {
            try
            {
                querior = new BWRDFRQuerior<>(serviceUri + "ModifyPwdService.do",queriorLogger);
            }
            catch (MalformedURLException ex)
            {
                Log.e("com.bw30.client.ServiceFactory","An exception was catched when create service querior!", ex);
            }
        }

        return querior == null ? null : querior.excute(request,ModifyPwdRsp.class);
	}

	/**
	 * Registration request sent to the base plus "RegisterService.do"; with base "svc/" that is
	 * "svc/RegisterService.do".
	 */
	public BaseResponseBean<RegisterRsp> excuteRegisterService(RegisterReq request)
	{
        BWRDFRQuerior<RegisterReq,RegisterRsp> querior = this.queriorRegisterService;
        if (querior == null)
        {
            try
            {
                querior = new BWRDFRQuerior<>(serviceUri + "RegisterService.do",queriorLogger);
            }
            catch (MalformedURLException ex)
            {
                Log.e("com.bw30.client.ServiceFactory","An exception was catched when create service querior!", ex);
            }
        }

        return querior == null ? null : querior.excute(request,RegisterRsp.class);
	}

	/**
	 * Password-reset request sent to "ResetPwdService.do" under the base, typed with ResetPwdRsp
	 * as its data.
	 */
	public BaseResponseBean<ResetPwdRsp> excuteResetPwdService(ResetPwdReq request)
	{
        BWRDFRQuerior<ResetPwdReq,ResetPwdRsp> querior = this.queriorResetPwdService;
        if (querior == null)
        {
            try
            {
                querior = new BWRDFRQuerior<>(serviceUri + "ResetPwdService.do",queriorLogger);
            }
            catch (MalformedURLException ex)
            {
                Log.e("com.bw30.client.ServiceFactory","An exception was catched when create service querior!", ex);
            }
        }

        return querior == null ? null : querior.excute(request,ResetPwdRsp.class);
	}

	/**
	 * Share request sent to the base plus "ShareWxJssdkService.do"; the response class passed
	 * along is ShareWxJssdkRsp.
	 */
	public BaseResponseBean<ShareWxJssdkRsp> excuteShareWxJssdkService(ShareWxJssdkReq request)
	{
        BWRDFRQuerior<ShareWxJssdkReq,ShareWxJssdkRsp> querior = this.queriorShareWxJssdkService;
        if (querior == null)
        {
            try
            {
                querior = new BWRDFRQuerior<>(serviceUri + "ShareWxJssdkService.do",queriorLogger);
            }
            catch (MalformedURLException ex)
            {
                Log.e("com.bw30.client.ServiceFactory","An exception was catched when create service querior!", ex);
            }
        }

        return querior == null ? null : querior.excute(request,ShareWxJssdkRsp.class);
	}

	/**
	 * Sport-alert request sent to "SportAlertService.do" under the base.
	 */
	public BaseResponseBean<SportAlertRsp>  excuteSportAlertService(SportAlertReq request)
	{
        BWRDFRQuerior<SportAlertReq,SportAlertRsp> querior = this.queriorSportAlertService;
        if (querior == null)
        {
            try
            {
                querior = new BWRDFRQuerior<>(serviceUri + "SportAlertService.do",queriorLogger);
            }
            catch (MalformedURLException ex)
            {
                Log.e("com.bw30.client.ServiceFactory","An exception was catched when create service querior!", ex);
            }
        }

        return querior == null ? null : querior.excute(request,SportAlertRsp.class);
	}

    /**
     * User-info update sent to the base plus "UpdateUserinfoService.do", with a lowercase i in
     * "info" as written in the string below.
     */
    public BaseResponseBean<UpdateUserinfoRsp>  excuteUpdateUserinfoService(UpdateUserinfoReq request)
    {
        BWRDFRQuerior<UpdateUserinfoReq,UpdateUserinfoRsp> querior = this.queriorUpdateUserinfoService;
        if (querior == null)
        {
            try
            {
                querior = new BWRDFRQuerior<>(serviceUri + "UpdateUserinfoService.do",queriorLogger);
            }
            catch (MalformedURLException ex)
            {
                Log.e("com.bw30.client.ServiceFactory","An exception was catched when create service querior!", ex);
            }
        }

        // Null here comes only from a failed querior construction; otherwise the querior's result
        // is returned as is.
        return querior == null ? null : querior.excute(request,UpdateUserinfoRsp.class);
    }

    /**
     * Live-watch request sent to "WatchLiveService.do" under the base; with base "svc/" the
     * address is "svc/WatchLiveService.do".
     */
    public BaseResponseBean<WatchLiveRsp>  excuteWatchLiveService(WatchLiveReq request)
    {
        BWRDFRQuerior<WatchLiveReq,WatchLiveRsp> querior = this.queriorWatchLiveService;
        if (querior == null)
        {
            try
            {
                querior = new BWRDFRQuerior<>(serviceUri + "WatchLiveService.do",queriorLogger);
            }
            catch (MalformedURLException ex)
            {
                Log.e("com.bw30.client.ServiceFactory","An exception was catched when create service querior!", ex);
            }
        }

        // Returns the querior's result typed with WatchLiveRsp as its data, or null when no
        // querior could be built.
        return querior == null ? null : querior.excute(request,WatchLiveRsp.class);
    }
}
