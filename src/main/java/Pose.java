/**
 * An object's position and scale, and the matrix built from them.
 */
public class Pose
{
	float positionX, positionY, positionZ;
	float scaleX = 1, scaleY = 1, scaleZ = 1;
	/**
	 * Final, so apply writes into this same array on every call, and a reference to it stays
	 * current.
	 */
	final Transform transform = new Transform ();
}
