/*
 * Static lookup tables used to lay out exercise parameters. WOCategory maps a category code to its
 * display name and the ordered parameter keys shown for it, and WOParamName maps each key to its
 * column label. The list adapter looks up an exercise's category type first, then labels each key
 * in order.
 */
package com.dorvitra;

import java.util.HashMap;
import java.util.Map;

// Workout parameters - required for a category
//	1. Sets
//	2. Reps
//	3. Rep Duration
//	5. Frequency
//	8. Time
//	9. Level
//  10. Speed
//  11. RPM
//  12. Distance
//  13. Incline
//  14. Weight
//	15. Tubing Color
public class WorkoutParameters {

	/**
	 * Key order sets column order, e.g. "70" gives Sets, Reps, Rep Duration, Weight, Tubing Color;
	 * "90" has no keys, so its rows get only blank cells.
	 */
	static final Map<String,CategoryInfo> WOCategory;
	static {
		Map<String,CategoryInfo> aMap = new HashMap<String,CategoryInfo>();
	    aMap.put("37", new CategoryInfo("CardioVascular", new String[] {"8", "9", "10", "11", "12", "13"}));
	    aMap.put("38", new CategoryInfo("Stretching and Range of Motion", new String[] {"1", "2", "3", "5"}));
	    aMap.put("57", new CategoryInfo("Core Muscle Training", new String[] {"1", "2", "3", "15"}));
	    aMap.put("70", new CategoryInfo("Resistance Training", new String[] {"1", "2", "3", "14", "15"}));
	    aMap.put("90", new CategoryInfo("Posture and Lifting Technique", new String[] {}));
	    WOCategory = aMap;
	}

	/**
	 * Has no entry for key 4, which is only shown as the seconds half of Rep Duration.
	 */
	static final Map<String,String> WOParamName;
	static {
		Map<String,String> aMap = new HashMap<String,String>();
	    aMap.put("1", "Sets");
	    aMap.put("2", "Reps");
	    aMap.put("3", "Rep Duration");
	    aMap.put("5", "Frequency");
	    aMap.put("8", "Time");
	    aMap.put("9", "Level");
	    aMap.put("10", "Speed");
	    aMap.put("11", "RPM");
	    aMap.put("12", "Distance");
	    aMap.put("13", "Incline");
	    aMap.put("14", "Weight");
	    aMap.put("15", "Tubing Color");
	    WOParamName = aMap;
	}

	static class CategoryInfo {
		private String name;
		/**
		 * Parameter keys in the order their columns are displayed.
		 */
		private String[] params;

		public CategoryInfo(String name, String[] params) { 
			this.name = name;
			this.params = params;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String[] getParams() {
			return params;
		}
		public void setParams(String[] params) {
			this.params = params;
		}
	}

}
