/**
 * A mesh: its data and how many triangles it holds.
 */
public class Mesh
{
	/**
	 * Example and the tests give one row and count 1.
	 */
	MeshData data;
	int count;
}
