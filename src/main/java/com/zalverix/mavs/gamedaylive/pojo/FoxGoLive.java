package com.zalverix.mavs.gamedaylive.pojo;

/**
 * An entry of GameDayLive's foxData list, which nothing fills or reads.
 */
public class FoxGoLive {
}
