/*
 * Holds a polygon's vertices and fills that polygon on top of the ImageView's normal content.
 * setValues collects the points, records the bounding box, closes the ring by repeating the first
 * point and then computes the centroid. area and computeCentroid read the closed lists. setValues
 * must run before the first draw.
 */
package cn.velravo.webexpo.boothmap.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 绘图显示地图上的多边形，小地图
 */
public class SmallMapView extends ImageView {
	protected int alaph = 255;
	protected final Paint drawPaint;
	ArrayList<Float> xPoints = new ArrayList<Float>();
	ArrayList<Float> yPoints = new ArrayList<Float>();
	PointF centroidPoint;// 图形的重心，即“形心”
	float top = -1;
	float bottom = -1;
	float left = -1;
	float right = -1;
	int pointCount;// 节点数，不含闭合回去的第一个节点，也就是多边形边数

	public SmallMapView(Context context) {
		super(context);

		drawPaint = new Paint();
		drawPaint.setStyle(Paint.Style.FILL);
		drawPaint.setAntiAlias(true);
		drawPaint.setFilterBitmap(true);
	}

	/*
	 * 给所有点赋值，参数依次为 x1, y1, x2, y2, ...
	 */
	public void setValues(float... point) {
		// Values are read in x,y pairs, so a trailing odd value is ignored.
		for (int i = 0; i + 1 < point.length; i += 2) {
			float x = point[i];
			float y = point[i + 1];
			xPoints.add(x);
			yPoints.add(y);
			// 取x，y中最大最小值
			top = top == -1 ? y : Math.min(top, y);
			bottom = bottom == -1 ? y : Math.max(bottom, y);
			left = left == -1 ? x : Math.min(x, left);
			right = right == -1 ? x : Math.max(x, right);
		}
		// Counted before the closing copy is added, so loops reading i and i+1 stay within the
		// lists.
		pointCount = xPoints.size();
		// With fewer than two values the lists are empty and get(0) throws
		// IndexOutOfBoundsException.
		xPoints.add(xPoints.get(0));// 为了闭合，把第一个点坐标加在坐标数组后面
		yPoints.add(yPoints.get(0));
		computeCentroid();
	}

	/**
	 * 计算多边形面积
	 * 
	 * @return 面积（绝对值）
	 */
	public double area() {
		double area = 0;

		// Shoelace sum; for the square (0,0),(2,0),(2,2),(0,2) the terms are 0, 4, 4, 0, giving 8
		// and an area of 4.
		for (int i = 0; i < pointCount; i++) {
			area = area + xPoints.get(i) * yPoints.get(i + 1) - yPoints.get(i) * xPoints.get(i + 1);
		}
		return Math.abs(area * 0.5);
	}

	/**
	 * 计算重心(质心)，质心即一个多边体的重心，“重心”为质点，即具有质量但是大小可以忽略不计的一个点。
	 * 正多边形的质心和正多边形的重心是等效的。
	 */
	public void computeCentroid() {
		double xsum = 0, ysum = 0;
		for (int i = 0; i < pointCount; i++) {

			float v = yPoints.get(i) * xPoints.get(i + 1) - xPoints.get(i) * yPoints.get(i + 1);
			xsum = xsum + (xPoints.get(i) + xPoints.get(i + 1)) * v;
			ysum = ysum + (yPoints.get(i) + yPoints.get(i + 1)) * v;
		}
		// A zero area, such as collinear points, gives NaN or infinity here.
		double xCentroid = xsum / (area() * 6);
		double yCentroid = ysum / (area() * 6);

		centroidPoint = new PointF((float) (xCentroid), (float) (yCentroid));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawPaint.setAlpha(alaph);
		drawPaint.setColor(0x77c87e26);
		drawPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		Path path = new Path();
		// Throws if setValues has not filled the lists yet.
		path.moveTo(xPoints.get(0), yPoints.get(0));
		for (int i = 0; i < pointCount; i++) {
			path.lineTo(xPoints.get(i), yPoints.get(i));
		}
		path.close();
		canvas.drawPath(path, drawPaint);
	}

}
