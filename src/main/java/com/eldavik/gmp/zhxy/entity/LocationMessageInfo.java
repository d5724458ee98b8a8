/*
 * Serializable holder for one location report. The constructor fills in the OS release string and
 * a device id taken from the application context. Callers then set position, speed, accuracy,
 * city, network state, system and user id through plain setters that store values unchecked.
 * toString writes every field, plus the application instance, in one line.
 */
package com.eldavik.gmp.zhxy.entity;

import android.os.Build;

import com.eldavik.gmp.hnjxy.commonlib.base.BaseApplication;
import com.eldavik.gmp.zhxy.app.SystemApplication;

import app.mobile.core.common.lib.utils.AppUtils;

import java.io.Serializable;

public class LocationMessageInfo  implements Serializable {
    private String system;
    private long userId;
    /**
     * 系统版本
     */
    private String sysVersion;
    /**
     * 设备id
     */
    private String deviceId;
    /**
     * Latitude and longitude read 0.0 until set, which is also a valid coordinate, so an unset
     * position cannot be told apart from one at 0,0.
     */
    private double latitude;
    private double longitude;
    private String city;

    /**
     * 当前速度
     */
    private float speed;
    /**
     * 此位置的估计精度
     */
    private float accuracy;

    private String networkState;

    /**
     * Because init runs here, BaseApplication.getContext() must already be usable whenever an
     * instance is built; setSysVersion and setDeviceId can later overwrite the two values it
     * fills.
     */
    public LocationMessageInfo() {
        init();
    }

    /**
     * 初始化系统版本和设备id
     */
    private void init() {
        this.sysVersion = Build.VERSION.RELEASE;
        this.deviceId = AppUtils.getDeviceId(BaseApplication.getContext());
    }

    public float getAccuracy() {
        return accuracy;
    }

    public String getCity() {
        return city;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getNetworkState() {
        return networkState;
    }

    public float getSpeed() {
        return speed;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public String getSystem() {
        return system;
    }

    public long getUserId() {
        return userId;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setNetworkState(String networkState) {
        this.networkState = networkState;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Also prints SystemApplication.getInstance(), which is not a field of this class, so that
        // part of the output comes from its own toString.
        return "LocationMessageInfo{" +
                "mSystemApplication=" + SystemApplication.getInstance() +
                ", system='" + system + '\'' +
                ", userId=" + userId +
                ", sysVersion='" + sysVersion + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", city='" + city + '\'' +
                ", speed=" + speed +
                ", accuracy=" + accuracy +
                ", networkState='" + networkState + '\'' +
                '}';
    }
}
