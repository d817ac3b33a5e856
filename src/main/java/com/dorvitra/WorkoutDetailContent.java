/*
 * Shared static store of the detail rows for the current workout. WorkoutDetailListActivity clears
 * it and fills it, and WorkoutDetailDetailFragment looks rows up by id. ITEMS keeps display order
 * and ITEM_MAP gives lookup. Both are static, so every screen sees the last workout loaded.
 */
package com.dorvitra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the detail items shown for the selected workout.
 */
public class WorkoutDetailContent {

    /**
     * The detail items, in display order.
     */
    public static List<WorkoutDetailItem> ITEMS = new ArrayList<WorkoutDetailItem>();

    /**
     * The detail items, by ID.
     */
    public static Map<String, WorkoutDetailItem> ITEM_MAP = new HashMap<String, WorkoutDetailItem>();

    /**
     * A duplicate id adds a second ITEMS entry, but the map keeps only the later item.
     */
    public static void addItem(WorkoutDetailItem item) {
        ITEMS.add(item);
        ITEM_MAP.put(item.id, item);
    }

    /**
     * Both collections must be cleared together, or lookups by id would find rows not shown in the
     * list.
     */
    public static void clearItems() {
        ITEMS.clear();
        ITEM_MAP.clear();
    }

    /**
     * An item representing a piece of content.
     */
    public static class WorkoutDetailItem {
        public String id;
        public String title;
        public String content;
        public String type;

        /**
         * Defaults are content "" and type "text"; the longer constructors chain here and then
         * override them.
         */
        public WorkoutDetailItem(String id, String title) {
            this.id = id;
            this.title = title;
            this.content = "";
            this.type = "text";
        }
        public WorkoutDetailItem(String id, String title, String content) {
            this(id, title);
            this.content = content;
        }

        public WorkoutDetailItem(String id, String title, String content, String type) {
            this(id, title, content);
            this.type = type;
        }

        @Override
        public String toString() {
            return title;
        }
    }
}
