/*
 * Holds one download record as fourteen string fields and two long byte counters, each with a
 * getter and setter. The row mappers in the db package build these beans from cursor rows and fill
 * differing sets of fields, so any field a mapper skips stays null or 0. The two counters also
 * have String setters that parse text column values into longs.
 */
package com.briverix.mooc.bean;

import java.io.Serializable;

/**
 * 下载文件实体，对应 file_download 表的一行；作为 intent extra "fileDownloadBean" 传递
 */
public class FileDownloadBean implements Serializable {

    private String d1;
    private String d2;
    private String d3;
    /**
     * FileDownloadGroupRowMapper sets name1, name2, num2 and num3 from columns of the same names,
     * while FileDownloadIdRowMapper sets only d1 to d3.
     */
    private String name1;
    private String name2;
    private String file_name;
    private String file_state;
    private String num2;
    private String num3;
    private String d3_user_id;
    private String user_id;
    private String file_path;
    private String file_download_path;
    private String is_download_list;
    // 已下载字节数 / 总字节数，NULL 列按 0 计
    private long file_total;
    private long file_current;

    public String getD1() {
        return d1;
    }

    public void setD1(String d1) {
        this.d1 = d1;
    }

    public String getD2() {
        return d2;
    }

    public void setD2(String d2) {
        this.d2 = d2;
    }

    public String getD3() {
        return d3;
    }

    public void setD3(String d3) {
        this.d3 = d3;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_state() {
        return file_state;
    }

    public void setFile_state(String file_state) {
        this.file_state = file_state;
    }

    public String getNum2() {
        return num2;
    }

    public void setNum2(String num2) {
        this.num2 = num2;
    }

    public String getNum3() {
        return num3;
    }

    public void setNum3(String num3) {
        this.num3 = num3;
    }

    public String getD3_user_id() {
        return d3_user_id;
    }

    public void setD3_user_id(String d3_user_id) {
        this.d3_user_id = d3_user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getFile_download_path() {
        return file_download_path;
    }

    public void setFile_download_path(String file_download_path) {
        this.file_download_path = file_download_path;
    }

    public String getIs_download_list() {
        return is_download_list;
    }

    public void setIs_download_list(String is_download_list) {
        this.is_download_list = is_download_list;
    }

    public long getFile_total() {
        return file_total;
    }

    /**
     * FileDownloadFinishRowMapper and FileDownloadUnfinishRowMapper call this form with the result
     * of cursor.getLong.
     */
    public void setFile_total(long file_total) {
        this.file_total = file_total;
    }

    /**
     * Lets a TEXT value be stored directly: "2048" gives 2048, while text that is not a whole
     * decimal number makes Long.parseLong throw NumberFormatException.
     */
    public void setFile_total(String file_total) {
        this.file_total = file_total == null ? 0 : Long.parseLong(file_total);
    }

    public long getFile_current() {
        return file_current;
    }

    public void setFile_current(long file_current) {
        this.file_current = file_current;
    }

    /**
     * A literal null argument resolves to this overload, because the long form cannot take null,
     * and it sets the counter to 0.
     */
    public void setFile_current(String file_current) {
        this.file_current = file_current == null ? 0 : Long.parseLong(file_current);
    }
}
