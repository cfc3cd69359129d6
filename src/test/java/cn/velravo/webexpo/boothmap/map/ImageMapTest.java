package cn.velravo.webexpo.boothmap.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.velravo.webexpo.boothmap.map.core.Bubble;
import cn.velravo.webexpo.boothmap.map.core.CircleShape;
import cn.velravo.webexpo.boothmap.map.core.PolyShape;
import cn.velravo.webexpo.boothmap.map.core.RectShape;
import cn.velravo.webexpo.boothmap.map.core.Shape;
import cn.velravo.webexpo.boothmap.map.support.CoordsToShape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The booth map: halls and booths are shapes made from the parsers' coordinates; a tap on the map
 * finds the shape under the finger and pops up its bubble.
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

    @Test
    public void tapShowsTheBubbleOfTheBoothUnderTheFinger() {
        ImageMap map = new ImageMap(Robolectric.buildActivity(android.app.Activity.class).setup().get(), null);
        map.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 400, 400);
        map.setMapBitmap(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        RectShape a1 = new RectShape("A1", Color.RED);
        a1.setValues(10, 10, 100, 100);
        RectShape b2 = new RectShape("B2", Color.RED);
        b2.setValues(200, 200, 300, 300);
        map.addShape(a1);
        map.addShape(b2);
        final TextView bubble = new TextView(RuntimeEnvironment.getApplication());
        map.setBubbleView(bubble, false, new Bubble.RenderDelegate() {
            @Override
            public void onDisplay(Shape shape, View view) {
                shape.setSelected(true);
                ((TextView) view).setText(shape.tag.toString());
            }
        });

        tap(map.highlightImageView, 50, 50);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals("A1", bubble.getText().toString());
        assertTrue(a1.isSelected());

        tap(map.highlightImageView, 250, 250);
        assertEquals("B2", bubble.getText().toString());
        assertFalse(a1.isSelected());

        // Off every booth: the bubble goes.
        tap(map.highlightImageView, 150, 150);
        assertEquals(View.GONE, bubble.getVisibility());
        assertFalse(b2.isSelected());
        assertNull(map.highlightImageView.findShape(150, 150));
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }
}
