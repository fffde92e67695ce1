/*
 * One training-time column: a count and a time, both kept as text.
 */
package com.mellaren.of.clans.baselinks.models.units.sub;

/**
 * One column of the training-time table: a count and its time.
 */
public class TrainTimeSub {
    public String num;
    public String time;
}
