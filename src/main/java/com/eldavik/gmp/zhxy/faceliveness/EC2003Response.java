/*
 * Serializable holder like EC2002Response with an extra FalRs_Cmnt field. Here StrUsInd_1 and
 * FalRs_Cmnt start as null.
 */
package com.eldavik.gmp.zhxy.faceliveness;

import java.io.Serializable;

public class EC2003Response implements Serializable {
    public String MTTC = "";
    public String TXCODE = "";
    public String SYS_EVT_TRACE_ID = "";
    public String StrUsInd_1;
    public String FalRs_Cmnt;

    public boolean SUCCESS;
    public String ERRORCODE;
    public String ERRORMSG;
}
