package com.zalverix.mavs.activities.leadersactivity.leadersmodel;

/**
 * One player of a leaders list: the fields of Ast_.
 */
public class Tpp_ extends Ast_ {
}
