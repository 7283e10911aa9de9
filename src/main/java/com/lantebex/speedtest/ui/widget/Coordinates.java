/*
 * Computes a point on a circle where angle 0 points straight up and angles grow clockwise on
 * screen: center (0, 0), radius 10 and angle 90 give (10, 0).
 */
package com.lantebex.speedtest.ui.widget;

public class Coordinates {
    public float x;
    public float y;

    public Coordinates(float center_x, float center_y, double angle,
                       int radius) {
        this.x = (float) (center_x + radius
                * Math.cos(Math.toRadians(angle - 90)));
        this.y = (float) (center_y + radius
                * Math.sin(Math.toRadians(angle - 90)));
    }
}
