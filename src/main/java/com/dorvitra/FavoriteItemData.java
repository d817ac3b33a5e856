/*
 * Holds one favorite's four fields as a mutable bean with no checks or defaults. Every value is a
 * String, including the exercise count.
 */
package com.dorvitra;

/**
 * One saved favorite workout, as stored by FavoriteReaderDbHelper. The icon is a file name inside
 * the private "appThumb" directory.
 */
public class FavoriteItemData {
    private String code;
    private String name;
    /**
     * The count stays text, such as "3", so callers store and compare it as a String.
     */
    private String excerciseNum;
    private String icon;

    public String getCode() { return this.code; }
    public void setCode(String code) { this.code = code; }

    public String getName() { return this.name; }
    public void setName(String name) { this.name = name; }

    public String getExcerciseNum() { return this.excerciseNum; }
    public void setExcerciseNum(String excerciseNum) { this.excerciseNum = excerciseNum; }

    public String getIcon() { return this.icon; }
    public void setIcon(String icon) { this.icon = icon; }
}
