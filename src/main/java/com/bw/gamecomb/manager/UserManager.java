/*
 * Performs account operations against the remote service at BuildConfig.BASE_URL plus
 * "/SportsLive" and keeps the resulting session in memory. Each network method follows one
 * pattern: it builds a request bean inside an AppBaseTask's doInBackground, calls the matching
 * ServiceFactory method, and turns the response into a code string and a message. It then hands
 * both to a UserNotifyResult in onPostExecute. The public fields user and teamList are the shared
 * session state: login fills both, the user-info update replaces user, the team-list call replaces
 * teamList, and the logout and register paths clear them. isAlreadyLogin reads that state, and the
 * three validators check phone, password and nickname input locally with no network call.
 */
package com.bw.gamecomb.manager;

import android.content.Context;
import android.text.TextUtils;

import com.bw.gamecomb.BuildConfig;
import com.bw.gamecomb.task.AppBaseTask;
import com.bw.rd.framework.core.bean.BaseResponseBean;
import com.bw30.client.ServiceFactory;
import com.bw30.service.bean.GetTeamListReq;
import com.bw30.service.bean.GetTeamListRsp;
import com.bw30.service.bean.GetVerifyCodeReq;
import com.bw30.service.bean.GetVerifyCodeRsp;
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
import com.bw30.service.bean.Team;
import com.bw30.service.bean.UpdateUserinfoReq;
import com.bw30.service.bean.UpdateUserinfoRsp;
import com.bw30.service.bean.User;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class UserManager {

	/**
	 * Categories returned by selectSystemErroCode; every network method's switch picks its message
	 * from these, so a new code range needs a new constant here and a new case in each switch.
	 */
	private static final int SYSTEM_NORMAL = 0;
	private static final int SERVICE_ERRO = 1;
	private static final int LOCAL_ERRO = 2;
	private static final int UNKONW_ERRO = 3;
	
	/**
	 * Session state written from inside the background task bodies and read by getTeamList(),
	 * getUser() and isAlreadyLogin(); both stay null until a successful login or team-list fetch
	 * fills them.
	 */
	public List<Team> teamList;
	public User user;
	/**
	 * Only read and written through its accessors in this class; the network methods take their
	 * device token as a parameter instead of reading this field.
	 */
	public String device_token;
	
	/**
	 * Single callback shared by every network method here: code is the server code as a string,
	 * "-1" when no response came back, or null for the server logout; msg is the server message or
	 * a fixed fallback text.
	 */
	public interface UserNotifyResult{
		public void notifyLogoinResult( String code, String msg);
	}
	
	public UserManager() {
	}
	
	/**
	 * Logs in with name, password and device token; on server code 0 the returned user and team
	 * list are stored before the callback runs, so the callback can read getUser() and
	 * getTeamList() right away.
	 */
	public void startLogin(Context context, final String name, final String password, final String deviceToken, final UserNotifyResult loginResult){
		
		AppBaseTask<String, String, HashMap<String, String>> loginTask = new AppBaseTask<String, String, HashMap<String, String>>(context, false) {

			@Override
			protected HashMap<String, String> doInBackground(String... paramArrays) {
				
				HashMap<String, String> msgMap = new HashMap<String, String>();
				
				LoginReq req = new LoginReq();
				req.setName(name);
				req.setPwd(password);
				req.setDevice_token(deviceToken);
				// A null result from the service call is treated below as a lost connection rather
				// than a server error.
				BaseResponseBean<LoginRsp> responseBean= ServiceFactory.getInstance(BuildConfig.BASE_URL + "/SportsLive").excuteLoginService(req);
				
				
				if (null != responseBean) {
					
					// Only code 0 updates the session; codes 1–999 still count as normal for the
					// message but leave user and teamList as they were.
					if (0 == responseBean.getCode()) {//请求成功
						
						LoginRsp rsp = responseBean.getData();
						user = rsp.getUser();
						teamList = rsp.getList();
					}
					
					
					// Codes 0–999 pass the server's own message through, while 1000–2999 and
					// anything else, including negative codes, are replaced by fixed texts; e.g.
					// code 1500 maps to SERVICE_ERRO and yields the remote-server-error text.
					switch (UserManager.selectSystemErroCode(responseBean.getCode()))
					{
					
					case UserManager.SYSTEM_NORMAL:
						msgMap.put("msg", responseBean.getMessage());
						break;
					case UserManager.SERVICE_ERRO:
						msgMap.put("msg", "远程服务器异常");
						break;
					case UserManager.LOCAL_ERRO:
						msgMap.put("msg", "网络异常");
						break;
					case UserManager.UNKONW_ERRO:
						msgMap.put("msg", "未知错误");
						break;
					default:
						msgMap.put("msg", "未知错误");
					}
					
					// The raw numeric code is returned alongside the message so callers can tell 0
					// apart from other normal-range codes.
					msgMap.put("code", String.valueOf(responseBean.getCode()));
				}else {
					// No response at all yields the connection-error text with code "-1".
					msgMap.put("msg", "网络连接错误");
					msgMap.put("code", "-1");
				}
				
				return msgMap;
			}

			@Override
			protected void onPostExecute(HashMap<String, String> result) {
				super.onPostExecute(result);
				// Runs after doInBackground finishes; both the "code" and "msg" keys are put on
				// every path, so the lookups always find their key.
				loginResult.notifyLogoinResult(result.get("code"), result.get("msg"));
			}
			
		};
		
		loginTask.execute();
		
		
	}
	
	/**
	 * Sends the phone number and verification code for a password reset; no session state is
	 * touched, only the code and message reach the callback.
	 */
	public void startResetPwd(final Context activity, final String cellNumber, final String verifyCode, final UserNotifyResult notifyResult){
		
		AppBaseTask<String, String, HashMap<String, String>> loginTask = new AppBaseTask<String, String, HashMap<String, String>>(activity, false) {

			@Override
			protected HashMap<String, String> doInBackground(String... paramArrays) {
				
				HashMap<String, String> msgMap = new HashMap<String, String>();
				
				ResetPwdReq req = new ResetPwdReq();
				req.setName(cellNumber);
				req.setVerifyCode(verifyCode);
				BaseResponseBean<ResetPwdRsp> responseBean= ServiceFactory.getInstance(BuildConfig.BASE_URL + "/SportsLive").excuteResetPwdService(req);
				
				if (null != responseBean) {
					
					switch (UserManager.selectSystemErroCode(responseBean.getCode()))
					{
					
					case UserManager.SYSTEM_NORMAL:
						msgMap.put("msg", responseBean.getMessage());
						break;
					case UserManager.SERVICE_ERRO:
						msgMap.put("msg", "远程服务器异常");
						break;
					case UserManager.LOCAL_ERRO:
						msgMap.put("msg", "网络异常");
						break;
					case UserManager.UNKONW_ERRO:
						msgMap.put("msg", "未知错误");
						break;
					default:
						msgMap.put("msg", "未知错误");
					}
					
					msgMap.put("code", String.valueOf(responseBean.getCode()));
				}else {
					msgMap.put("msg", "网络连接错误");
					msgMap.put("code", "-1");
				}
				
				return msgMap;
			}

			@Override
			protected void onPostExecute(HashMap<String, String> result) {
				super.onPostExecute(result);
				notifyResult.notifyLogoinResult(result.get("code"), result.get("msg"));
			}
			
		};
		
		loginTask.execute();
		
		
	}
	/**
	 * Sends a new password for the given user name; like the reset, it leaves user and teamList
	 * unchanged whatever the server answers.
	 */
	public void startModifyPwd(Context activity, final String cellNumber, final String newpwd, final UserNotifyResult notifyResult){
		
		AppBaseTask<String, String, HashMap<String, String>> loginTask = new AppBaseTask<String, String, HashMap<String, String>>(activity, false) {

			@Override
			protected HashMap<String, String> doInBackground(String... paramArrays) {
				
				HashMap<String, String> msgMap = new HashMap<String, String>();
				
				ModifyPwdReq req = new ModifyPwdReq();
				req.setUsername(cellNumber);
				req.setNewpwd(newpwd);
				BaseResponseBean<ModifyPwdRsp> responseBean= ServiceFactory.getInstance(BuildConfig.BASE_URL + "/SportsLive").excuteModifyPwdService(req);
				
				
				if (null != responseBean) {
					
					switch (UserManager.selectSystemErroCode(responseBean.getCode()))
					{
					
					case UserManager.SYSTEM_NORMAL:
						msgMap.put("msg", responseBean.getMessage());
						break;
					case UserManager.SERVICE_ERRO:
						msgMap.put("msg", "远程服务器异常");
						break;
					case UserManager.LOCAL_ERRO:
						msgMap.put("msg", "网络异常");
						break;
					case UserManager.UNKONW_ERRO:
						msgMap.put("msg", "未知错误");
						break;
					default:
						msgMap.put("msg", "未知错误");
					}
					
					msgMap.put("code", String.valueOf(responseBean.getCode()));
				}else {
					msgMap.put("msg", "网络连接错误");
					msgMap.put("code", "-1");
				}
				
				return msgMap;
			}

			@Override
			protected void onPostExecute(HashMap<String, String> result) {
				super.onPostExecute(result);
				notifyResult.notifyLogoinResult(result.get("code"), result.get("msg"));
			}
			
		};
		
		loginTask.execute();
		
		
	}
	
	
	/**
	 * Local-only logout: clears the session at once with no server call, so isAlreadyLogin()
	 * returns false afterward.
	 */
	public void startLogout(){
		user = null;
		teamList = null;
	}
	
/**
 * Server logout: the session is cleared only when the server answers code 0; any other code or no
 * response keeps user and teamList.
 */
public void startLogout(Context activity, final String username, final UserNotifyResult notifyResult){
		
		AppBaseTask<String, String, String> loginTask = new AppBaseTask<String, String, String>(activity, false) {

			@Override
			protected String doInBackground(String... params) {
				
				LogoutReq req = new LogoutReq();
				req.setName(username);
				BaseResponseBean<LogoutRsp> responseBean= ServiceFactory.getInstance(BuildConfig.BASE_URL + "/SportsLive").excuteLogoutService(req);
				
				String message;
				
				if (null != responseBean) {
					
					if (0 == responseBean.getCode()) {//请求成功
						
						user = null;
						teamList = null;
						message = responseBean.getMessage();
					}else{
						
						// Non-zero codes are not sorted by selectSystemErroCode here; every
						// failure, whatever its code, gets the same connection-error text.
						message = "网络连接错误";
					}
				}else {
					
					message = "网络连接错误";
				}
				
				
				return message;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Passes null as the code, so callers of this overload can only judge the outcome
				// from the message text.
				notifyResult.notifyLogoinResult( null, result);
			}
			
		};
		
		loginTask.execute();
		
		
	}

	/**
	 * Registers with name, password, verification code and device token; on code 0 it clears any
	 * stored user and team list rather than storing a new session, so startLogin is still needed
	 * to fill user and teamList.
	 */
	public void startRigister(Context context, final String name, final  String pwd, final  String verifyCode,final String device_token, final UserNotifyResult notifyResult){
		
		AppBaseTask<String, String, HashMap<String, String>> loginTask = new AppBaseTask<String, String, HashMap<String, String>>(context, false) {

			@Override
			protected HashMap<String, String> doInBackground(String... params) {
				HashMap<String, String> msgMap = new HashMap<String, String>();
				
				RegisterReq req = new RegisterReq();
				req.setName(name);
				req.setPwd(pwd);
				req.setVerifyCode(verifyCode);
				req.setDevice_token(device_token);
				BaseResponseBean<RegisterRsp> responseBean= ServiceFactory.getInstance(BuildConfig.BASE_URL + "/SportsLive").excuteRegisterService(req);
				
				if (null != responseBean) {
					
					if (0 == responseBean.getCode()) {//请求成功
						
						user = null;
						teamList = null;
					}
					
					switch (UserManager.selectSystemErroCode(responseBean.getCode()))
					{
					
					case UserManager.SYSTEM_NORMAL:
						msgMap.put("msg", responseBean.getMessage());
						break;
					case UserManager.SERVICE_ERRO:
						msgMap.put("msg", "远程服务器异常");
						break;
					case UserManager.LOCAL_ERRO:
						msgMap.put("msg", "网络异常");
						break;
					case UserManager.UNKONW_ERRO:
						msgMap.put("msg", "未知错误");
						break;
					default:
						msgMap.put("msg", "未知错误");
					}
					
					msgMap.put("code", String.valueOf(responseBean.getCode()));
				}else {
					msgMap.put("msg", "网络连接错误");
					msgMap.put("code", "-1");
				}
				return msgMap;
			}

			@Override
			protected void onPostExecute(HashMap<String, String> result) {
				super.onPostExecute(result);
				notifyResult.notifyLogoinResult(result.get("code"), result.get("msg"));
			}
			
		};
		
		loginTask.execute();
		
	}
	
/**
 * Requests a verification code for phoneNumber; isNewUser is sent to the server as given, and
 * session state is untouched.
 */
public void getVerifyCode(Context activity, final String phoneNumber,final boolean isNewUser ,final UserNotifyResult notifyResult){
		
		AppBaseTask<String, String, HashMap<String, String>> loginTask = new AppBaseTask<String, String, HashMap<String, String>>(activity, false) {

			@Override
			protected HashMap<String, String> doInBackground(String... paramArrays) {
				
				GetVerifyCodeReq req = new GetVerifyCodeReq();
				
				HashMap<String, String> msgMap = new HashMap<String, String>();
				
				req.setIsNewUser(isNewUser);
				req.setTele(phoneNumber);
				BaseResponseBean<GetVerifyCodeRsp> responseBean= ServiceFactory.getInstance(BuildConfig.BASE_URL + "/SportsLive").excuteGetVerifyCodeService(req);
				
				
				if (null != responseBean) {
					
					switch (UserManager.selectSystemErroCode(responseBean.getCode()))
					{
					
					case UserManager.SYSTEM_NORMAL:
						msgMap.put("msg", responseBean.getMessage());
						break;
					case UserManager.SERVICE_ERRO:
						msgMap.put("msg", "远程服务器异常");
						break;
					case UserManager.LOCAL_ERRO:
						msgMap.put("msg", "网络异常");
						break;
					case UserManager.UNKONW_ERRO:
						msgMap.put("msg", "未知错误");
						break;
					default:
						msgMap.put("msg", "===未知错误");
					}
					
					msgMap.put("code", String.valueOf(responseBean.getCode()));
				}else {
					msgMap.put("msg", "网络连接错误");
					msgMap.put("code", "-1");
				}
				
				return msgMap;
			}

			@Override
			protected void onPostExecute(HashMap<String, String> result) {
				super.onPostExecute(result);
				notifyResult.notifyLogoinResult(result.get("code"), result.get("msg"));
			}
			
		};
		
		loginTask.execute();
		
		
	}


	
	/**
	 * Sends a password change, nickname, image file and device token for userid in one request; on
	 * code 0 the returned user replaces the stored one, while teamList is left as it was.
	 */
	public void updateUserinfo(Context activity, final Integer userid, final String oldpwd, final String newpwd, final String nickName, final File bitmapFile, final String devicetoken ,final UserNotifyResult notifyResult){
		
		AppBaseTask<String, String, HashMap<String, String>> updateUserinfoTask = new AppBaseTask<String, String, HashMap<String, String>>(activity, false) {

			@Override
			protected HashMap<String, String> doInBackground(String... paramArrays) {
				
				UpdateUserinfoReq req = new UpdateUserinfoReq();
				req.setUserid(userid);
				req.setOldpwd(oldpwd);
				req.setNewpwd(newpwd);
				req.setNickname(nickName);
				req.setImage(bitmapFile);
				req.setDevice_token(devicetoken);
				HashMap<String, String> msgMap = new HashMap<String, String>();
				
				BaseResponseBean<UpdateUserinfoRsp> responseBean= ServiceFactory.getInstance(BuildConfig.BASE_URL + "/SportsLive").excuteUpdateUserinfoService(req);
				
				if (null != responseBean) {
					
					if (0 == responseBean.getCode()) {
						
						UpdateUserinfoRsp rsp = responseBean.getData();
						user = rsp.getUser();
					}
					
					switch (UserManager.selectSystemErroCode(responseBean.getCode()))
					{
					
					case UserManager.SYSTEM_NORMAL:
						msgMap.put("msg", responseBean.getMessage());
						break;
					case UserManager.SERVICE_ERRO:
						msgMap.put("msg", "远程服务器异常");
						break;
					case UserManager.LOCAL_ERRO:
						msgMap.put("msg", "网络异常");
						break;
					case UserManager.UNKONW_ERRO:
						msgMap.put("msg", "未知错误");
						break;
					default:
						msgMap.put("msg", "未知错误");
					}
					
					msgMap.put("code", String.valueOf(responseBean.getCode()));

				}else {
					
					msgMap.put("msg", "网络连接错误");
					msgMap.put("code", "-1");
				}
				
				return msgMap;
			}

			@Override
			protected void onPostExecute(HashMap<String, String> result) {
				super.onPostExecute(result);
				notifyResult.notifyLogoinResult(result.get("code"), result.get("msg"));
			}
			
		};
		
		updateUserinfoTask.execute();
		
	}
	
/**
 * Fetches the followed teams for userid; on code 0 teamList is replaced, and user is never
 * touched.
 */
public void getTeamList(Context context, final Integer userid,final UserNotifyResult notifyResult){
		
	AppBaseTask<String, String, HashMap<String, String>> loginTask = new AppBaseTask<String, String, HashMap<String, String>>(context, false) {

			@Override
			protected HashMap<String, String> doInBackground(String... parmArrays) {
				
				GetTeamListReq req = new GetTeamListReq();
				req.setUserid(userid);
				HashMap<String, String> msgMap = new HashMap<String, String>();
				BaseResponseBean<GetTeamListRsp> responseBean= ServiceFactory.getInstance(BuildConfig.BASE_URL + "/SportsLive").excuteGetTeamListService(req);
				
				
				if (null != responseBean) {
					
					if (0 == responseBean.getCode()) {//请求成功
						GetTeamListRsp rsp = responseBean.getData();
						// Uses getFollowed() from this response, whereas login fills the same
						// field from getList() of its response.
						teamList = rsp.getFollowed();
					}
					
					switch (UserManager.selectSystemErroCode(responseBean.getCode()))
					{
					
					case UserManager.SYSTEM_NORMAL:
						msgMap.put("msg", responseBean.getMessage());
						break;
					case UserManager.SERVICE_ERRO:
						msgMap.put("msg", "远程服务器异常");
						break;
					case UserManager.LOCAL_ERRO:
						msgMap.put("msg", "网络异常");
						break;
					case UserManager.UNKONW_ERRO:
						msgMap.put("msg", "未知错误");
						break;
					default:
						msgMap.put("msg", "未知错误");
					}
					
					msgMap.put("code", String.valueOf(responseBean.getCode()));
				}else {
					msgMap.put("msg", "网络连接错误");
					msgMap.put("code", "-1");
				}
				
				return msgMap;
			}

			@Override
			protected void onPostExecute(HashMap<String, String> result) {
				super.onPostExecute(result);
				notifyResult.notifyLogoinResult(result.get("code"), result.get("msg"));
			}
			
		};
		
		loginTask.execute();
		
	}
	
	/**
	 * Counts as logged in only when a user exists with a non-null id and a non-empty name; e.g. a
	 * stored user whose name is "" returns false.
	 */
	public boolean isAlreadyLogin(){
		
		boolean bLogin = false;
		if (user!=null&&user.getId()!=null&&user.getName()!=null&&!user.getName().isEmpty()) {
			bLogin = true;
		}
		
		return bLogin;
	}
	
	/**
	 * Returns the stored list reference itself, so changes made by the caller are seen through
	 * this manager too.
	 */
	public List<Team> getTeamList(){
		
		return teamList;
	}
	
	public User getUser(){
		
		return user;
	}

	public String getDevice_token() {
		return device_token;
	}

	public void setDevice_token(String device_token) {
		this.device_token = device_token;
	}
	
	/**
	 * 验证手机格式
	 */
	public boolean isMobileNO(String mobiles) {
		boolean ismobile = false;
		// Matches exactly 11 digits starting with 1 and then 3, 5 or 8, because String.matches
		// must cover the whole string; e.g. "13812345678" passes, while "12812345678" and the
		// 10-digit "1381234567" fail.
		String telRegex = "[1][358]\\d{9}";// "[1]"代表第1位为数字1，"[358]"代表第二位可以为3、5、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。  
		// TextUtils.isEmpty returns true for null as well as "", so null input returns false
		// without reaching matches.
		if (TextUtils.isEmpty(mobiles) || mobiles.equals("")) ismobile = false;  
        else ismobile = mobiles.matches(telRegex);  
        return ismobile;
	}
	
	/**
	 * 验证密码 6-18位数字、大小写字母
	 */
	public boolean isPasswordLegal(String password) {

		boolean isPasswordLegal = false;
		// Anchored pattern allows only ASCII letters and digits, 6 to 18 of them; e.g. "abc123"
		// passes, while "abc12" and "abc_123" fail, and null or empty input returns false.
		String patten = "^[A-Za-z0-9]{6,18}$";
		if (!TextUtils.isEmpty(password) && !password.equals(""))
			isPasswordLegal = password.matches(patten);
		return isPasswordLegal;
	}
	
	/**
	 * 昵称1-14位字母、汉字、数字
	 */
	public boolean isNicknameLegal(String nickname){
		
		boolean isNicknameLegal = false;
		String patten = "^[a-zA-Z0-9\u4e00-\u9fa5]{1,14}$";
		if (!TextUtils.isEmpty(nickname) && !nickname.equals(""))
			isNicknameLegal = nickname.matches(patten);
		return isNicknameLegal;
	}
	
	/**
	 * Buckets a server code by thousands: 0–999 normal, 1000–1999 service error, 2000–2999 local
	 * error, everything else unknown; e.g. 2404 gives LOCAL_ERRO and -5 gives UNKONW_ERRO. The
	 * initial -1 is overwritten on every branch, so the result is always one of the four
	 * constants.
	 */
	private static int selectSystemErroCode(int code) {
		int codeResult = -1;
		
		if (code>=0&&code<1000) {
			
			codeResult = UserManager.SYSTEM_NORMAL;
		}
		else if(code>=1000&&code<2000){
			
			codeResult = UserManager.SERVICE_ERRO;
		}
		else if(code>=2000&&code<3000){
			
			codeResult = UserManager.LOCAL_ERRO;
		}else {
			
			codeResult = UserManager.UNKONW_ERRO;
		}
		
		return codeResult;
	}
}
