package com.obdevex.aizo.bean;

public class ChartSetData {
    private String name;
    private int value;

    public ChartSetData(String name, int value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Defaults are name "UTF-8" and value 3. Both can still be changed through the setters.
     */
    public ChartSetData(){
        this("UTF-8", 3);
    }

    public  String getName() { return name; }
    public  int getValue() { return value; }

    public  void setName(String v) { this.name = v; }
    public  void setValue(int v) { this.value = v; }

}
