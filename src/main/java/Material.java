/**
 * A surface's colors; colors[1] is the tint, 0xAARRGGBB with a 7-bit alpha.
 */
public class Material
{
	/**
	 * Two slots; Example and the tests set only slot 1.
	 */
	int[] colors = new int [2];
}
