/**
 * Tints a run of pixels with a source color that has a 7-bit alpha: that color, pre-weighted by
 * its alpha, is added to a signed per-pixel color from colorOf, clamped and passed to
 * spanWriter.blendPixel. loadColor or setAttribute must fill the premultiplied fields before
 * drawSpan reads them for each pixel. Pixels flagged in spanMasks and inside their depth bounds
 * are scaled by the coverage from lookup; fully covered ones, and unflagged ones with non-negative
 * u, v and w, are drawn at full strength.
 */
final class ColorTintPainter extends PixelRenderer
{
	int alpha, inverseAlpha;
	/**
	 * Each channel times alpha over 128, placed in its byte of a packed RGB int: alpha 127 and red
	 * 255 give 32385, and << 9 masked to 0xFF0000 leaves 253 << 16.
	 */
	int redPremul, greenPremul, bluePremul, alphaShifted;
	/**
	 * Each premultiplied channel minus one unit just above its byte.
	 */
	int redBias, greenBias, blueBias;
	
	
	ColorTintPainter ()
	{
		blendEnabled = true;
		opacity = 1;
		colorEnabled = true;
	}
	
	
	/**
	 * Returns false before touching any field when the first texture slot is empty.
	 */
	protected boolean loadColor (float[][] shadeCurves)
	{
		// Unpack the 7-bit alpha and the RGB of the source color and
		// precompute the alpha-weighted channels in their packed positions.
		if (textures[0] == null) return false;
		sourceRow = shadeCurves [0];
		final int color = source.colors [1];
		alpha = (color & 0x7F000000) >> 24;
		inverseAlpha = 127 - alpha;
		red = (color & 0x00FF0000) >> 16;
		green = (color & 0x0000FF00) >> 8;
		blue = (color & 0x000000FF);
		redPremul = alpha * red << 9 & 0xFF0000;
		greenPremul = alpha * green << 1 & 0xFF00;
		bluePremul = alpha * blue >> 7;
		redBias = redPremul - 0x1000000;
		greenBias = greenPremul - 0x10000;
		blueBias = bluePremul - 0x100;
		alphaShifted = alpha << 24;
		return true;
	}
	
	
	/**
	 * Clamps a truncated r, g or b to 0–255, still forwards every name to the superclass, then
	 * recomputes the premultiplied fields from the current alpha.
	 */
	public synchronized boolean setAttribute (final String name, final float value, final String neighborKey, final Object obj)
	{
		if (name.equals ("r"))
		{
			red = (int) value;
			if (red > 255) red = 255;
			if (red < 0) red = 0;
		}
		
		if (name.equals ("g"))
		{
			green = (int) value;
			if (green > 255) green = 255;
			if (green < 0) green = 0;
		}
		
		if (name.equals ("b"))
		{
			blue = (int) value;
			if (blue > 255) blue = 255;
			if (blue < 0) blue = 0;
		}

		boolean handled = super.setAttribute (name, value, neighborKey, obj);

		redPremul = alpha * red << 9 & 0xFF0000;
		greenPremul = alpha * green << 1 & 0xFF00;
		bluePremul = alpha * blue >> 7 & 0xFF;
		redBias = redPremul - 0x1000000;
		greenBias = greenPremul - 0x10000;
		blueBias = bluePremul - 0x100;
		alphaShifted = alpha << 24;
		
		return handled || name.equals ("r") || name.equals ("g") || name.equals ("b");
	}
	
	
	final void drawSpan (int span, final int count, int x, final int y)
	{
		int u2 = xORIGIN + x * uX + y * uY;
		int v2 = yORIGIN + x * vX + y * vY;
		int w2 = zORIGIN + x * wX + y * wY;
	
		// Every interpolant advances in the loop header, so pixels skipped by continue keep them
		// all in step.
		for (int end = span + count; span < end; span++, x++, zz += zzStep, shadeU += shadeUStep, shadeV += shadeVStep, texU += texUStep, texV += texVStep, u2 += uX, v2 += vX, w2 += wX)
		{
			if (zz < zBuffer [span]) continue;

			// Bit span & 31 of word span >> 5 flags the pixel, and its depth must lie strictly
			// between the bounds stored at 2*span and 2*span+1.
			if ((spanMasks [span >> 5] & 1 << (span & 0x1F)) != 0 && zz > spanBoundsEx [span << 1] && zz < spanBoundsEx [(span << 1) + 1])
			{
				// Inside the span bounds: look up the coverage at (u, v, w) and
				// blend a partially covered pixel with its scaled color.
				
				int c, alpha2;
				
				if (u2 < -34800 || v2 < -34800 || w2 < -34800) continue;
				int coverage = lookup (u2, v2, w2);
				if (coverage == 0) continue;
				// 65535 means fully covered: the plain pixel is drawn below.
				if (coverage == 65535) {}
				else
				{
					alpha2 = scaleOf (coverage);
					c = colorOf (colorIndex);

					// Bits 17–24 minus 0x1000000 give a signed offset per channel; alpha2 of 16 is
					// full strength, so alpha2 = 8 halves each channel and caps it at m = 127.
					int r = (c & 0x01FE0000) - 0x1000000;
					int g = (c & 0x0001FE00) - 0x10000;
					int b = (c & 0x000001FE) - 0x100;

					r = r * alpha2 >> 4;
					g = g * alpha2 >> 4;
					b = b * alpha2 >> 4;
					r += redPremul * alpha2 >> 4;
					g += greenPremul * alpha2 >> 4;
					b += bluePremul * alpha2 >> 4;
					int m = alpha2 * 0xFF >> 4;
					if (b < 0) { b = 0; }
					else if (b > m) { b = m; }
					if (g < 0) { g = 0; }
					else if (g > m << 8) { g = m << 8; }
					if (r < 0) { r = 0; }
					else if (r > m << 16) { r = m << 16; }
					spanWriter.blendPixel (span, zz, alpha2 << 4, alpha << 1, r >> 16, g >> 8, b,  coverage, this);
					continue;
				}
			}
			else if (u2 < 0 || v2 < 0 || w2 < 0) continue;

			int c = colorOf (colorIndex);
			// Full-strength path: the tint is added unscaled and each channel is clamped to 0–255
			// within its own byte.
			int r = redPremul + (c & 0x01FE0000) - 0x1000000;
			int g = greenPremul + (c & 0x0001FE00) - 0x10000;
			int b = bluePremul + (c & 0x000001FE) - 0x100;
			if (b < 0) { b = 0; }
			if (b > 255) { b = 255; }
			if (g < 0) { g = 0; }
			if (g > 255 << 8) { g = 255 << 8; }
			if (r < 0) { r = 0; }
			if (r > 255 << 16) { r = 255 << 16; }
			spanWriter.blendPixel (span, zz, 16 << 4, alpha << 1, r >> 16, g >> 8, b,  65535, this);
		}
	}
}
