/**
 * One key of a piecewise cubic curve, linked through next to the following key, holding the cubic
 * that joins them; updateCoefficients needs next set and must run before evaluate reads p, q,
 * slope and offset.
 */
class CurveSegment
{
	CurveSegment next;
	float x, y;
	float startRad, endRad;
	float p, q, slope, offset;
	private final FloatCurve owner;
	
	
	CurveSegment (FloatCurve owner, float newX, float newY, float startAngle, float endAngle)
	{
		this.owner = owner;
		x = newX;
		y = newY;
        startRad = 0.017453292f * startAngle;
        endRad = 0.017453292f * endAngle;
	}
	
	
	// Fits a cubic between this key and the next one, using this key's end
	// tangent and the next key's start tangent.
	void updateCoefficients ()
	{
		float x0 = x;
		float y0 = y;
		float x1 = next.x;
		float y1 = next.y;
		final float width = x1 - x0;
		final float height = y1 - y0;
		
		final float cosEnd = (float) Math.cos (endRad);
		final float sinEnd = (float) Math.sin (endRad);
		final float cosStart = (float) Math.cos (next.startRad);
		final float sinStart = (float) Math.sin (next.startRad);
		
		x0 += cosEnd;
		y0 += sinEnd;
		x1 -= cosStart;
		y1 -= sinStart;
		// A tangent with zero x step keeps this large fallback slope.
		float dxdy0 = 5729578;
		float dxdy1 = dxdy0;
		final float dx0 = x0 - x;
		if (dx0 != 0)
			dxdy0 = (y0 - y) / dx0;
		final float dx1 = next.x - x1;
		if (dx1 != 0)
			dxdy1 = (next.y - y1) / dx1;
		
		final float a = 1.0f / (width * width);
		final float b = width * dxdy0;
		final float c = width * dxdy1;
		
		// The cubic matches y and slope at both ends: with width 2, height 2 and both angles 45°,
		// b and c are about 2, so p and q are about 0 and the curve is the line y + t.
		p = ((b + c - height) - height) * a / width;   
		q = ((height + height + height - b) - b - c) * a;
		slope = dxdy0;
		offset = y;
    }
	
	
	float evaluate (float x)
	{
		// Outside the segment the nearer end's y is returned; inside, t = x - this.x feeds the
		// cubic in Horner form.
		if (x <= this.x) return this.y;
		if (x >= next.x) return next.y;
		x -= this.x;
		return ((((x * p) + q) * x) + slope) * x + offset;
	}    
}
