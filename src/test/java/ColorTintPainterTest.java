/*
 * Checks ColorTintPainter on a tiny frame. A fully covered span takes the tint over a neutral
 * texel, a nearer depth blocks a pixel, and an edge pixel gets a partial share. setAttribute
 * clamps out-of-range channels, and loadColor refuses a missing texture.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ColorTintPainterTest
{
	// A painter tinting pure red at full alpha over one neutral texel, into a black frame of
	// four pixels, all inside the triangle.
	static ColorTintPainter painter ()
	{
		ColorTintPainter painter = new ColorTintPainter ();
		painter.source = new Material ();
		painter.source.colors [1] = 127 << 24 | 0xFF0000;
		Texture texture = new Texture ();
		// colorOf reads this neutral texel as 256 in each channel.
		texture.pixels = new int[] { 0x808080 };
		texture.width = texture.height = 1;
		painter.textures [0] = texture;
		assertTrue (painter.loadColor (new float [1][0]));
		painter.spanWriter = new SpanWriter ();
		painter.spanWriter.pixels = new int [4];
		painter.zBuffer = new int [4];
		painter.spanMasks = new int [1];
		painter.spanBoundsEx = new int [8];
		// All three edge values are 100000 with zero steps, past EDGE, so every pixel is fully
		// inside. zz 50 beats the zero-filled zBuffer, since larger is nearer.
		painter.xORIGIN = painter.yORIGIN = painter.zORIGIN = 100000;
		painter.zz = 50;
		return painter;
	}


	@Test
	public void wholePixelOverNeutralTexelGetsTheTintAlone ()
	{
		ColorTintPainter painter = painter ();
		painter.zBuffer [2] = 60;
		painter.drawSpan (0, 4, 0, 0);
		// 255 at alpha 127 is 253; the pixel behind depth 60 is left as it was.
		assertEquals (0xFD0000, painter.spanWriter.pixels [0]);
		assertEquals (0, painter.spanWriter.pixels [2]);
		assertEquals (50, painter.zBuffer [0]);
		assertEquals (60, painter.zBuffer [2]);
	}


	@Test
	public void edgePixelGetsAPartialShare ()
	{
		ColorTintPainter painter = painter ();
		// Pixel 1 has its centre on an edge, so half of it is covered; pixels 2 and 3 lie outside.
		painter.xORIGIN = 2 * PixelRenderer.EDGE;
		painter.uX = -PixelRenderer.EDGE * 2;
		painter.spanMasks [0] = 1 << 1;
		painter.spanBoundsEx [3] = 100;
		painter.drawSpan (0, 4, 0, 0);
		assertEquals (0xFD0000, painter.spanWriter.pixels [0]);
		// lookup gives 32767 here and scaleOf gives 8 sixteenths, so the pixel gets about half of
		// 253, 0x7E. A partly covered pixel leaves zBuffer[1] at 0.
		assertEquals (0x7E0000, painter.spanWriter.pixels [1]);
		assertEquals (0, painter.spanWriter.pixels [2]);
		assertEquals (0, painter.zBuffer [1]);
	}


	@Test
	public void missingTextureAndAttributes ()
	{
		ColorTintPainter painter = painter ();
		assertTrue (painter.setAttribute ("g", 300, null, null));
		assertEquals (255, painter.green);
		// 300 is clamped to 255, then premultiplied by alpha 127 to 253 and held shifted left by
		// 8.
		assertEquals (253 << 8, painter.greenPremul);
		assertTrue (painter.setAttribute ("b", -4, null, null));
		assertEquals (0, painter.blue);
		assertFalse (painter.setAttribute ("speed", 1, null, null));
		painter.textures [0] = null;
		// A null texture makes loadColor report false.
		assertFalse (painter.loadColor (new float [1][0]));
	}
}
