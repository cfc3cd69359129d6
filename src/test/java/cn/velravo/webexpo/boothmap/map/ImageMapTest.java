package cn.velravo.webexpo.boothmap.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import cn.velravo.webexpo.boothmap.map.core.CircleShape;
import cn.velravo.webexpo.boothmap.map.core.PolyShape;
import cn.velravo.webexpo.boothmap.map.core.RectShape;
import cn.velravo.webexpo.boothmap.map.core.Shape;
import cn.velravo.webexpo.boothmap.map.support.CoordsToShape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The booth map: halls and booths are shapes made from the parsers' coordinates, and a tap finds
 * the shape that holds the point (the booth map's job test taps them on the screens).
 */
@RunWith(RobolectricTestRunner.class)
public class ImageMapTest {

    @Test
    public void shapesFromCoordinatesContainTheirInsideOnly() {
        // An L-shaped hall: the notch at the top right is outside.
        Shape hall = CoordsToShape.toShape("E1", "0,0,100,0,100,50,50,50,50,100,0,100");
        assertTrue(hall instanceof PolyShape);
        assertTrue(hall.inArea(25, 75));
        assertTrue(hall.inArea(75, 25));
        assertFalse(hall.inArea(75, 75));

        // Two values: a circle of the default radius 20.
        Shape point = CoordsToShape.toShape("p", "10,10");
        assertTrue(point instanceof CircleShape);
        assertTrue(point.inArea(20, 20));
        assertFalse(point.inArea(30, 30));

        // Corners in any order.
        RectShape booth = new RectShape("A1", Color.RED);
        booth.setValues(40, 30, 10, 10);
        assertTrue(booth.inArea(20, 20));
        assertFalse(booth.inArea(41, 20));
        assertEquals(25f, booth.getCenterPoint().x, 0.01f);
    }
}
