/*
 * Names the favorite table and its columns, so SQL built through FavoriteReaderDbHelper uses
 * shared constants, with _ID inherited from BaseColumns.
 */
package com.dorvitra;

import android.provider.BaseColumns;

public class FavoriteReaderContract {

    /* Inner class that defines the table contents */
    public static abstract class FavoriteEntry implements BaseColumns {
        public static final String TABLE = "favorite";
        public static final String COLUMN_WO_CODE = "wo_code";
        public static final String COLUMN_WO_NAME = "wo_name";
        public static final String COLUMN_WO_EXCERCISE_NUM = "wo_exercise_num";
        public static final String COLUMN_WO_ICON = "wo_icon";
    }
}
