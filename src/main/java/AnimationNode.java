/**
 * A node of the engine's animation graph, owned by a renderer's config.
 */
public interface AnimationNode
{
	void setOwner (RenderConfig renderer);
	RenderConfig getOwner ();
	void setup (Target target);
}
