/*
 * Hosts the OpenGL surface that DemoRenderer draws on, and forwards touches to native code. A
 * press or move reports a touch start. A release reports a touch end, then starts or pauses
 * WhiteActivity's music player according to the native music flag.
 */
package com.PeldeNia.DicePoker;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

class DemoGLSurfaceView extends GLSurfaceView {
	DemoRenderer mRenderer;

	public DemoGLSurfaceView(Context context) {
		super(context);

		mRenderer = new DemoRenderer(context);
		// RGB565 with a 16-bit depth buffer and an 8-bit stencil buffer
		setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		setRenderer(mRenderer);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Coordinates are cut to whole pixels here, although the native methods take floats.
		int X = (int) event.getX();
		int Y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			nativeTouchEnd( X, Y);
			if (WhiteActivity.nativeMusic() == 1) {
				WhiteActivity.mediaPlayer.start();
			} else {
				WhiteActivity.mediaPlayer.pause();
			}
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			nativeTouchStart( X, Y);
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			nativeTouchStart( X, Y);
		}
		return true;
	}

	private static native void nativeTouchStart(float x, float y);

	
	private static native void nativeTouchEnd(float x, float y);

}
