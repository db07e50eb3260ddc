/**
 * The engine's frame clock: whole frames elapsed since the clock began, at a fixed rate.
 */
public class blaze3d
{
	static final int FRAMES_PER_SECOND = 60;
	private static final long START = System.nanoTime ();
	static int frameCount;
	
	
	static void updateFrameCount ()
	{
		// Floors to whole frames: 25 ms after START at 60 frames per second is frame 1.
		frameCount = (int) ((System.nanoTime () - START) * FRAMES_PER_SECOND / 1000000000L);
	}
}
