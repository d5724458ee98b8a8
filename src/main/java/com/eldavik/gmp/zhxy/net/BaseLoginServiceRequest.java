/*
 * Holds a snapshot of device, app and logged-in user details and serialises it as the body of
 * login-service requests. The constructor runs init() once, which reads the Build properties,
 * carrier, screen size, manifest metadata, app version and stored user into fields. Later changes
 * are picked up only by calling init() again or the setters. toJsonString turns every
 * getter-exposed property into a data object placed next to the current session token. deviceInfo
 * builds a separate, smaller JSON that re-reads the network type and IP on each call. getInstance
 * offers one lazily created shared instance, though the public constructor still allows separate
 * ones.
 */
package com.eldavik.gmp.zhxy.net;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldavik.gmp.hnjxy.commonlib.base.BaseApplication;
import com.eldavik.gmp.hnjxy.commonlib.utils.NetworkUtils;
import com.eldavik.gmp.zhxy.app.SystemApplication;
import com.eldavik.gmp.zhxy.entity.LoginUserResult;

import app.mobile.core.common.lib.utils.AppUtils;
import app.mobile.core.common.lib.utils.ScreenUtils;
import app.config2.SessionStore;
import app.mobile.core.main.utils.NfcUtils;

/**
 * 描述：
 * 基类请求
 */
public class BaseLoginServiceRequest implements RequestData {

    /**
     * 应用识别码
     */
    private String appCode = "25";
    /**
     * 应用渠道名
     */
    private String qudao;
    /**
     * 应用版本名
     */
    private String versionname;
    /**
     * 应用版本号
     */
    private String versioncode;
    /**
     * 网络运营商
     */
    private String yunyingshang;
    /**
     * 手机型号
     */
    private String telphonemodel;
    /**
     * 系统版本号
     */
    private String telphoneinfo;
    /**
     * 设备标识符
     */
    private String deviceId;
    /**
     * 产品名称
     */
    private String shebeixinghao;
    /**
     * 系统类型
     */
    private String systemType;
    /**
     * 屏幕宽度
     */
    private int screenWidth;
    /**
     * 屏幕高度
     */
    private int screenHeight;
    /**
     * 用户id
     */
    private long userId;
    /**
     * 客户id
     */
    private String customerid;
    /**
     * 昵称
     */
    private String name;
    /**
     * 是否支持NFC功能标识
     */
    private boolean nfcEnable;

    /**
     * 自定义数据请求对象
     */
    private JSON data;
    /**
     * 服务名称
     */
    private String service = "";
    /**
     * Marked volatile so the double-checked creation in getInstance publishes a fully initialised
     * object to other threads.
     */
    private static volatile BaseLoginServiceRequest instance;

    public BaseLoginServiceRequest() {
        init();
    }

    public static BaseLoginServiceRequest getInstance() {
        if (instance == null) {
            synchronized (BaseLoginServiceRequest.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (instance == null) {
                    instance = new BaseLoginServiceRequest();
                }
            }
        }

        return instance;
    }

    /**
     * 获取设备信息
     *
     * @return String
     */
    public String deviceInfo() {
        JSONObject device = new JSONObject();
        device.put("deviceId", deviceId);
        // Strips the enum prefix and lowercases the rest, so a value named NETWORK_WIFI becomes
        // "wifi".
        String networkType = NetworkUtils.getNetworkType().name().replace("NETWORK_", "").toLowerCase();
        device.put("network", networkType);
        String ipAddress = NetworkUtils.getIPAddress(true);
        device.put("ip", ipAddress);
        device.put("qudao", qudao);
        device.put("shebeixinghao", shebeixinghao);
        device.put("systemtype", systemType);
        device.put("telephoneinfo", telphoneinfo);
        device.put("telephonemodel", telphonemodel);
        // The token key is always sent empty here; the session token travels only in toJsonString.
        device.put("token", "");
        device.put("appCode", appCode);
        device.put("version", versionname);
        device.put("yunyingshang", yunyingshang);
        return device.toJSONString();
    }

