package com.eldavik.gmp.zhxy.net;

/**
 * 描述：请求数据
 */
public interface RequestData {

    /**
     * 请求报文
     */
    String toJsonString();

    /**
     * 接口路径，拼在服务地址之后
     */
    String getrequestMethod();
}
