/*
 * Checks FloatCurve between keys, its holding of the end keys' y outside them, that key order
 * doesn't matter, that tangents are read in degrees, and what it returns with no key or one key.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FloatCurveTest
{
	@Test
	public void evaluatesBetweenBeforeAndAfterKeys ()
	{
		// Flat tangents give the smoothstep 3t^2 - 2t^3 between keys.
		FloatCurve curve = new FloatCurve ();
		curve.addSegment (0, 0, 0, 0);
		curve.addSegment (5, 10, 0, 0);
		curve.addSegment (10, 4, 0, 0);
		// At x 1, t is 0.2 and 3t^2 - 2t^3 = 0.104, so the value is 10 * 0.104 = 1.04.
		assertEquals (1.04f, curve.evaluate (1), 1e-4f);
		assertEquals (10, curve.evaluate (5), 0);
		// From 10 down to 4 at t = 0.5 is half way: 10 - 3 = 7.
		assertEquals (7, curve.evaluate (7.5f), 1e-4f);
		// Before the first key and after the last, the curve holds their y.
		assertEquals (0, curve.evaluate (-3), 0);
		assertEquals (4, curve.evaluate (12), 0);

		// Keys added in descending x give the same curve.
		FloatCurve reversed = new FloatCurve ();
		reversed.addSegment (10, 4, 0, 0);
		reversed.addSegment (5, 10, 0, 0);
		reversed.addSegment (0, 0, 0, 0);
		assertEquals (1.04f, reversed.evaluate (1), 1e-4f);
		assertEquals (7, reversed.evaluate (7.5f), 1e-4f);
	}


	@Test
	public void tangentsAreDegrees ()
	{
		// 45 degrees at both ends of a rise of 1 per 1 is the straight line.
		FloatCurve curve = new FloatCurve ();
		curve.addSegment (0, 0, 45, 45);
		curve.addSegment (10, 10, 45, 45);
		assertEquals (2.5f, curve.evaluate (2.5f), 1e-4f);
	}


	@Test
	public void noKeyGivesZeroAndOneKeyItsY ()
	{
		FloatCurve curve = new FloatCurve ();
		assertEquals (0, curve.evaluate (3), 0);
		curve.addSegment (2, 7, 0, 0);
		// A lone key's y holds on both sides of it.
		assertEquals (7, curve.evaluate (-5), 0);
		assertEquals (7, curve.evaluate (9), 0);
	}
}
