/*
 * Setters for corner radii in pixels and for the border. The single-value forms target all
 * corners, one side or one corner; the four-value form takes the corners clockwise from the
 * top-left.
 */
package com.elsavia.meetingsdk.widget.roundview;

/**
 * Corner radii (px) and stroke of a rounded view.
 */
public interface RoundMethodInterface {
    void setRadius(float radius);

    void setRadius(float leftTop, float rightTop, float rightBottom, float leftBottom);

    void setRadiusLeft(float radius);

    void setRadiusRight(float radius);

    void setRadiusTop(float radius);

    void setRadiusBottom(float radius);

    void setRadiusTopLeft(float radius);

    void setRadiusTopRight(float radius);

    void setRadiusBottomLeft(float radius);

    void setRadiusBottomRight(float radius);

    void setStrokeWidth(float width);

    void setStrokeColor(int color);

    void setStrokeWidthColor(float width, int color);
}
