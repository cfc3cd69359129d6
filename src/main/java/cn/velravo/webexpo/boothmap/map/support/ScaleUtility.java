/*
 * Computes where a translation offset ends up after scaling about a centre point, and returns the
 * matrix's resulting translation as a point.
 */
package cn.velravo.webexpo.boothmap.map.support;

import android.graphics.Matrix;
import android.graphics.PointF;

public class ScaleUtility {
    
    public static PointF scaleByPoint(float dx, float dy, float centerX, float centerY, float scale) {
        
        Matrix matrix = new Matrix();
        matrix.preTranslate(dx, dy);
        // postScale applies after the translation, so x becomes (dx - centerX) * scale + centerX.
        // For example, dx 10, centerX 0 and scale 2 give 20.
        matrix.postScale(scale, scale, centerX, centerY);
        
        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);
        
        final PointF pointF = new PointF(matrixValues[Matrix.MTRANS_X], matrixValues[Matrix.MTRANS_Y]);
        
        return pointF;
    }
    
}
