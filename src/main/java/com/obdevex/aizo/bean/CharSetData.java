/*
 * Mutable pair of a charset name and an int value; the no-argument constructor gives "UTF-8" with
 * value 3.
 */
package com.obdevex.aizo.bean;

public class CharSetData {
    private String name;
    private int value;

    public CharSetData(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public CharSetData(){
        this("UTF-8", 3);
    }

    public  String getName() { return name; }
    public  int getValue() { return value; }

    public  void setName(String v) { this.name = v; }
    public  void setValue(int v) { this.value = v; }

}
