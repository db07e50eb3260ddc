/*
 * Checks that PropertyAnimator feeds one running value to each curve, adds each result to the
 * pose's own field and writes the sum into the pose's matrix. It checks this both in a zero-frame
 * jump and over timed frames.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class PropertyAnimatorTest
{
	// y = x from 0 to the given x.
	static FloatCurve line (float end)
	{
		FloatCurve curve = new FloatCurve ();
		curve.addSegment (0, 0, 45, 45);
		curve.addSegment (end, end, 45, 45);
		return curve;
	}


	@Test
	public void zeroDurationJumpsAndAddsToThePose ()
	{
		PropertyAnimator animator = new PropertyAnimator ();
		animator.setPositionXCurve (line (10));
		animator.setScaleYCurve (line (20));
		Pose pose = new Pose ();
		pose.positionX = 3;
		pose.positionZ = -2;
		// A quarter of the combined range 0..20 is 5.
		animator.start (0.25f, 0);
		animator.apply (pose);
		float[] m = pose.transform.matrix;
		// line (10) at 5 is 5, plus the pose's 3 gives 8. z has no curve and keeps -2.
		assertEquals (8, m [3], 1e-4f);
		assertEquals (-2, m [11], 0);
		// With no scaleX curve, scale 1 stays. scaleY is 5 + 1 = 6.
		assertEquals (1, m [0], 0);
		assertEquals (6, m [5], 1e-4f);
		assertFalse (animator.running);
		// Offsets go on the pose's values of each call, not on earlier results.
		animator.start (0.25f, 0);
		animator.apply (pose);
		assertEquals (8, m [3], 1e-4f);
	}


	@Test
	public void timedRunMovesToTheTargetAndStops () throws InterruptedException
	{
		PropertyAnimator animator = new PropertyAnimator ();
		animator.setPositionXCurve (line (10));
		Pose pose = new Pose ();
		animator.start (1, 4);
		// Range 10 over 4 frames is 2.5 a frame.
		assertEquals (2.5f, animator.step, 0);
		while (animator.running)
		{
			animator.apply (pose);
			// apply's own frame is the one left in frameCount.
			int left = Math.max (0, animator.endFrame - blaze3d.frameCount);
			// With left frames to go, x sits left steps of 2.5 short of 10.
			assertEquals (10 - left * 2.5f, pose.transform.matrix [3], 1e-4f);
			assertEquals (left > 0, animator.running);
			Thread.sleep (5);
		}
		assertEquals (10, pose.transform.matrix [3], 1e-4f);
	}
}
