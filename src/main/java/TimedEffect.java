/**
 * An effect that attaches to a layer and maps a mesh's vertices each frame.
 */
abstract class TimedEffect
{
	Layer layer;
	boolean attached;
	
	
	/**
	 * Only records the layer; attached keeps its value.
	 */
	synchronized void attachTo (Layer layer)
	{
		this.layer = layer;
	}
	
	
	// No name is taken here; subclasses answer their own.
	synchronized boolean setAttribute (final String name, final float value, final String neighborURI, final Object obj)
	{
		return false;
	}
	
	
	/**
	 * The mapper tests show x, y pairs written interleaved, scaled to the viewport.
	 */
	abstract void mapVertices (Pose pose, Mesh mesh, float[] transformedVertices, Viewport viewport);
}
