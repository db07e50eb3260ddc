/**
 * Texture coordinates, one row a triangle: u0 u1 u2 v0 v1 v2.
 */
public class MeshData
{
	/**
	 * Values run 0..1, and the mapper scales them by the viewport's size.
	 */
	float[][] vertices;
}
