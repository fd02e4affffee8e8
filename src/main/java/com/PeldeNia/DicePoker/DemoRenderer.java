/*
 * Loads 48 drawable images into OpenGL textures once the surface exists, then gives each texture
 * name to native code by slot index. It then sizes and starts the native renderer, and every later
 * frame and resize is passed to native calls. State is shared through WhiteActivity's static
 * screen size, offset and media player.
 */
package com.PeldeNia.DicePoker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class DemoRenderer implements GLSurfaceView.Renderer {
	/**
	 * Count of texture slots, used by both the textures array and glGenTextures, so it must match
	 * the number of images loaded below.
	 */
	int tex_num = 48;
	private int[] textures = new int[tex_num];
	private Context context;

	public DemoRenderer(Context context) {
		this.context = context;
	}

	/**
	 * Decodes the raw resource and closes the stream even if decoding throws, then binds tex_id
	 * and uploads the bitmap as mip level 0 with the filter and wrap settings below.
	 */
	public void loadGLTexture(GL10 gl, Context context, int tex_res, int tex_id) {
		// loading texture
		InputStream is = context.getResources().openRawResource(tex_res);

		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(is);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				// Ignore.
			}
		}

		// Binding comes first because the parameter and upload calls act on whichever texture is
		// currently bound.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, tex_id);

		// nearest filtering for minification, linear for magnification
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);

		// repeat the texture in both directions
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
				GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
				GL10.GL_REPEAT);

		// use Android GLUtils to specify a two-dimensional texture image from
		// our bitmap
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);

		// Clean up.
		bitmap.recycle();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {

		// Standard alpha blending: a source pixel with alpha 0.25 adds 25% of its colour and keeps
		// 75% of what is already drawn.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Fills textures[0..47] with new texture names for the current EGL context; this runs
		// again whenever the surface is recreated.
		gl.glGenTextures(tex_num, textures, 0);

		// The mapping is positional: slot 0 is the table, 1 to 25 the fire frames, 26 and 27 the
		// cube, then buttons and other images up to slot 47. Reordering these lines changes which
		// image native code gets under each index.
		loadGLTexture(gl, context, R.drawable.table_texture_1, textures[0]);
		loadGLTexture(gl, context, R.drawable.fire1_01, textures[1]);
		loadGLTexture(gl, context, R.drawable.fire1_02, textures[2]);
		loadGLTexture(gl, context, R.drawable.fire1_03, textures[3]);
		loadGLTexture(gl, context, R.drawable.fire1_04, textures[4]);
		loadGLTexture(gl, context, R.drawable.fire1_05, textures[5]);
		loadGLTexture(gl, context, R.drawable.fire1_06, textures[6]);
		loadGLTexture(gl, context, R.drawable.fire1_07, textures[7]);
		loadGLTexture(gl, context, R.drawable.fire1_08, textures[8]);
		loadGLTexture(gl, context, R.drawable.fire1_09, textures[9]);
		loadGLTexture(gl, context, R.drawable.fire1_10, textures[10]);
		loadGLTexture(gl, context, R.drawable.fire1_11, textures[11]);
		loadGLTexture(gl, context, R.drawable.fire1_12, textures[12]);
		loadGLTexture(gl, context, R.drawable.fire1_13, textures[13]);
		loadGLTexture(gl, context, R.drawable.fire1_14, textures[14]);
		loadGLTexture(gl, context, R.drawable.fire1_15, textures[15]);
		loadGLTexture(gl, context, R.drawable.fire1_16, textures[16]);
		loadGLTexture(gl, context, R.drawable.fire1_17, textures[17]);
		loadGLTexture(gl, context, R.drawable.fire1_18, textures[18]);
		loadGLTexture(gl, context, R.drawable.fire1_19, textures[19]);
		loadGLTexture(gl, context, R.drawable.fire1_20, textures[20]);
		loadGLTexture(gl, context, R.drawable.fire1_21, textures[21]);
		loadGLTexture(gl, context, R.drawable.fire1_22, textures[22]);
		loadGLTexture(gl, context, R.drawable.fire1_23, textures[23]);
		loadGLTexture(gl, context, R.drawable.fire1_24, textures[24]);
		loadGLTexture(gl, context, R.drawable.fire1_25, textures[25]);
		loadGLTexture(gl, context, R.drawable.cube_texture_1, textures[26]);
		loadGLTexture(gl, context, R.drawable.cube_texture_lock_1, textures[27]);
		loadGLTexture(gl, context, R.drawable.button_throw_1, textures[28]);
		loadGLTexture(gl, context, R.drawable.button_throw_active_1,
				textures[29]);
		loadGLTexture(gl, context, R.drawable.button_throw_lock_1, textures[30]);
		loadGLTexture(gl, context, R.drawable.button_rate_1, textures[31]);
		loadGLTexture(gl, context, R.drawable.button_rate_active_1,
				textures[32]);
		loadGLTexture(gl, context, R.drawable.button_rate_lock_1, textures[33]);
		loadGLTexture(gl, context, R.drawable.button_exit_1, textures[34]);
		loadGLTexture(gl, context, R.drawable.button_exit_active_1,
				textures[35]);
		loadGLTexture(gl, context, R.drawable.box_texture_1, textures[36]);
		loadGLTexture(gl, context, R.drawable.frame_texture_1, textures[37]);
		loadGLTexture(gl, context, R.drawable.wax_texture_1, textures[38]);
		loadGLTexture(gl, context, R.drawable.coin_texture_1, textures[39]);
		loadGLTexture(gl, context, R.drawable.final_texture_1, textures[40]);
		loadGLTexture(gl, context, R.drawable.button_sound_on_1, textures[41]);
		loadGLTexture(gl, context, R.drawable.button_sound_off_1, textures[42]);
		loadGLTexture(gl, context, R.drawable.button_music_on_1, textures[43]);
		loadGLTexture(gl, context, R.drawable.button_music_off_1, textures[44]);
		loadGLTexture(gl, context, R.drawable.rate, textures[45]);
		loadGLTexture(gl, context, R.drawable.button_sound_active_1,
				textures[46]);
		loadGLTexture(gl, context, R.drawable.button_music_active_1,
				textures[47]);

		// Covers every slot, so tex_num and the load list must stay the same length.
		for (int i = 0; i < tex_num; i++) {
			DemoRenderer.putTexId(i, textures[i]);
		}
		// The first size sent to native code leaves out twice the offset, so a Height of 800 with
		// offset 40 gives 720, and it is set before nativeInit runs.
		nativeResize(WhiteActivity.Width, WhiteActivity.Height
				- 2 * WhiteActivity.offset);
		nativeInit();

		// Music follows the native flag as in the touch handler: 1 starts playback, and any other
		// value pauses it.
		if (WhiteActivity.nativeMusic() == 1)
			WhiteActivity.mediaPlayer.start();
		else
			WhiteActivity.mediaPlayer.pause();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		// Unlike onSurfaceCreated, the full height h is passed here without subtracting the
		// offset.
		nativeResize(w, h);
		// w - actual width of Screen, h - Screen height
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// Called on the GL thread for every frame; all drawing is done natively.
		nativeRender();
	}

	private static native void nativeInit();

	private static native void nativeResize(int w, int h);

	private static native void nativeRender();

	private static native void nativeDone();

	private static native void putTexId(int id, int tex_id);
}
