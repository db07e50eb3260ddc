/*
 * Runs each piece once with fixed inputs and prints what comes back: samples of one curve, an
 * animator run, one mapped triangle and one painted span. The animator loop runs against the
 * real-time frame clock and sleeps between frames, so the frames it prints vary from run to run.
 * The curve, mapper and painter parts give the same output every time.
 */
import java.util.Arrays;

/**
 * Runs each part once and prints what came back.
 */
public class Example
{
	public static void main (String[] args) throws InterruptedException
	{
		// A curve rising from (0, 0) to (5, 10), flat at both keys, and falling back to (10, 0).
		FloatCurve curve = new FloatCurve ();
		curve.addSegment (0, 0, 0, 0);
		curve.addSegment (5, 10, 0, 0);
		curve.addSegment (10, 0, 0, 0);
		System.out.println ("Curve:");
		// Outside 0..10 the curve holds the end keys' y, 0. At 2.5 and 7.5, t is 0.5 and flat
		// tangents give half way, 5.
		for (float x : new float[] { -1, 0, 1, 2.5f, 5, 7.5f, 10, 12 })
			System.out.println ("  x " + x + " -> " + curve.evaluate (x));

		// Moves x along the first curve and y from 0 to 10 over ten frames; z keeps the pose's 3.
		FloatCurve rise = new FloatCurve ();
		// Tangents of 45 degrees at both keys make this the straight line y = x.
		rise.addSegment (0, 0, 45, 45);
		rise.addSegment (10, 10, 45, 45);
		PropertyAnimator animator = new PropertyAnimator ();
		animator.setPositionXCurve (curve);
		animator.setPositionYCurve (rise);
		Pose pose = new Pose ();
		pose.positionZ = 3;
		// Like start (1, 4) over range 10 giving step 2.5 in the tests, this covers the whole
		// range 0..10 over 10 frames, one unit a frame.
		animator.start (1, 10);
		System.out.println ("Animator, from frame " + blaze3d.frameCount + " to " + animator.endFrame + ":");
		while (animator.running)
		{
			animator.apply (pose);
			System.out.println ("  frame " + blaze3d.frameCount + ": value " + animator.startValue + ", position " + animator.positionX + " " + animator.positionY + " " + animator.positionZ);
			// Integer 1000 / 60 is 16 ms, a little under one frame, so the same frame number can
			// print twice.
			Thread.sleep (1000 / blaze3d.FRAMES_PER_SECOND);
		}
		// The last value is 10, so x is curve (10) = 0 and y is 10. The last column of rows 0 to 2
		// reads 0, 10 and 3.
		float[] m = pose.transform.matrix;
		for (int row = 0; row < 4; row++)
			System.out.println ("  " + Arrays.toString (Arrays.copyOfRange (m, row * 4, row * 4 + 4)));

		// One triangle's corners (0, 0), (1, 0), (0, 1), turned 90 degrees into 640x480.
		RotatingTextureMapper mapper = new RotatingTextureMapper ();
		mapper.setAttribute ("rotationAngle", 90, null, null);
		Mesh mesh = new Mesh ();
		mesh.data = new MeshData ();
		mesh.data.vertices = new float[][] { { 0, 1, 0, 0, 0, 1 } };
		mesh.count = 1;
		Viewport viewport = new Viewport ();
		viewport.width = 640;
		viewport.height = 480;
		float[] mapped = new float [6];
		// 90 degrees about (0.5, 0.5) sends (u, v) to (1 - v, u), so the corners land at (640, 0),
		// (640, 480) and (0, 0).
		mapper.mapVertices (pose, mesh, mapped, viewport);
		System.out.println ("Mapper at 90 degrees: " + Arrays.toString (mapped));

		// Eight pixels of grey 0x404040 tinted red at alpha 100 over a texture of neutral and light
		// texels. The triangle's edges cross pixels 1 and 6, which are marked as edge pixels.
		ColorTintPainter painter = new ColorTintPainter ();
		Texture texture = new Texture ();
		texture.pixels = new int[] { 0x808080, 0x808080, 0xA0A0A0, 0xA0A0A0 };
		texture.width = 4;
		texture.height = 1;
		painter.textures [0] = texture;
		painter.source = new Material ();
		// Alpha 100 of the 7-bit range sits in the top byte, over pure red.
		painter.source.colors [1] = 100 << 24 | 0xFF0000;
		painter.loadColor (new float [1][0]);
		painter.spanWriter = new SpanWriter ();
		painter.spanWriter.pixels = new int [8];
		Arrays.fill (painter.spanWriter.pixels, 0x404040);
		painter.zBuffer = new int [8];
		painter.spanMasks = new int[] { 1 << 1 | 1 << 6 };
		painter.spanBoundsEx = new int[] { 0, 0, 0, 1000, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1000, 0, 0 };
		painter.zz = 500;
		// Half a texel per pixel in 16.16, so pixels 0..3 read the neutral texels 0 and 1, and
		// pixels 4..7 read the light texels 2 and 3.
		painter.texUStep = 1 << 15;
		// The left edge runs through pixel 1 and the right one through pixel 6.
		painter.xORIGIN = -40000;
		// x is -40000 + 40000 per pixel and w is 240000 - 40000 per pixel. Both are 0 at pixels 1
		// and 6, giving half coverage. Pixels 0 and 7 sit at -40000, beyond -EDGE, and get none. y
		// stays at 100000, inside.
		painter.uX = 40000;
		painter.yORIGIN = 100000;
		painter.zORIGIN = 240000;
		painter.wX = -40000;
		painter.drawSpan (0, 8, 0, 0);
		System.out.print ("Painter:");
		for (int pixel : painter.spanWriter.pixels)
			System.out.printf (" %06X", pixel);
		System.out.println ();
	}
}
