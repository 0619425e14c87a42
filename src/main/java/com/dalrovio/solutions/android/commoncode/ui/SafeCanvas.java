/*
 * Static wrappers around Canvas clip and draw calls. Each one catches any Throwable the canvas
 * throws and drops it, so a refused call returns normally and gives the caller no sign that it
 * failed. Each method passes its arguments unchanged to the Canvas method of the same shape and
 * returns nothing.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

public class SafeCanvas {
    public static void clipPath(Canvas target, Path path) {
        try {
            target.clipPath(path);
        } catch (Throwable t) {
        }
    }

    /**
     * op sets how the path combines with the current clip; for example, Region.Op.INTERSECT keeps
     * only the overlap.
     */
    public static void clipPathOp(Canvas target, Path path, Region.Op op) {
        try {
            target.clipPath(path, op);
        } catch (Throwable t) {
        }
    }

    public static void clipRegion(Canvas target, Region rgn) {
        try {
            target.clipRegion(rgn);
        } catch (Throwable t) {
        }
    }

    public static void clipRegionOp(Canvas target, Region rgn, Region.Op op) {
        try {
            target.clipRegion(rgn, op);
        } catch (Throwable t) {
        }
    }

    public static void drawPicture(Canvas target, Picture picture) {
        try {
            target.drawPicture(picture);
        } catch (Throwable t) {
        }
    }

    /**
     * The picture is scaled to fill dst.
     */
    public static void drawPictureInRect(Canvas target, Picture picture, Rect dst) {
        try {
            target.drawPicture(picture, dst);
        } catch (Throwable t) {
        }
    }

    public static void drawPictureInRectF(Canvas target, Picture picture, RectF dst) {
        try {
            target.drawPicture(picture, dst);
        } catch (Throwable t) {
        }
    }

    /**
     * pts holds x, y pairs, one pair per point.
     */
    public static void drawPoints(Canvas target, float[] pts, Paint paint) {
        try {
            target.drawPoints(pts, paint);
        } catch (Throwable t) {
        }
    }

    /**
     * offset and count are counted in array values, not points: offset 2 and count 4 draws the two
     * points stored in pts[2] through pts[5].
     */
    public static void drawPointsRange(Canvas target, float[] pts, int offset, int count, Paint paint) {
        try {
            target.drawPoints(pts, offset, count, paint);
        } catch (Throwable t) {
        }
    }

    /**
     * pos gives an x, y pair for each character of text.
     */
    public static void drawPosText(Canvas target, String text, float[] pos, Paint paint) {
        try {
            target.drawPosText(text, pos, paint);
        } catch (Throwable t) {
        }
    }

    public static void drawPosTextRange(Canvas target, char[] text, int index, int count, float[] pos, Paint paint) {
        try {
            target.drawPosText(text, index, count, pos, paint);
        } catch (Throwable t) {
        }
    }

    /**
     * hOffset moves the text along the path from its start, and vOffset moves it off the path,
     * with positive values below the path.
     */
    public static void drawTextOnPath(Canvas target, String text, Path path, float hOffset,
                                      float vOffset, Paint paint) {
        try {
            target.drawTextOnPath(text, path, hOffset, vOffset, paint);
        } catch (Throwable t) {
        }
    }

    public static void drawTextOnPathRange(Canvas target, char[] text, int index, int count,
                                           Path path, float hOffset, float vOffset, Paint paint) {
        try {
            target.drawTextOnPath(text, index, count, path, hOffset, vOffset, paint);
        } catch (Throwable t) {
        }
    }

    /**
     * Arguments reach drawVertices in the same order; each offset picks where reading starts in
     * its array.
     */
    public static void drawVertices(Canvas target, Canvas.VertexMode mode, int vertexCount,
                                    float[] verts, int vertOffset, float[] texs, int texOffset, int[] colors,
                                    int colorOffset, short[] indices, int indexOffset, int indexCount, Paint paint) {
        try {
            target.drawVertices(mode, vertexCount, verts, vertOffset, texs, texOffset, colors,
                    colorOffset, indices, indexOffset, indexCount, paint);
        } catch (Throwable t) {
        }
    }
}
