/*
 * Holds one meal as a main dish and three side-dish slots, each with a name, an ingredients text
 * and an int calorie count, plus a free-text note. An instance is either filled at once through
 * the thirteen-argument constructor or created empty and filled field by field with setters. The
 * getters return the stored values unchanged. Nothing is validated: strings may be null and
 * calories may be any int, including negative.
 */
package com.yc.utesdk.bean.diethealth;

public class DietHealthMealBean {

    // 主食
    private String mainName;
    private String mainIngredients;
    /**
     * Calorie fields start at 0, so a dish whose calories were never set looks the same as a dish
     * set to zero calories.
     */
    private int mainCalories;
    // 辅食1
    private String sideName1;
    private String sideIngredients1;
    private int sideCalories1;
    // 辅食2
    private String sideName2;
    private String sideIngredients2;
    private int sideCalories2;
    // 辅食3
    private String sideName3;
    private String sideIngredients3;
    private int sideCalories3;
    // 说明
    private String illustrate;


    /**
     * Arguments come as four name, ingredients and calories triples (main, then sides 1, 2, 3),
     * followed by the note. Swapping two String arguments still compiles, so check the order when
     * adding or moving a parameter.
     */
    public DietHealthMealBean(String mainName, String mainIngredients, int mainCalories, String sideName1, String sideIngredients1, int sideCalories1, String sideName2, String sideIngredients2, int sideCalories2, String sideName3, String sideIngredients3, int sideCalories3, String illustrate) {
        this.mainName = mainName;
        this.mainIngredients = mainIngredients;
        this.mainCalories = mainCalories;
        this.sideName1 = sideName1;
        this.sideIngredients1 = sideIngredients1;
        this.sideCalories1 = sideCalories1;
        this.sideName2 = sideName2;
        this.sideIngredients2 = sideIngredients2;
        this.sideCalories2 = sideCalories2;
        this.sideName3 = sideName3;
        this.sideIngredients3 = sideIngredients3;
        this.sideCalories3 = sideCalories3;
        this.illustrate = illustrate;
    }

    /**
     * Leaves every String null and every calorie 0 until the matching setter is called, so callers
     * reading an unfilled bean must handle null names.
     */
    public DietHealthMealBean() {
    }

    public String getIllustrate() {
        return illustrate;
    }

    public int getMainCalories() {
        return mainCalories;
    }

    public String getMainIngredients() {
        return mainIngredients;
    }

    public String getMainName() {
        return mainName;
    }

    /**
     * Side getters and setters are numbered 1 to 3 in the same order as the constructor's side
     * triples.
     */
    public int getSideCalories1() {
        return sideCalories1;
    }

    public int getSideCalories2() {
        return sideCalories2;
    }

    public int getSideCalories3() {
        return sideCalories3;
    }

    public String getSideIngredients1() {
        return sideIngredients1;
    }

    public String getSideIngredients2() {
        return sideIngredients2;
    }

    public String getSideIngredients3() {
        return sideIngredients3;
    }

    public String getSideName1() {
        return sideName1;
    }

    public String getSideName2() {
        return sideName2;
    }

    public String getSideName3() {
        return sideName3;
    }

    /**
     * Each setter replaces exactly one field and leaves the others as they were, so a partly
     * updated bean can mix values from different meals.
     */
    public void setIllustrate(String illustrate) {
        this.illustrate = illustrate;
    }

    public void setMainCalories(int mainCalories) {
        this.mainCalories = mainCalories;
    }

    public void setMainIngredients(String mainIngredients) {
        this.mainIngredients = mainIngredients;
    }

    public void setMainName(String mainName) {
        this.mainName = mainName;
    }

    public void setSideCalories1(int sideCalories1) {
        this.sideCalories1 = sideCalories1;
    }

    public void setSideCalories2(int sideCalories2) {
        this.sideCalories2 = sideCalories2;
    }

    public void setSideCalories3(int sideCalories3) {
        this.sideCalories3 = sideCalories3;
    }

    public void setSideIngredients1(String sideIngredients1) {
        this.sideIngredients1 = sideIngredients1;
    }

    public void setSideIngredients2(String sideIngredients2) {
        this.sideIngredients2 = sideIngredients2;
    }

    public void setSideIngredients3(String sideIngredients3) {
        this.sideIngredients3 = sideIngredients3;
    }

    public void setSideName1(String sideName1) {
        this.sideName1 = sideName1;
    }

    public void setSideName2(String sideName2) {
        this.sideName2 = sideName2;
    }

    public void setSideName3(String sideName3) {
        this.sideName3 = sideName3;
    }

}
