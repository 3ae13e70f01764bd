package com.alsalio.freight.activity.intercity.data.model;

/**
 * One row of a LineItemGroup form: its name and description, whether it takes input, the
 * hints, the unit shown after the input, the values shown and the largest value accepted.
 */
public class LineItemData {

    /** Id of the row's view; -1 uses its position. */
    public int id = -1;
    public String name;
    public String desc;
    public boolean editable;
    public String hint;
    /** Hint shown instead of hint when the input is out of range. */
    public String errorHint;
    /** Unit shown after the input, e.g. "元". */
    public String inputSuffix;
    public String value;
    public String value2;
    /** Largest value accepted; 0 or less means no limit. */
    public int maxValue;

    public LineItemData(String name) {
        this.name = name;
    }

    /** Makes the row take a typed value with the unit shown after it; returns this row. */
    public LineItemData withUnit(String unit) {
        this.inputSuffix = unit;
        this.editable = true;
        return this;
    }
}
