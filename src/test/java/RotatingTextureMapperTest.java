/*
 * Checks how RotatingTextureMapper turns one triangle's u and v rows into interleaved x, y
 * viewport pixels, with no attribute and under rotation, mirroring and stretching.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RotatingTextureMapperTest
{
	// Maps one triangle with u and v rows into a 200x100 viewport.
	static float[] map (RotatingTextureMapper mapper, float[] uv)
	{
		Mesh mesh = new Mesh ();
		mesh.data = new MeshData ();
		mesh.data.vertices = new float[][] { uv };
		mesh.count = 1;
		Viewport viewport = new Viewport ();
		viewport.width = 200;
		viewport.height = 100;
		float[] out = new float [6];
		mapper.mapVertices (new Pose (), mesh, out, viewport);
		return out;
	}


	@Test
	public void rotatesAboutTheCentreIntoTheViewport ()
	{
		RotatingTextureMapper mapper = new RotatingTextureMapper ();
		float[] uv = { 0, 1, 0.25f, 0, 0, 0.5f };
		// Unrotated, each corner is u * 200 and v * 100, so (0.25, 0.5) lands at (50, 50).
		assertArrayEquals (new float[] { 0, 0, 200, 0, 50, 50 }, map (mapper, uv), 1e-3f);
		assertTrue (mapper.setAttribute ("rotationAngle", 90, null, null));
		// 90 degrees about (0.5, 0.5) sends (u, v) to (1 - v, u): (0, 0) goes to (200, 0) and
		// (0.25, 0.5) to (100, 25).
		assertArrayEquals (new float[] { 200, 0, 200, 100, 100, 25 }, map (mapper, uv), 1e-3f);
	}


	@Test
	public void attributesMirrorAndStretch ()
	{
		RotatingTextureMapper mapper = new RotatingTextureMapper ();
		float[] uv = { 0.25f, 0.75f, 0.25f, 0.5f, 0.5f, 0.75f };
		assertTrue (mapper.setAttribute ("reverse", 1, null, null));
		// reverse mirrors u to 1 - u, so 0.25 becomes 0.75 and x is 150.
		assertArrayEquals (new float[] { 150, 50, 50, 50, 150, 75 }, map (mapper, uv), 1e-3f);
		assertTrue (mapper.setAttribute ("stretchToFit", 1, null, null));
		// Stretching first maps the triangle's bounds, u 0.25..0.75 and v 0.5..0.75, onto the
		// whole viewport, and then the mirror applies, so v 0.75 reaches 100.
		assertArrayEquals (new float[] { 200, 0, 0, 0, 200, 100 }, map (mapper, uv), 1e-3f);
		assertTrue (mapper.setAttribute ("reverse", 0, null, null));
		assertTrue (mapper.setAttribute ("stretchToFit", 2, null, null));
		// stretchToFit 2 gives the plain scaled corners, as with neither attribute set.
		assertArrayEquals (new float[] { 50, 50, 150, 50, 50, 75 }, map (mapper, uv), 1e-3f);
		assertFalse (mapper.setAttribute ("speed", 1, null, null));
	}
}
