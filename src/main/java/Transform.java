/**
 * A 4x4 row-major matrix, identity until set.
 */
public class Transform
{
	final float[] matrix = { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };
	
	
	/**
	 * Writes only the diagonal, so a translation already set stays.
	 */
	void setScale (float x, float y, float z)
	{
		matrix [0] = x;
		matrix [5] = y;
		matrix [10] = z;
	}
	
	
	/**
	 * Writes column 3 of rows 0 to 2 and leaves the scale entries alone.
	 */
	void setTranslation (float x, float y, float z)
	{
		matrix [3] = x;
		matrix [7] = y;
		matrix [11] = z;
	}
}
