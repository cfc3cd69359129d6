/*
 * Builds a map Shape from a list of coordinates, choosing the kind of shape by how many values
 * there are. Both public toShape overloads count the values and call the package-level toShape. It
 * returns null for fewer than two values, a red CircleShape for two or three and a red PolyShape
 * for more. The caller's coordinates are then passed unchanged to setValues.
 */
package cn.velravo.webexpo.boothmap.map.support;

import android.graphics.Color;

import cn.velravo.webexpo.boothmap.map.core.CircleShape;
import cn.velravo.webexpo.boothmap.map.core.PolyShape;
import cn.velravo.webexpo.boothmap.map.core.Shape;

public class CoordsToShape {
    static final int default_color = Color.RED;
    static final float default_radiu = 20f; // 圆半径
    
    /**
     * 提供生成图形所需的坐标字符串，生成对应的图形，并设置图形编号
     */
    public static Shape toShape(Object shapeId, String coords){
        // The literal text "null" is treated the same as a missing string.
        if (coords == null || "null".equals(coords)) {
            return null;
        }
        // Only the number of comma-separated parts picks the shape. For example, "10,20" has 2
        // parts and gives a circle with the default radius.
        String[] coord = coords.split(",");
        Shape shape = toShape(coord.length, shapeId);
        if (shape != null) {
            shape.setValues(coords);
        }
        return shape;
    }
    
    
    /**
     * 提供生成图形所需的坐标数值，生成对应的图形，并设置图形编号
     */
    public static Shape toShape(Object shapeId, float... coords) {
        Shape shape = toShape(coords.length, shapeId);
        if (shape != null) {
            shape.setValues(coords);
        }
        return shape;
    }
    
    // 2 个值：默认半径的圆；3 个值：圆；更多：多边形
    static Shape toShape(int validCoords, Object shapeId) {
        
        if (validCoords < 2) return null;

        Shape shape = null;
        
        if (validCoords == 2 || validCoords == 3) {
            shape = new CircleShape(shapeId, default_color);
            // Two values carry no radius, so default_radiu is set here.
            if (validCoords == 2) {
                ((CircleShape)shape).setRadius(default_radiu);
            }
        } else {
            shape = new PolyShape(shapeId, default_color);
        }
        return shape;
    }

}
