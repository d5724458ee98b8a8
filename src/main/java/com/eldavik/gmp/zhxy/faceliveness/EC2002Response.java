/*
 * Serializable holder with public fields for a trace ID, a success flag, and an error code and
 * message. Its other strings start empty.
 */
package com.eldavik.gmp.zhxy.faceliveness;

import java.io.Serializable;

/**
 * 人脸比对应答bean
 */
public class EC2002Response implements Serializable {
    public String MTTC = "";
    public String TXCODE = "";
    public String SYS_EVT_TRACE_ID = "";

    public String StrUsInd_1 = "";

    public boolean SUCCESS;
    public String ERRORCODE;
    public String ERRORMSG;
}
