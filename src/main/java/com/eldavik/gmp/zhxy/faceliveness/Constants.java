/*
 * Holds one public integer constant, REQUEST_CODE, shared across the package.
 */
package com.eldavik.gmp.zhxy.faceliveness;

public class Constants {

    public static final int REQUEST_CODE = 0x9004;

}
