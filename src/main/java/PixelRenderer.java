/**
 * The state that a span painter reads, and the helpers it draws with.
 */
abstract class PixelRenderer
{
	// Edge values run 0 on an edge, positive inside; half a pixel away from the edge is this far.
	static final int EDGE = 34800;
	
	/**
	 * Read by SpanWriter.blendPixel: when colorEnabled is false only depth is written, and
	 * blendEnabled switches to blending by alpha and opacity.
	 */
	boolean blendEnabled, colorEnabled;
	/**
	 * When blendEnabled is set, this scales both the colour and the share of the old pixel that
	 * the alpha takes.
	 */
	float opacity;
	/**
	 * colorOf reads these entries. A null entry makes the painter's loadColor return false in the
	 * tests.
	 */
	Texture[] textures = new Texture [1];
	Material source;
	float[] sourceRow;
	int red, green, blue;
	// The three edge values at (0, 0) and their steps along x and y.
	int xORIGIN, yORIGIN, zORIGIN;
	int uX, uY, vX, vY, wX, wY;
	// Depth (larger is nearer) and the interpolants, each with its step along x; texU and texV are
	// texel coordinates in 16.16 fixed point.
	int zz, zzStep;
	int shadeU, shadeUStep, shadeV, shadeVStep;
	int texU, texUStep, texV, texVStep;
	int[] zBuffer;
	// One bit a span marks an edge pixel; spanBoundsEx holds its exclusive (min, max) depth pair.
	int[] spanMasks, spanBoundsEx;
	int colorIndex;
	SpanWriter spanWriter;
	
	
	protected abstract boolean loadColor (float[][] shadeCurves);
	
	
	abstract void drawSpan (int span, int count, int x, int y);
	
	
	// No name is taken here; subclasses answer their own.
	public synchronized boolean setAttribute (final String name, final float value, final String neighborKey, final Object obj)
	{
		return false;
	}
	
	
	// The share of the pixel inside all three edges, 0..65535. Each edge's share grows linearly
	// across the pixel, and the three are multiplied.
	int lookup (int u, int v, int w)
	{
		// Edge values of 100000 are past EDGE and each share 1, giving 65535. One edge at 0 shares
		// 0.5, giving 32767.
		return (int) (65535 * edgeShare (u) * edgeShare (v) * edgeShare (w));
	}
	
	
	private static float edgeShare (int e)
	{
		// Linear from -EDGE, which gives 0, to +EDGE, which gives 1, and clamped outside that: e =
		// 17400 gives 0.75.
		return Math.max (0, Math.min (1, (e + EDGE) / (2f * EDGE)));
	}
	
	
	// A coverage in sixteenths, 16 for the whole pixel.
	int scaleOf (int coverage)
	{
		// Rounds to the nearest sixteenth: 65535 gives 16, 32767 gives 8, and anything under 2048
		// gives 0.
		return (coverage * 16 + 32767) / 65535;
	}
	
	
	// The texel at (texU, texV), wrapped, with each channel one bit above its byte.
	int colorOf (int index)
	{
		final Texture texture = textures [index];
		// The shift drops the fraction, and floorMod wraps negative coordinates as well: texel -1
		// of a width-4 texture is texel 3.
		final int x = Math.floorMod (texU >> 16, texture.width);
		final int y = Math.floorMod (texV >> 16, texture.height);
		// Each channel gets nine bits, so neutral 0x80 reads as 256.
		return texture.pixels [y * texture.width + x] << 1;
	}
}
