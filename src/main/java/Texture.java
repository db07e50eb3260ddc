/**
 * An image: pixels 0xRRGGBB, row by row.
 */
public class Texture
{
	/**
	 * The length must be width * height, since colorOf indexes y * width + x.
	 */
	int[] pixels;
	int width, height;
}
