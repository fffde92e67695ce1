/*
 * Error details held in a response: a reason string and a message string.
 */
package com.mellaren.of.clans.baselinks.models.stats.rank;

public class ErrorModel {
    public String reason;
    public String message;
}
