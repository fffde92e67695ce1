/*
 * Training-time table of a unit: a heading plus its columns.
 */
package com.mellaren.of.clans.baselinks.models.units.sub;

import java.util.List;

/**
 * The training-time table of a unit: its heading and one entry per column.
 */
public class TrainTime {
    public String title_tt;
    public List<TrainTimeSub> numbers;
}
