/*
 * Plain data for one achievement: text fields, a star count, and a value measured against a
 * target.
 */
package com.mellaren.of.clans.baselinks.models.stats.us;

public class Achievement {
    public String info;
    public String village;
    public String name;
    public int stars;
    public int value;
    public int target;
    public String completionInfo;
}
