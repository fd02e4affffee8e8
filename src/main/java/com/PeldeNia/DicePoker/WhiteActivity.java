package com.PeldeNia.DicePoker;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * The launcher activity: fills the screen with the game's GL view and plays the music.
 */
public class WhiteActivity extends Activity {
	static int Width, Height, offset;
	static MediaPlayer mediaPlayer;
	private static WhiteActivity activity;
	private DemoGLSurfaceView mGLView;

	static {
		System.loadLibrary("dicepoker");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		Width = metrics.widthPixels;
		Height = metrics.heightPixels;
		mediaPlayer = MediaPlayer.create(this, R.raw.back_sound);
		mediaPlayer.setLooping(true);
		mGLView = new DemoGLSurfaceView(this);
		setContentView(mGLView);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mGLView.onPause();
		mediaPlayer.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
	}

	// Called by native code when Exit is released.
	static void exit() {
		activity.finish();
	}

	static native int nativeMusic();
}
