package com.zalverix.mavs.livev2.dto.shotchartdto;

/**
 * One shot position on the shot chart.
 */
public class XYValue {

    private final double x;
    private final double y;

    public XYValue(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
