/*
 * A Dialog styled with dialog_loading. Its loading_dialog content is set in onCreate, which
 * Android runs before the dialog is first shown.
 */
package com.eldavik.gmp.zhxy.faceliveness;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.eldavik.gmp.zhxy.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context){
        super(context, R.style.dialog_loading);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
    }
}
