package com.alsalio.freight.activity.intercity.line.config;

/**
 * One group of the line settings form: the group's view id, its title, the labels of its rows
 * and, per row, the hint of its input (null: the row shows a value and takes no input).
 */
public class GroupConfig {

    public final int id;
    public final String title;
    public final String[] labels;
    public final String[] hints;

    public GroupConfig(int id, String title, String[] labels, String[] hints) {
        this.id = id;
        this.title = title;
        this.labels = labels;
        this.hints = hints;
    }
}
