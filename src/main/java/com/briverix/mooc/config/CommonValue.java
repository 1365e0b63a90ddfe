/*
 * Constant codes shared by the download and offline-video code: status strings, list and state
 * codes, broadcast action names and the command codes sent with those broadcasts, plus an instance
 * created lazily by getInstance.
 */
package com.briverix.mooc.config;

/**
 * 存储公用常量的类，避免重复定义常量
 */

public class CommonValue {
    private static CommonValue commonValue = null;

    /**
     * Creates the instance on the first call and returns that same one afterwards; the constructor
     * stays public, so other instances can still be made.
     */
    public static CommonValue getInstance() {
        if (commonValue == null) {
            commonValue = new CommonValue();
        }
        return commonValue;
    }

    // 下载进度 index
    public static final String File_Download_Pause = "5";
    public static final String File_Download_Doing = "2";
    public static final String File_Download_Waiting = "3";
    public static final String File_Download_Failed = "4";
    public static final String File_Download_Succeed = "1";
    // 文件下载已存在list
    public static final int File_Download_List_Exist = 1;
    public static final int File_Download_List_Inexistence = 2;
    // 文件下载
    public static final int File_Download_State_Start = 1;
    public static final int File_Download_State_Finish = 2;
    public static final int File_Download_State_Error = 3;
    /**
     * HTML states use -1, 0 and 1, unlike the file states, which start at 1.
     */
    public static final int HTML_Download_State_Undownload = -1;
    public static final int HTML_Download_State_Doing = 0;
    public static final int HTML_Download_State_Finish = 1;

    // toast提示
    public static final String File_Download_Toast_Existing = "已存在离线视频中";
    // 文件下载广播
    public static final String File_Download_Finish_Broadcast_Action = "com.mooc.download.finish";
    public static final String File_Download_Start_Broadcast_Action = "com.mooc.download.start";
    public static final String File_Download_Broadcast_Action = "com.mooc.download";
    /**
     * Command codes 1 to 5 sent with the download broadcasts; each value is distinct.
     */
    public static final int File_Download_Broadcast_Pause = 1;
    public static final int File_Download_Broadcast_Reset = 2;
    public static final int File_Download_Broadcast_Start = 3;
    public static final int File_Download_Broadcast_Delete = 4;
    public static final int File_Download_Broadcast_Wait_Delete = 5;

    public static final String Download_Manage_To_Service_Broadcast_Action = "com.mooc.download.service";

    public CommonValue() {
    }

}
