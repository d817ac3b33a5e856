/*
 * Serializable data for one workout. WorkoutDetailListActivity receives it as an intent extra and
 * puts it back into saved instance state across recreation. It reads the name for the title and
 * the animation for the first detail row. It then turns the nine WorkoutContent sections into the
 * following rows. Every field is plain data with a getter and setter, and nothing is checked, so
 * unset fields stay null or 0.
 */
package com.dorvitra;

import java.io.Serializable;
import java.util.Map;

public class WorkoutItemData implements Serializable {
    private int wId;
    private String wName;
    private int wOrder;
    private String wCatType;
    private String wThumbnail;
    private String wAnimation;
    /**
     * Declared as the Map interface; serialization succeeds only if the map actually stored, and
     * its contents, are serializable.
     */
    private Map<String, String> wParameter;
    /**
     * Must be Serializable too, because it is written out with this object; when unset it is null,
     * and callers that read its sections would fail.
     */
    private WorkoutContent wContent;

    public void setWorkoutId(int id) {
        this.wId = id;
    }
    public int getWorkoutId() {
        return this.wId;
    }
    public String getWorkoutName() {
        return this.wName;
    }
    public void setWorkoutName(String name) {
        this.wName = name;
    }

    public int getWorkoutOrder() {
        return this.wOrder;
    }
    public void setWorkoutOrder(int order) { this.wOrder  = order; }

    public String getWorkoutCatType() {
        return this.wCatType;
    }
    public void setWorkoutCatType(String catType) { this.wCatType = catType; }

    public String getWorkoutThumbnail() { return this.wThumbnail; }
    public void setWorkoutThumbnail(String thumbnail) { this.wThumbnail = thumbnail; }

    public String getWorkoutAnimation() { return this.wAnimation; }
    public void setWorkoutAnimation(String animation) { this.wAnimation = animation; }

    public Map<String, String> getWorkoutParameter() { return this.wParameter; }
    public void setWorkoutParameter(Map<String, String> parameter) {
        this.wParameter = parameter;
    }

    public WorkoutContent getWorkoutContent() { return this.wContent; }
    public void setWorkoutContent(WorkoutContent content) {
        this.wContent = content;
    }

    /**
     * Joins id and name with a hyphen, e.g. id 7 and name "Squat" give "7-Squat"; an unset name
     * prints as "7-null".
     */
    @Override
    public String toString() {
        return "" + this.getWorkoutId() + "-" + this.getWorkoutName();
    }

    /**
     * Static, so it serializes without an enclosing WorkoutItemData instance; it holds the nine
     * text sections shown as detail rows.
     */
    public static class WorkoutContent implements Serializable {
        private String primaryPurpose;
        private String correctProcedure;
        private String incorrectProcedure;
        private String techniqueReminders;
        private String specialInstructions;
        private String spottingProcedure;
        private String safetyWarning;
        private String exerciseProgression;
        private String exerciseRegression;

        public String getPrimaryPurpose() {
            return primaryPurpose;
        }

        public void setPrimaryPurpose(String primaryPurpose) {
            this.primaryPurpose = primaryPurpose;
        }

        public String getCorrectProcedure() {
            return correctProcedure;
        }

        public void setCorrectProcedure(String correctProcedure) {
            this.correctProcedure = correctProcedure;
        }

        public String getIncorrectProcedure() {
            return incorrectProcedure;
        }

        public void setIncorrectProcedure(String incorrectProcedure) {
            this.incorrectProcedure = incorrectProcedure;
        }

        public String getTechniqueReminders() {
            return techniqueReminders;
        }

        public void setTechniqueReminders(String techniqueReminders) {
            this.techniqueReminders = techniqueReminders;
        }

        public String getSpecialInstructions() {
            return specialInstructions;
        }

        public void setSpecialInstructions(String specialInstructions) {
            this.specialInstructions = specialInstructions;
        }

        public String getSpottingProcedure() {
            return spottingProcedure;
        }

        public void setSpottingProcedure(String spottingProcedure) {
            this.spottingProcedure = spottingProcedure;
        }

        public String getSafetyWarning() {
            return safetyWarning;
        }

        public void setSafetyWarning(String safetyWarning) {
            this.safetyWarning = safetyWarning;
        }

        public String getExerciseProgression() {
            return exerciseProgression;
        }

        public void setExerciseProgression(String exerciseProgression) {
            this.exerciseProgression = exerciseProgression;
        }

        public String getExerciseRegression() {
            return exerciseRegression;
        }

        public void setExerciseRegression(String exerciseRegression) {
            this.exerciseRegression = exerciseRegression;
        }
    }
}
