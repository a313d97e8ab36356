/*
 * Renders textures as bitmaps: wrapped white text drawn on a cleared copy of a drawable resource,
 * and horizontal mirror copies of existing bitmaps, optionally recycling the source.
 */
package it.elsara.texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;

import it.elsara.ogl.engine.R;

import min3d.Utils;

public class TextTrasform {

	private Context context;

	public TextTrasform(Context context) {
		this.context = context;
	}

	public Bitmap textToTexture(String text, int textWidth, int textSize) {
		TextPaint textPaint = new TextPaint(Paint.LINEAR_TEXT_FLAG
				| Paint.ANTI_ALIAS_FLAG);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(0xffffffff);
		textPaint.setTextSize(textSize);

		StaticLayout layout = new StaticLayout(text, textPaint, textWidth,
				Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
		Bitmap bitmap = Utils.makeBitmapFromResourceId(context,
				R.drawable.alpha);
		// A Canvas needs a mutable bitmap; the copy is then cleared to transparent, so only the
		// resource's width and height shape the output.
		Bitmap mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas pcanvas = new Canvas(mutableBitmap);
		Paint paint = new Paint();
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		pcanvas.drawRect(0, 0, mutableBitmap.getWidth(),
				mutableBitmap.getHeight(), paint);

		pcanvas.save();
		// Text starts 2 px right and 240 px down; save and restore keep that offset to this draw,
		// and text running past the bitmap edges is clipped.
		pcanvas.translate(2, 240);
		layout.draw(pcanvas);
		pcanvas.restore();
		return mutableBitmap;
	}

	/** Applica un effetto specchio alla bitmap **/
	public Bitmap mirror(Bitmap source) {
		return mirror(source, true);
	}

	/** specchia la bitmap, con flag ricicla **/
	public Bitmap mirror(Bitmap source, boolean recycle) {
		Matrix m = new Matrix();
		// A scale of -1 on x flips the image left to right.
		m.preScale(-1, 1);
		Bitmap mirror = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), m, false);

		mirror.setDensity(DisplayMetrics.DENSITY_DEFAULT);
		if (recycle) {
			// The source is freed here, so callers of the one-argument mirror must not reuse it
			// afterwards.
			source.recycle();
		}
		return mirror;
	}

}
