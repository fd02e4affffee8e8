/*
 * Robolectric tests that start WhiteActivity, pass its GL renderer a fake GL10 built as a dynamic
 * proxy, and then drive touches through the view. The proxy returns null for every call, hands out
 * texture ids and records each id that gets bound, so the tests can count textures and check music
 * and exit.
 */
package com.PeldeNia.DicePoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.ViewGroup;

import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class WhiteActivityTest {
	private WhiteActivity activity;
	private DemoGLSurfaceView view;
	private GL10 gl;
	private final Set<Integer> bound = new HashSet<>();

	// Starts the activity and, as the host does before any touch, creates the GL surface.
	@Before
	public void start() {
		// Gives every media source a 1000 ms duration and no preparation delay, so
		// MediaPlayer.create in onCreate succeeds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		activity = Robolectric.buildActivity(WhiteActivity.class).setup().get();
		view = (DemoGLSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (proxy, method, args) -> {
			if (method.getName().equals("glGenTextures")) {
				// Hands out ids from 100 upward, so a request for 3 gives 100, 101 and 102, each
				// distinct.
				for (int i = 0; i < (int) args[0]; i++)
					((int[]) args[1])[i] = 100 + i;
			} else if (method.getName().equals("glBindTexture")) {
				bound.add((Integer) args[1]);
			}
			return null;
		});
		view.mRenderer.onSurfaceCreated(gl, null);
	}

	// Releases a touch at the middle of a button of the native layout, given as fractions.
	private void release(float x, float y) {
		// Fractions scale by the screen size read in onCreate, so 0.85 on a 320 px wide screen
		// gives x = 272.
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x * WhiteActivity.Width, y * WhiteActivity.Height, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x * WhiteActivity.Width, y * WhiteActivity.Height, 0));
	}

	@Test
	public void surfaceCreationLoadsAllTexturesAndPlaysMusic() {
		view.mRenderer.onDrawFrame(gl);
		// The set collapses repeated binds, so this counts 48 distinct texture ids.
		assertEquals(48, bound.size());
		assertTrue(WhiteActivity.mediaPlayer.isPlaying());
	}

	@Test
	public void musicButtonPausesAndStartsMusic() {
		release(0.85f, 0.61f);
		assertFalse(WhiteActivity.mediaPlayer.isPlaying());
		// The same button toggles, so a second release restarts the music.
		release(0.85f, 0.61f);
		assertTrue(WhiteActivity.mediaPlayer.isPlaying());
	}

	@Test
	public void exitButtonFinishesActivity() {
		release(0.85f, 0.89f);
		// finish runs through WhiteActivity.exit, which the native code calls.
		assertTrue(activity.isFinishing());
	}
}
