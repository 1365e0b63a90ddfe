/*
 * Initializes xUtils and the logger, then attaches the X5 core listener before X5 environment
 * initialization starts, with a separate callback for the initialization result.
 */
package com.briverix.mooc;

import android.app.Application;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.QbSdk;

import org.xutils.x;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        // X5 内核下载、安装进度与初始化结果
        QbSdk.setTbsListener(new TbsCoreListener(this));
        QbSdk.initX5Environment(this, new QbSdkPreInitCallback(this));
    }
}
