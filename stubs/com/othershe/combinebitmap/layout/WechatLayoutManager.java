// Stand-in for CombineBitmap (com.othershe, not served by the registry here): lays up to nine pictures out as a WeChat-style group avatar.
package com.othershe.combinebitmap.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * One picture fills the square; two to four go in a 2x2 grid; five to nine in a 3x3 grid. A last row
 * that is not full is centred, and the rows as a whole are centred vertically.
 */
public class WechatLayoutManager {

    /** Cell of each picture inside a size x size square. */
    public Rect[] layout(int size, int gap, int count) {
        Rect[] cells = new Rect[count];
        if (count == 1) {
            cells[0] = new Rect(gap, gap, size - gap, size - gap);
            return cells;
        }
        int columns = count <= 4 ? 2 : 3;
        int rows = (count + columns - 1) / columns;
        int cell = (size - gap * (columns + 1)) / columns;
        int top = (size - rows * cell - (rows - 1) * gap) / 2;
        // The first row takes the remainder, as in WeChat (e.g. 5 = 2 on top + 3 below).
        int firstRowCount = count - (rows - 1) * columns;
        int index = 0;
        for (int row = 0; row < rows; row++) {
            int inRow = row == 0 ? firstRowCount : columns;
            int left = (size - inRow * cell - (inRow - 1) * gap) / 2;
            int y = top + row * (cell + gap);
            for (int column = 0; column < inRow; column++) {
                int x = left + column * (cell + gap);
                cells[index++] = new Rect(x, y, x + cell, y + cell);
            }
        }
        return cells;
    }

    public Bitmap combineBitmap(int size, int gap, int gapColor, Bitmap[] bitmaps) {
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(gapColor);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        Rect[] cells = layout(size, gap, bitmaps.length);
        for (int i = 0; i < bitmaps.length; i++) {
            Bitmap bitmap = bitmaps[i];
            if (bitmap == null) {
                continue;
            }
            // Centre-crop to a square so faces are not stretched.
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            int x = (bitmap.getWidth() - side) / 2;
            int y = (bitmap.getHeight() - side) / 2;
            canvas.drawBitmap(bitmap, new Rect(x, y, x + side, y + side), cells[i], paint);
        }
        return result;
    }
}