    public String getAppCode() {
        return appCode;
    }

    public String getCustomerid() {
        return customerid;
    }

    public JSON getData() {
        return data;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getName() {
        return name;
    }

    public String getQudao() {
        return qudao;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public String getService() {
        return service;
    }

    public String getSystemType() {
        return systemType;
    }

    public String getTelphoneinfo() {
        return telphoneinfo;
    }

    public String getTelphonemodel() {
        return telphonemodel;
    }

    public long getUserId() {
        return userId;
    }

    public String getVersioncode() {
        return versioncode;
    }

    public String getVersionname() {
        return versionname;
    }

    /**
     * 初始化base数据
     */
    public void init() {
        //手机型号
        telphonemodel = Build.MODEL;
        //系统版本号
        telphoneinfo = Build.VERSION.RELEASE;
        //系统类型
        systemType = "android";
        //用户网络运营商
        yunyingshang = AppUtils.getOperatorName(SystemApplication.getInstance());
        //产品名称
        shebeixinghao = Build.PRODUCT;
        // Read once like the other fields, so turning NFC on or off later is not reflected until
        // init() runs again.
        nfcEnable = NfcUtils.isNfcAvailable();
        //屏幕宽度
        screenWidth = ScreenUtils.getScreenWidth(BaseApplication.getContext());
        //屏幕高度
        screenHeight = ScreenUtils.getScreenHeight(BaseApplication.getContext());
        //应用识别码
        appCode = AppUtils.getMetaData(BaseApplication.getContext(), "APP_CODE");
        //硬件deviceId
        deviceId = AppUtils.getDeviceId(BaseApplication.getContext());
        //应用渠道名
        qudao = AppUtils.getMetaData(BaseApplication.getContext(), "UMENG_CHANNEL");
        //应用版本名
        versionname = AppUtils.getVersionName(BaseApplication.getContext());
        //版本号
        versioncode = String.valueOf(AppUtils.getVersionCode(BaseApplication.getContext()));
        // The user fields are filled only when a stored session user exists; otherwise customerid
        // and name stay null and userId stays 0. A customer id of 42, for example, becomes the
        // string "42".
        LoginUserResult user = SessionStore.getUserInfo();
        if (user != null) {
            customerid = user.getCustomerId() + "";
            name = user.getNickName();
            userId = user.getUserId();
        }
        // Both lines assign the fields their own current values, so service stays "" and data
        // stays null until setService or setData is called.
        service = getService();
        data = getData();
    }

    public boolean isNfcEnable() {
        return nfcEnable;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    /**
     * Accepts a JSONObject although the field is typed as the wider JSON; getData hands it back as
     * JSON.
     */
    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNfcEnable(boolean nfcEnable) {
        this.nfcEnable = nfcEnable;
    }

    public void setQudao(String qudao) {
        this.qudao = qudao;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public void setTelphoneinfo(String telphoneinfo) {
        this.telphoneinfo = telphoneinfo;
    }

    public void setTelphonemodel(String telphonemodel) {
        this.telphonemodel = telphonemodel;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVersioncode(String versioncode) {
        this.versioncode = versioncode;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    @Override
    public String toJsonString() {
        JSONObject object = new JSONObject();
        // fastjson serialises through the public getters, so every field with a getter lands under
        // "data": the device details, user ids, service and data, and nfcEnable via isNfcEnable.
        object.put("data", JSON.toJSON(this));
        // The session token is read at send time rather than stored, so a token refreshed after
        // construction is still the one sent.
        object.put("sessionId", SessionStore.getToken());
        return object.toJSONString();
    }

    @Override
    public String getrequestMethod() {
        // Every request built from this class posts to this same service path, which
        // NetRequestBusinessImpl appends to its base address.
        return "/service_iface/serviceNew";
    }
}
