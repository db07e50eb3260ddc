/**
 * The size in pixels of the area drawn into.
 */
public class Viewport
{
	/**
	 * In the mapper tests, u spans 0..width and v spans 0..height.
	 */
	int width, height;
}
