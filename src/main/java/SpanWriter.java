/**
 * Writes into the frame's pixels, one int 0xRRGGBB a span index.
 */
public class SpanWriter
{
	int[] pixels;
	
	
	// weight is in 256ths, alpha 0..254 and coverage 0..65535; r, g and b are already scaled by
	// weight.
	void blendPixel (int span, int z, int weight, int alpha, int r, int g, int b, int coverage, PixelRenderer renderer)
	{
		// A whole pixel hides what lies behind it.
		if (coverage == 65535) renderer.zBuffer [span] = z;
		// Depth is stored before this check, so a whole pixel still updates zBuffer when colour is
		// off.
		if (!renderer.colorEnabled) return;
		// keep is the share of the old pixel that stays, in 65536ths.
		int keep = 65536 - (weight << 8);
		if (renderer.blendEnabled)
		{
			// The colour is alpha-weighted already: it shows by the opacity over what its alpha
			// leaves of the pixel.
			final float opacity = renderer.opacity;
			// Weight 256, alpha 127 and opacity 1 give keep 65536 - 32512 = 33024, about half.
			keep = 65536 - (int) (weight * alpha * opacity);
			r = (int) (r * opacity);
			g = (int) (g * opacity);
			b = (int) (b * opacity);
		}
		final int old = pixels [span];
		// Old 0x40 with keep 32768 adds 32 before clamping to 255.
		r = Math.min (255, r + ((old >> 16 & 0xFF) * keep >> 16));
		g = Math.min (255, g + ((old >> 8 & 0xFF) * keep >> 16));
		b = Math.min (255, b + ((old & 0xFF) * keep >> 16));
		pixels [span] = r << 16 | g << 8 | b;
	}
}
